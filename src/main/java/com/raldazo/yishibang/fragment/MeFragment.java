package com.raldazo.yishibang.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.renlera.base.fragment.BaseFragment;
import com.renlera.bean.ShareBean;
import com.renlera.utils.Contact;
import com.renlera.utils.OptionsUtils;
import com.renlera.utils.ToastUtil;
import com.renlera.view.ShareDialog;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.activity.DiscountCouponActivity;
import com.raldazo.yishibang.activity.HomePersonActivity;
import com.raldazo.yishibang.activity.LoginActivity;
import com.raldazo.yishibang.activity.MeInfo_Activity;
import com.raldazo.yishibang.activity.MyAccount_Activity;
import com.raldazo.yishibang.activity.MyAddress_Activity;
import com.raldazo.yishibang.activity.MyCollect_Activity;
import com.raldazo.yishibang.activity.MyFileActivity;
import com.raldazo.yishibang.activity.MyFriendsActivity;
import com.raldazo.yishibang.activity.MyIntend_Activity;
import com.raldazo.yishibang.activity.MyMessageActivity;
import com.raldazo.yishibang.activity.SettingActivity;
import com.raldazo.yishibang.bean.NotificationRemindMineBean;
import com.raldazo.yishibang.bean.UserViewBean;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MeFragment extends BaseFragment {
    @Bind(R.id.ivSetting)
    ImageView mIvSetting;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rlMsg)
    FrameLayout mIvMsg;
    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;
    @Bind(R.id.ivIcon)
    ImageView mIvIcon;
    @Bind(R.id.tvName)
    TextView mTvName;
    @Bind(R.id.tvSignature)
    TextView mTvSignature;
    @Bind(R.id.ivNext)
    ImageView mIvNext;
    @Bind(R.id.rlMeInfo)
    RelativeLayout mRlMeInfo;
    @Bind(R.id.rlCollect)
    RelativeLayout mRlCollect;
    @Bind(R.id.rlIntent)
    RelativeLayout mRlIntent;
    @Bind(R.id.rlAccount)
    RelativeLayout mRlAccount;
    @Bind(R.id.rlFile)
    RelativeLayout mRlFile;
    @Bind(R.id.rlAddress)
    RelativeLayout mRlAddress;
    @Bind(R.id.rlDiscountCoupon)
    RelativeLayout mRlDiscountCoupon;
    @Bind(R.id.rlinvite)
    RelativeLayout mRlInvite;
    @Bind(R.id.rPartner)
    RelativeLayout rPartner;
    @Bind(R.id.tvLogin)
    TextView mTvLogin;
    @Bind(R.id.llUserInfo)
    LinearLayout mLlUserInfo;
    @Bind(R.id.rlHome)
    RelativeLayout mRlHome;
    @Bind(R.id.tvMsgNum)
    TextView mTvMsgNum;

    /**
     * Stays 0 when no login token is present, and the user/view request then goes out with id 0.
     */
    private int mUserId;
    private String mAccessToken;

    private UserViewBean mUserViewBean;

    private ShareDialog mShareDialog;

    private ShareBean mShareBean;

    /**
     * Created with the no-argument constructor, so it is tied to the looper of the thread that
     * created the fragment. msg.what 1 carries the user/view reply and 2 the
     * notification-remind/mine reply; any other code is ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1://获取用户信息
                    mUserViewBean = JSON.parseObject(msg.obj.toString(), UserViewBean.class);
                    // Only a status of "1" changes the header. Any other status leaves the
                    // previous name, photo and signature in place.
                    if (mUserViewBean != null && mUserViewBean.getStatus().equals("1")) {
                        if (mUserViewBean.getUserresponse() != null) {
                            // An empty photo URL keeps whatever image mIvIcon already shows
                            // instead of clearing it.
                            if (!TextUtils.isEmpty(mUserViewBean.getUserresponse().getPhoto()))
                                ImageLoader.getInstance().displayImage(mUserViewBean.getUserresponse().getPhoto(), mIvIcon, OptionsUtils.getSimpleOptions(100));
                            mTvName.setText(mUserViewBean.getUserresponse().getRealname());
                            // Only null falls back to the placeholder; an empty intro is shown as
                            // a blank signature.
                            if (mUserViewBean.getUserresponse().getIntro() != null) {
                                mTvSignature.setText(mUserViewBean.getUserresponse().getIntro());
                            } else {
                                mTvSignature.setText("快去设置签名吧....");
                            }
                        }
                    }
                    break;
                case 2:
                    NotificationRemindMineBean notificationRemindMineBean = JSON.parseObject(msg.obj.toString(), NotificationRemindMineBean.class);
                    if (notificationRemindMineBean != null && notificationRemindMineBean.getStatus().equals("1"))
                        if (notificationRemindMineBean.getNotificationremind() != null) {
                            NotificationRemindMineBean.NotificationremindBean notificationremindBean = notificationRemindMineBean.getNotificationremind();
                            // The badge only shows whether unread notifications exist; the count
                            // itself is never written to mTvMsgNum.
                            if (notificationremindBean.getNotificationCount() > 0) {
                                mTvMsgNum.setVisibility(View.VISIBLE);
                            } else {
                                mTvMsgNum.setVisibility(View.GONE);
                            }
                        }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void setContentView() {
        layout_2 = R.layout.me_fragment;
    }

    /**
     * The partner row is shown only to a logged-in user whose user record has
     * ifMedicalRepresentative set. With no login bean or no user, it is hidden.
     */
    @Override
    public void initViews() {
        ButterKnife.bind(this, view);
        if (Contact.userLoginBean != null && Contact.userLoginBean.getUser() != null) {
            if (Contact.userLoginBean.getUser().ifMedicalRepresentative) {
                rPartner.setVisibility(View.VISIBLE);
            } else {
                rPartner.setVisibility(View.GONE);
            }
        } else {
            rPartner.setVisibility(View.GONE);
        }
    }

    @Override
    public void initDatas() {
        // With a login bean but no access token, neither branch runs, so the user-info block and
        // the login button keep the visibility they already have.
        if (Contact.userLoginBean != null) {
            if (Contact.userLoginBean.getAccessToken() != null) {
                mLlUserInfo.setVisibility(View.VISIBLE);
                mTvLogin.setVisibility(View.GONE);
                mUserId = Contact.userLoginBean.getAccessToken().getId();
                mAccessToken = Contact.userLoginBean.getAccessToken().getAccessToken();
            }
        } else {
            mLlUserInfo.setVisibility(View.GONE);
            mTvLogin.setVisibility(View.VISIBLE);
        }
        // Sent even when logged out. In that case only the id currently held goes out, with no
        // token.
        params = new RequestParams();
        params.put("id", mUserId);
        if (Contact.userLoginBean != null && Contact.userLoginBean.getAccessToken() != null)
            params.put("accessToken", mAccessToken);
        post("user/view", params);
        getMsgNum();
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        mRlMeInfo.setOnClickListener(this);
        mRlCollect.setOnClickListener(this);
        mRlIntent.setOnClickListener(this);
        mRlAccount.setOnClickListener(this);
        mRlAddress.setOnClickListener(this);
        mIvSetting.setOnClickListener(this);
        mRlDiscountCoupon.setOnClickListener(this);
        mRlInvite.setOnClickListener(this);
        mIvMsg.setOnClickListener(this);
        mRlFile.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        mRlHome.setOnClickListener(this);
        rPartner.setOnClickListener(this);

    }

    @Override
    public void ResumeDatas() {

    }

    /**
     * Maps the request name to the handler code. An unmatched name leaves what at 0, which the
     * handler's default branch ignores.
     */
    @Override
    public void Receive(String requestname, String response) {
        android.os.Message msg = new android.os.Message();
        msg.obj = response;
        if (requestname.equals("user/view")) {
            msg.what = 1;
        } else if (requestname.equals("notification-remind/mine")) {
            msg.what = 2;
        }
        mHandler.sendMessage(msg);
    }

    /**
     * Every row except settings and the login button requires Contact.userLoginBean. Without it
     * the user gets a "please log in" toast and is sent to LoginActivity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlMeInfo:
                if (Contact.userLoginBean == null) {
                    ToastUtil.showShort(getContext(), "请先登录");
                    Jump(LoginActivity.class);
                } else {
                    Jump(MeInfo_Activity.class);
                }
                break;
            case R.id.rlMsg:
                if (Contact.userLoginBean == null) {
                    ToastUtil.showShort(getContext(), "请先登录");
                    Jump(LoginActivity.class);
                } else {
                    // The badge is hidden before the message screen opens. It reappears only when
                    // a later notification-remind/mine reply reports a positive count.
                    mTvMsgNum.setVisibility(View.GONE);
                    Jump(MyMessageActivity.class);
                }
                break;
            case R.id.rlAddress:
                if (Contact.userLoginBean == null) {
                    ToastUtil.showShort(getContext(), "请先登录");
                    Jump(LoginActivity.class);
                } else {
                    Jump(MyAddress_Activity.class);
                }
                break;
            case R.id.ivSetting:
                Jump(SettingActivity.class);
                break;
            case R.id.tvLogin:
                Jump(LoginActivity.class);
                break;
            case R.id.rlHome:
                if (Contact.userLoginBean == null) {
                    ToastUtil.showShort(getContext(), "请先登录");
                    Jump(LoginActivity.class);
                } else {
                    Jump(HomePersonActivity.class);
                }
                break;
            case R.id.rlCollect:
                if (Contact.userLoginBean == null) {
                    ToastUtil.showShort(getContext(), "请先登录");
                    Jump(LoginActivity.class);
                } else {
                    Jump(MyCollect_Activity.class);
                }
                break;
            case R.id.rlIntent:
                if (Contact.userLoginBean == null) {
                    ToastUtil.showShort(getContext(), "请先登录");
                    Jump(LoginActivity.class);
                } else {
                    Jump(MyIntend_Activity.class);
                }
                break;
            case R.id.rlAccount:
                if (Contact.userLoginBean == null) {
                    ToastUtil.showShort(getContext(), "请先登录");
                    Jump(LoginActivity.class);
                } else {
                    Jump(MyAccount_Activity.class);
                }
                break;
            case R.id.rlFile:
                if (Contact.userLoginBean == null) {
                    ToastUtil.showShort(getContext(), "请先登录");
                    Jump(LoginActivity.class);
                } else {
                    Jump(MyFileActivity.class);
                }
                break;
            case R.id.rlDiscountCoupon:
                if (Contact.userLoginBean == null) {
                    ToastUtil.showShort(getContext(), "请先登录");
                    Jump(LoginActivity.class);
                } else {
                    Jump(DiscountCouponActivity.class);
                }
                break;
            case R.id.rPartner:
                if (Contact.userLoginBean == null) {
                    ToastUtil.showShort(getContext(), "请先登录");
                    Jump(LoginActivity.class);
                } else {
                    Jump(MyFriendsActivity.class);
                }
                break;
            case R.id.rlinvite:
                if (Contact.userLoginBean == null) {
                    ToastUtil.showShort(getContext(), "请先登录");
                    Jump(LoginActivity.class);
                } else {
                    // A new dialog and share bean are built on every tap, and the previous
                    // mShareDialog reference is overwritten.
                    mShareDialog = new ShareDialog(getContext());
                    mShareBean = new ShareBean();
                    mShareBean.title = "邀请好友";
                    mShareBean.SUMMARY = "快来加入医师帮吧！";
                    mShareBean.IMAGE_URL = "http://images.example/logoy180.png";
                    mShareBean.url = "http://api.example/invite/index.jsp";
                    mShareDialog.setShare(mShareBean);
                    mShareDialog.show();
                }
                break;
        }
    }
    //获取消息数量
    private void getMsgNum() {
        // Replaces the shared params object. Without a token the request is posted with no
        // parameters.
        params = new RequestParams();
        if (Contact.userLoginBean != null && Contact.userLoginBean.getAccessToken() != null)
            params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
        post("notification-remind/mine", params);
    }
}
