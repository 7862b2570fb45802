/*
 * Shows a doctor's service package for confirmation: it fetches the doctor's service list, prices
 * the monthly service by the chosen number of months, lets the user apply a coupon, and saves an
 * order whose success opens a payment web page. initDatas posts the list request, OnReceive turns
 * each response into a Message coded by request name, and mHandler parses it and updates the
 * screen. The handler, onClick, onCheckedChanged, onActivityResult and updatePrice share
 * mDoctorServiceList, mId, mSize and coupon, so both the prices and the saved order follow the
 * latest values of those fields.
 */
package com.raldazo.yishibang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.renlera.base.activity.BaseActivity;
import com.renlera.utils.Contact;
import com.renlera.utils.OptionsUtils;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.Coupon;
import com.raldazo.yishibang.bean.DoctorServiceList;
import com.raldazo.yishibang.bean.UserUpdateBean;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;

/**
 * 医生服务套餐（确认订单）页面
 */
public class HomeDoctorConfirmOrder extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.ivBack)
    ImageView mIvBack;
    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;

    private DoctorServiceList mDoctorServiceList;

    /**
     * Responses reach the views through this Handler, created with no looper argument, so
     * handleMessage runs on the thread that built the activity. Code 1 is the service list and
     * code 2 the saved order.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    mDoctorServiceList = JSON.parseObject(msg.obj.toString(), DoctorServiceList.class);
                    // A status of "1" marks a successful response; any other status, or a list
                    // with one service or none, leaves the price views and mId untouched.
                    if (mDoctorServiceList != null && mDoctorServiceList.getStatus().equals("1")) {
                        if (mDoctorServiceList.getDoctorServices() != null && mDoctorServiceList.getDoctorServices().size() > 1) {
                            // Always reads the service at index 1 (the monthly one), so a list
                            // without it shows no price. onClick and updatePrice read the same
                            // index, so all three places must change together.
                            DoctorServiceList.DoctorServicesBean doctorServicesBean = mDoctorServiceList.getDoctorServices().get(1);
                            mTvDanJia.setText("¥" + doctorServicesBean.getPrice() + "/月");
                            DecimalFormat df = new DecimalFormat("0.00");
                            // The total is the monthly price times mSize, formatted with two
                            // decimals: a price of 99.5 with the default 12 months gives
                            // "1194.00".
                            String format = df.format(doctorServicesBean.getPrice() * mSize);
                            // Until a coupon is chosen, the total, the actual payment and the
                            // subtotal all show this same amount.
                            mTvMoneny.setText(Html.fromHtml("合计:<font color='#ff5e0b'> ¥" + format + "</font>"));
                            mTvActual.setText(Html.fromHtml("实付款:<font color='#ff5e0b'> ¥" + format + "</font>"));
                            mTvSubtotal.setText(Html.fromHtml("<font color='#000000'> ¥" + format
                                    + "</font>"));
                            // The stored service id enables the coupon picker and is sent with the
                            // order when it is saved.
                            mId = doctorServicesBean.getId();
                        }
                    }
                    break;
                case 2:
                    UserUpdateBean userUpdateBean = JSON.parseObject(msg.obj.toString(), UserUpdateBean.class);
                    if (userUpdateBean != null && userUpdateBean.getStatus().equals("1")) {
                        intent = new Intent(HomeDoctorConfirmOrder.this, WebZyH5Activity.class);
                        intent.putExtra("title", "支付订单");
                        // The save response's msg is read as the new order id and appended to the
                        // payment page URL; a msg that is not a whole number makes Integer.valueOf
                        // throw NumberFormatException.
                        intent.putExtra("url", "http://api.service.example/doctorServiceOrder/pay.jsp?id=" + Integer.valueOf(userUpdateBean.getMsg()));
                        Jump(intent);
                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_homedoctorconfirmorder);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas() {
        params = new RequestParams();
        // A missing id extra sends doctor id 0.
        params.put("query.doctorId", getIntent().getIntExtra("id", 0));
        post("doctor-service/list", params);

        String img = getIntent().getStringExtra("img");
        ImageLoader.getInstance().displayImage(img, mIvIcon, OptionsUtils.getSimpleOptions(100));
        String title = getIntent().getStringExtra("title");
        String descriptionName = getIntent().getStringExtra("descriptionName");
        String jobTitle = getIntent().getStringExtra("jobTitle");
        String hosptial = getIntent().getStringExtra("hospital");
        // The header texts come straight from the launching intent, not from the list response;
        // the position line joins two extras with a space.
        mTvFrom.setText(hosptial);
        mTvName.setText(title);
        mTvPosition.setText(descriptionName + " " + jobTitle);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        mIvBack.setOnClickListener(this);
        mTvCoupon.setOnClickListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);
        mBtnPay.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Bind(R.id.ivIcon)
    ImageView mIvIcon;
    @Bind(R.id.tvName)
    TextView mTvName;
    @Bind(R.id.tvPosition)
    TextView mTvPosition;
    @Bind(R.id.tvFrom)
    TextView mTvFrom;
    @Bind(R.id.tvDanJia)
    TextView mTvDanJia;
    @Bind(R.id.month12)
    RadioButton mMonth12;

    @Bind(R.id.tv_coupon)
    TextView mTvCoupon;

    @Bind(R.id.btnPay)
    Button mBtnPay;
    @Bind(R.id.radioGroup)
    RadioGroup mRadioGroup;

    @Bind(R.id.tvSubtotal)
    TextView mTvSubtotal;
    @Bind(R.id.tvActual)
    TextView mTvActual;

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mBtnPay) {
            params = new RequestParams();
            // Requires a logged-in user, since the access token is read from the shared login
            // data.
            params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
            // Quantity is the current month count, and the service id is whatever the last list
            // response stored, 0 before one arrives.
            params.put("doctorServiceOrder.quantity", mSize);
            params.put("doctorServiceOrder.doctorService.id", mId);
            // The coupon id is only sent once a coupon has come back from the picker.
            if (coupon != null) {
                params.put("productOrder.userCoupon.id", coupon.getCoupon().getId());
            }
            post("doctor-service-order/save", params);
        } else if (v == mTvCoupon) {
            // mId stays 0 until a list response with the monthly service has been shown
            if (mId == 0) {
                return;
            }
            // The picker receives the total before any discount as "money".
            DoctorServiceList.DoctorServicesBean doctorServicesBean = mDoctorServiceList.getDoctorServices().get(1);
            DecimalFormat df = new DecimalFormat("0.00");
            intent = new Intent(this, MyCouponActivity.class);
            intent.putExtra("money", df.format(doctorServicesBean.getPrice() * mSize));
            // Request code 100 is the one onActivityResult checks before taking a coupon.
            Jump(intent, 100);
        }
    }

    @Bind(R.id.tvShopNum)
    TextView mTvShopNum;
    @Bind(R.id.tvMoneny)
    TextView mTvMoneny;

    private int mId;

    @Override
    public void OnReceive(String requestname, String response) {
        Message msg = new Message();
        msg.obj = response;
        // A request name other than these two leaves what at 0, which handleMessage's default
        // branch ignores.
        if (requestname.equals("doctor-service/list")) {
            msg.what = 1;
        } else if (requestname.equals("doctor-service-order/save")) {
            msg.what = 2;
        }
        mHandler.sendMessage(msg);
    }


    //时间
    private int timeSize;
    /**
     * Starts at 12, so the first price shown is for twelve months before the radio group changes
     * anything.
     */
    private int mSize = 12;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the month12 option sets a count; any other checked id leaves 0, so updatePrice
        // shows totals of "0.00".
        timeSize = 0;
        switch (checkedId) {
            case R.id.month12:
                timeSize = 12;
                break;
        }
        mSize = timeSize;
        updatePrice();
    }

    Coupon.UserCouponsBean coupon;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or another request code keeps the earlier coupon, if any.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                coupon = (Coupon.UserCouponsBean) data.getSerializableExtra("data");
                updatePrice();
            }
        }
    }

    //更新价格
    void updatePrice() {
        // Does nothing until a list response has been parsed, so switching months or picking a
        // coupon before then changes no text.
        if (mDoctorServiceList != null) {
            DoctorServiceList.DoctorServicesBean doctorServicesBean = mDoctorServiceList.getDoctorServices().get(1);
            mTvDanJia.setText("¥" + doctorServicesBean.getPrice() + "/月");
            DecimalFormat df = new DecimalFormat("0.00");
            String format = df.format(doctorServicesBean.getPrice() * mSize);

            String actual = format;
            if (coupon != null) {
                mTvCoupon.setText(coupon.getCoupon().getTitle());
                // With a coupon, the actual amount is the total minus the coupon money: a price of
                // 100 for 12 months with a 50 coupon gives 1150.00, while a 1500 coupon would go
                // below zero and is shown as 0.00.
                actual = df.format(doctorServicesBean.getPrice() * mSize - coupon.getCoupon().getMoney());
                if (doctorServicesBean.getPrice() * mSize - coupon.getCoupon().getMoney() < 0) {
                    actual = "0.00";
                }
            }
            mTvActual.setText(Html.fromHtml("实付款:<font color='#ff5e0b'> ¥" + actual + "</font>"));
            // The total and the actual payment both show the discounted amount; only the subtotal
            // keeps the undiscounted figure.
            mTvMoneny.setText(Html.fromHtml("合计:<font color='#ff5e0b'> ¥" + actual + "</font>"));
            mTvSubtotal.setText(Html.fromHtml("<font color='#000000'> ¥" + format
                    + "</font>"));
        }
    }
}
