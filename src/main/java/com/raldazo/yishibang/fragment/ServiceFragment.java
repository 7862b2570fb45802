/*
 * Hosts a three-tab pager of child fragments under a title bar, and shows or hides a message-count
 * view depending on the server's notification reminder. initDatas builds the child list and
 * adapter, then posts notification-remind/mine. Responses reach Receive, which wraps each one in a
 * Message for mHandler; the handler parses it with fastjson and toggles tvMsgNum. Tapping the
 * message area goes to login or to the message screen and hides the count either way. The two
 * order callbacks post through the shared params field, and their replies reach the handler with
 * what left at 0, so no case handles them.
 */
package com.raldazo.yishibang.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.renlera.base.fragment.BaseFragment;
import com.renlera.utils.Contact;
import com.renlera.utils.ToastUtil;
import com.renlera.view.TabPageIndicator;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.ServiceVP_Adapter;
import com.raldazo.yishibang.activity.LoginActivity;
import com.raldazo.yishibang.activity.MyMessageActivity;
import com.raldazo.yishibang.bean.NotificationRemindMineBean;
import com.raldazo.yishibang.listener.ShopOrderOkListener;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseFragment implements ShopOrderOkListener {

    @Bind(R.id.rlMsg)
    FrameLayout mRlMsg;
    @Bind(R.id.tvMsgNum)
    TextView mTvMsgNum;
    @Bind(R.id.tabLayout)
    TabPageIndicator mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;

    /**
     * Listed in the same order as the child fragments built in initDatas; keep the two in step
     * when adding a tab.
     */
    private String[] mTabs = {"我的咨询", "我的医师", "我的药品"};
    private List<Fragment> mFragmentList;
    private ServiceVP_Adapter mAdapter;
    @Override
    public void setContentView() {
        // Only records the layout id in the base class's layout_2 field; no inflation happens
        // here.
        layout_2 = R.layout.service_fragment;
    }

    @Override
    public void initViews() {
        // Fills the @Bind fields through ServiceFragment$$ViewBinder from the base class's root
        // view. initDatas uses mViewpager and mTabLayout, so this must have run first.
        ButterKnife.bind(this, view);
    }

    @Override
    public void initDatas() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new ConsultFragment());
        mFragmentList.add(new PhysicianFragment());
        mFragmentList.add(new MyDrugIntend_Fragment());
        params = new RequestParams();
        // Without a logged-in user, or without a token object, the request is still posted, just
        // without accessToken.
        if (Contact.userLoginBean != null && Contact.userLoginBean.getAccessToken() != null) {
            params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
        }
        // The reply returns through Receive under this same name, which is how it is told apart
        // from the order requests.
        post("notification-remind/mine", params);

        mAdapter = new ServiceVP_Adapter(getChildFragmentManager(),mTabs,mFragmentList);
        // ViewPager does not accept a limit below 1; it logs a warning and uses 1 instead, so
        // neighbouring pages are still kept alive.
        mViewpager.setOffscreenPageLimit(0);
        mViewpager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewpager);
        mTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {

        // Only rlMsg gets the fragment as its click listener, which is why onClick tests for that
        // view alone.
        mRlMsg.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    /**
     * Views are not touched here; the raw response goes to mHandler. Only notification-remind/mine
     * sets what to 1. The cancelOrder and receive replies keep the default 0 and fall through the
     * handler's switch.
     */
    @Override
    public void Receive(String requestname, String response) {
        Message msg = new Message();
        msg.obj = response;
        if (requestname.equals("notification-remind/mine")) {
            msg.what = 1;
        }
        mHandler.sendMessage(msg);

    }

    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * constructs the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    NotificationRemindMineBean notificationRemindMineBean = JSON.parseObject(msg.obj.toString(), NotificationRemindMineBean.class);
                    // Unless status is "1" and notificationremind is present, the count view keeps
                    // whatever visibility it already had.
                    if (notificationRemindMineBean != null && notificationRemindMineBean.getStatus().equals("1")
                            && notificationRemindMineBean.getNotificationremind() != null) {
                        NotificationRemindMineBean.NotificationremindBean notificationremind = notificationRemindMineBean.getNotificationremind();
                        // Example: a notificationCount of 3 shows tvMsgNum and 0 hides it. Only
                        // visibility changes; the number itself is never written into the view.
                        if (notificationremind.getNotificationCount() > 0) {
                            mTvMsgNum.setVisibility(View.VISIBLE);
                        } else {
                            mTvMsgNum.setVisibility(View.GONE);
                        }
                    }
                    break;
            }

        }
    };

    @Override
    public void onClick(View v) {
        // The count view is hidden before either jump, so it stays hidden unless a later
        // notification-remind reply reports a count above zero.
        if (v == mRlMsg) {
            // Only the presence of userLoginBean is tested here, not its token.
            if (Contact.userLoginBean == null) {
                ToastUtil.showShort(getContext(), "请先登录");
                mTvMsgNum.setVisibility(View.GONE);
                Jump(LoginActivity.class);
            } else {
                mTvMsgNum.setVisibility(View.GONE);
                Jump(MyMessageActivity.class);
            }
        }
    }

    /**
     * The reply to this post comes back under a name Receive does not match, so nothing in this
     * fragment reacts to it.
     */
    @Override
    public void cancelIntend(int shopOrderId) {
        params = new RequestParams();
        params.put("id", shopOrderId);
        post("shop/product-order/cancelOrder", params);
    }

    /**
     * Same pattern as cancelIntend, posting to the receive endpoint. Each call overwrites the
     * shared params field.
     */
    @Override
    public void shopOk(int shopOrderId) {
        params = new RequestParams();
        params.put("id", shopOrderId);
        post("shop/product-order/receive", params);
    }
}
