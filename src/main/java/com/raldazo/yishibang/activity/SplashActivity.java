/*
 * First screen shown: a swipeable pager of three images, with buttons to log in, register or go
 * straight to the main screen. initDatas records a login flag in preferences and fills the pager,
 * and clicks are handled by view id. A reply named user/login stores the parsed user in the shared
 * Contact.userLoginBean and, on status "1", moves on to the main screen.
 */
package com.raldazo.yishibang.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.renlera.base.activity.BaseActivity;
import com.renlera.bean.UserLoginBean;
import com.renlera.utils.Contact;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.SplashImageVPAdapter;
import com.raldazo.yishibang.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {
    @Bind(R.id.tvGoMain)
    TextView mTvGoMain;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.tvLog)
    TextView mTvLog;
    @Bind(R.id.tvReg)
    TextView mTvReg;
    @Bind(R.id.llLogReg)
    LinearLayout mLlLogReg;
    private List<ImageView> mImageViewList;
    /**
     * One pager page per entry, shown in this order.
     */
    private int[] mImgId = {R.drawable.splash_01, R.drawable.splash_02, R.drawable.splash_03};

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas() {
        // Stores 1 under Contact.LOGIN each time this screen initializes.
        SPUtils.putInt(this, Contact.LOGIN, 1);

        mImageViewList=new ArrayList<ImageView>();

        ImageView iv;
        for (int i = 0; i < mImgId.length; i++) {
            iv=new ImageView(this);
            iv.setImageResource(mImgId[i]);
            mImageViewList.add(iv);
        }
        // The adapter gets this list, so the page count equals mImgId.length, three here.
        mViewPager.setAdapter(new SplashImageVPAdapter(mImageViewList));
    }

    @Override
    public void setDatas() {
    }

    @Override
    public void setListener() {
        mTvLog.setOnClickListener(this);
        mTvReg.setOnClickListener(this);
        mTvGoMain.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only this path finishes the splash; login and register leave it on the back stack,
            // so Back returns here.
            case R.id.tvGoMain:
                Jump(MainActivity.class);
                finish();
                break;
            case R.id.tvLog:
                Jump(LoginActivity.class);
                break;
            case R.id.tvReg:
                Jump(RegisterActivity.class);
                break;
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Replaces the shared login bean whatever the status turns out to be.
                    Contact.userLoginBean = JSONObject.parseObject(msg.obj.toString(), UserLoginBean.class);
                    if (Contact.userLoginBean != null) {
                        if (Contact.userLoginBean.getStatus().equals("1")) {
                            Jump(MainActivity.class);
                            finish();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void OnReceive(String requestname, String response) {
        Message msg = new Message();
        // Other request names leave what at 0, and the handler drops them.
        msg.obj = response;
        if (requestname.equals("user/login")) {
            msg.what = 1;
        }
        mHandler.sendMessage(msg);
    }
}
