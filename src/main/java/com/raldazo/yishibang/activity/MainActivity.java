/*
 * Shows four tab pages in a NoScrollViewPager, switched by a RadioGroup, and checks at start-up
 * whether an app upgrade is offered. initViews binds the views, builds the pager, gets the GPS
 * manager and posts the upgrade query. The reply comes back through OnReceive, which passes it to
 * mHandler. mHandler parses the reply and may show an update dialog. mItem holds the current page
 * index across tab changes, and the service tab only opens while Contact.userLoginBean is set.
 */
package com.raldazo.yishibang.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.renlera.base.activity.BaseActivity;
import com.renlera.utils.Contact;
import com.renlera.utils.ToastUtil;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.MainPagerAdapter;
import com.raldazo.yishibang.bean.AppUpgradeCheck;
import com.raldazo.yishibang.fragment.FindFragment;
import com.raldazo.yishibang.fragment.HomeFragment;
import com.raldazo.yishibang.fragment.MeFragment;
import com.raldazo.yishibang.fragment.ServiceFragment;
import com.raldazo.yishibang.location.GPSLocationManager;
import com.raldazo.yishibang.view.NoScrollViewPager;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @Bind(R.id.viewpager)
    NoScrollViewPager mViewpager;
    @Bind(R.id.rg_tab)
    RadioGroup mRgTab;
    private List<Fragment> mFragments;
    /**
     * Index of the page shown, from 0 to 3 in the order initViewPager fills mFragments. It is kept
     * between checks so that a refused service tab can fall back to it.
     */
    private int mItem;
    @Bind(R.id.rb_home)
    RadioButton mRbHome;
    @Bind(R.id.rb_find)
    RadioButton mRbFind;
    @Bind(R.id.rb_service)
    RadioButton mRbService;
    @Bind(R.id.rb_me)
    RadioButton mRbMe;
    private GPSLocationManager gpsLocationManager;
    /**
     * Only what 1, the upgrade reply, is acted on. Any other value falls through the switch and is
     * ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    AppUpgradeCheck parsed = null;
                    try {
                        // msg.obj is the raw response string set in OnReceive. A parse failure
                        // leaves parsed null, so no dialog is shown.
                        parsed = JSON.parseObject(msg.obj.toString(), AppUpgradeCheck.class);
                    } catch (JSONException e) {
                        // Not the service's JSON (e.g. an error page): no prompt.
                    }
                    final AppUpgradeCheck appUpgradeCheck = parsed;
                    if (appUpgradeCheck != null) {
                        if ("1".equals(appUpgradeCheck.getStatus())) {
                            if (appUpgradeCheck.getAppUpgrade() != null) {
                                // The prompt shows when the codes differ at all, not only when the
                                // offered one is higher. For example, installed 5 and offered 6
                                // shows the dialog, while 5 and 5 shows nothing.
                                if (mInfo.versionCode != appUpgradeCheck.getAppUpgrade().getVersionCode()) {
                                    new AlertDialog.Builder(MainActivity.this).setTitle("提示").setMessage("发现最新版本,是否更新")
                                            .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent();
                                                    intent.setAction(Intent.ACTION_VIEW);
                                                    // ACTION_VIEW with the upgrade URL hands the
                                                    // download to whatever app handles that link.
                                                    Uri content_url = Uri.parse(appUpgradeCheck.getAppUpgrade().getUrl());
                                                    intent.setData(content_url);
                                                    startActivity(intent);
                                                }
                                            }).setNegativeButton("取消", null).show();
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Installed package info, set in initViews before the request is posted and read when the
     * reply is handled.
     */
    private PackageInfo mInfo;

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initViews() {
        // Binding has to come before initViewPager, which uses mViewpager.
        ButterKnife.bind(this);
        initViewPager();
        initData();
        // Ask the upgrade service whether a newer version of this app exists
        params = new RequestParams();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("appSecret", "YOUR_APP_SECRET");
        params.put("query.appPackage", "com.raldazo.yishibang");
        PackageManager manager = getPackageManager();
        try {
            mInfo = manager.getPackageInfo(this.getPackageName(), 0);
            // Sending the installed versionCode lets the service decide whether a newer build
            // exists.
            params.put("query.versionCode", mInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The request name "app-upgrade/check" is the same string OnReceive tests to route the
        // reply.
        otherPost("https://api.easyapi.com/", "app-upgrade/check", params);
    }

    private void initData() {
        gpsLocationManager = GPSLocationManager.getInstances(this);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        mRgTab.setOnCheckedChangeListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void OnReceive(String requestname, String response) {
        Message msg = new Message();
        msg.obj = response;
        // Any other request name leaves what at 0, which the handler ignores. A null requestname
        // would throw here.
        if (requestname.equals("app-upgrade/check")) {
            msg.what = 1;
        }
        mHandler.sendMessage(msg);
    }

    /**
     * The add order fixes the page indices: home 0, find 1, service 2, me 3. onCheckedChanged
     * relies on these indices.
     */
    private void initViewPager() {
        mFragments = new ArrayList<>();
        mFragments.add(new HomeFragment());
        mFragments.add(new FindFragment());
        mFragments.add(new ServiceFragment());
        mFragments.add(new MeFragment());
        mViewpager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mFragments));

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_home:
                mItem = 0;
                break;
            case R.id.rb_find:
                mItem = 1;
                break;
            case R.id.rb_service:
                // The service page (index 2) is reached only while a login bean is present.
                if (Contact.userLoginBean != null) {
                    mItem = 2;
                } else {
                    // Not logged in: restore the previously selected tab and open the login screen
                    switch (mItem) {
                        case 0:
                            mRbHome.setChecked(true);
                            break;
                        case 1:
                            mRbFind.setChecked(true);
                            break;
                        case 3:
                            mRbMe.setChecked(true);
                            break;
                    }
                    ToastUtil.showShort(MainActivity.this, "请先登录");
                    Jump(LoginActivity.class);
                }
                break;
            case R.id.rb_me:
                mItem = 3;
                break;
        }
        // false switches pages without the scroll animation. When the service tab is refused,
        // mItem still holds the previous page, so the pager stays where it was.
        mViewpager.setCurrentItem(mItem, false);
    }
}
