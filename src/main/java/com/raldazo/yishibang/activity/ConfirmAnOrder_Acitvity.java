/*
 * Confirms a purchase of one doctor's online-consultation service. initDatas fills the doctor
 * header from intent extras and posts a request for the doctor's services. OnReceive tags each
 * response with a code and hands it to mHandler. The handler picks the service named "在线咨询",
 * keeping it in doctorServices and its id in mId before showing its price. Paying posts an order;
 * on success a web payment page opens and this screen closes. The coupon picker's result goes into
 * coupon, and updatePrice recomputes the totals from it.
 */
package com.raldazo.yishibang.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

public class ConfirmAnOrder_Acitvity extends BaseActivity{

    @Bind(R.id.ivBack)
    ImageView mIvBack;

    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;

    @Bind(R.id.ivIcon)
    ImageView mIvIcon;

    @Bind(R.id.tvName)
    TextView mTvName;

    @Bind(R.id.tvAdministrative)
    TextView mTvAdministrative;

    @Bind(R.id.tvPosition)
    TextView mTvPosition;

    @Bind(R.id.tvGood)
    TextView mTvGood;

    @Bind(R.id.tvNum)
    TextView mTvNum;

    @Bind(R.id.tvSubtotal)
    TextView mTvSubtotal;

    @Bind(R.id.tvActual)
    TextView mTvActual;

    @Bind(R.id.tv_coupon)
    TextView mTvCoupon;

    @Bind(R.id.tvShopNum)
    TextView mTvShopNum;

    @Bind(R.id.tvMoneny)
    TextView mTvMoneny;

    @Bind(R.id.tvPrice)
    TextView mtvPrice;

    @Bind(R.id.btnPay)
    Button mBtnPay;

    /**
     * Id of the matched service, 0 until the list response is handled; sent as the service id when
     * the order is saved.
     */
    private int mId;

    /**
     * Null until a service named "在线咨询" arrives; onClick and updatePrice do nothing while it is
     * null.
     */
    DoctorServiceList.DoctorServicesBean doctorServices;

    /**
     * Null until a coupon is returned from the picker; when set, its id is sent with the order and
     * its money is subtracted in updatePrice.
     */
    Coupon.UserCouponsBean coupon;

    /**
     * Receives the messages built in OnReceive and updates the views here: what 1 carries the
     * service-list JSON, what 2 the order-save JSON.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    DoctorServiceList doctorServiceList = JSON.parseObject(msg.obj.toString(),DoctorServiceList.class);
                    // Status "1" marks success; an empty or missing service list leaves the screen
                    // without a price.
                    if(doctorServiceList!=null&&doctorServiceList.getStatus().equals("1")&&doctorServiceList.getDoctorServices()!=null&&doctorServiceList.getDoctorServices().size()>0){
                        // The loop does not stop at the first match, so if several services share
                        // the name, the last one is kept.
                        for (int i = 0; i < doctorServiceList.getDoctorServices().size(); i++) {
                            DoctorServiceList.DoctorServicesBean doctorServices = doctorServiceList.getDoctorServices().get(i);
                            if(doctorServices.getName().equals("在线咨询")){
                                ConfirmAnOrder_Acitvity.this.doctorServices = doctorServices;

                                mTvSubtotal.setText("¥"+doctorServices.getPrice());
                                mtvPrice.setText("¥"+doctorServices.getPrice()+"/次");
                                mTvActual.setText(Html.fromHtml("实付款:<font color='#ff5e0b'> ¥"+doctorServices.getPrice()+"</font>"));
                                mTvMoneny.setText(Html.fromHtml("合计:<font color='#ff5e0b'> ¥"+doctorServices.getPrice()+"</font>"));
                                mTvSubtotal.setText(Html.fromHtml("<font color='#000000'> ¥"+doctorServices.getPrice()+"</font>"));

                                mId = doctorServices.getId();
                            }
                        }
                    }
                    break;
                case 2:
                    // On success the response's msg holds the new order id as text; a non-numeric
                    // value makes Integer.valueOf throw.
                    UserUpdateBean userUpdateBean = JSON.parseObject(msg.obj.toString(),UserUpdateBean.class);
                    if (userUpdateBean != null && userUpdateBean.getStatus().equals("1")) {
                        intent = new Intent(ConfirmAnOrder_Acitvity.this, WebZyH5Activity.class);
                        intent.putExtra("title", "支付订单");
                        intent.putExtra("url", "http://api.app.example/doctorServiceOrder/pay.jsp?id=" + Integer.valueOf(userUpdateBean.getMsg()).intValue());
                        Jump(intent);
                        // Closing this screen after opening the payment page means going back does
                        // not return to the confirmation.
                        finish();
                    }
                    break;
            }
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_confirmanorder);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas() {
        params = new RequestParams();
        // The doctor id comes from the "id" extra and defaults to 0 when absent.
        params.put("query.doctorId",getIntent().getIntExtra("id",0));
        post("doctor-service/list", params);

        String img = getIntent().getStringExtra("img");
        String title = getIntent().getStringExtra("title");
        int orderSize = getIntent().getIntExtra("orderSize", 0);
        String descriptionName = getIntent().getStringExtra("descriptionName");
        String description = getIntent().getStringExtra("description");
        String jobTitle = getIntent().getStringExtra("jobTitle");

        ImageLoader.getInstance().displayImage(img, mIvIcon, OptionsUtils.getSimpleOptions(100));
        mTvName.setText(title);
        mTvAdministrative.setText(descriptionName);
        mTvPosition.setText(jobTitle);
        // A missing description shows the label alone instead of the text "null".
        if(description==null){
            mTvGood.setText("擅长: ");
        }else {
            mTvGood.setText("擅长" + description);
        }
        mTvNum.setText("购买人数" + orderSize + "人");
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        mIvBack.setOnClickListener(this);
        mBtnPay.setOnClickListener(this);
        mTvCoupon.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mBtnPay) {
            // the service list has not been loaded yet
            if (doctorServices == null) {
                return;
            }
            // Each order is for a quantity of exactly 1 of the matched service.
            params = new RequestParams();
            params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
            params.put("doctorServiceOrder.quantity",1);
            params.put("doctorServiceOrder.doctorService.id",mId);
            // The coupon field is added only when a coupon was picked, so an order without one
            // carries no coupon id.
            if(coupon!=null){
                params.put("productOrder.userCoupon.id",coupon.getCoupon().getId());
            }
            post("doctor-service-order/save", params);
        }else if(v==mTvCoupon){
            // the service list has not been loaded yet
            if (doctorServices == null) {
                return;
            }
            intent = new Intent(this,MyCouponActivity.class);
            // Hands the undiscounted price to the coupon list as a string; request code 100 is
            // what onActivityResult checks.
            intent.putExtra("money",doctorServices.getPrice() + "");
            Jump(intent, 100);
        }
    }

    @Override
    public void OnReceive(String requestname, String response) {
        // Request names other than the two below leave what at 0, which the handler's switch
        // ignores.
        Message msg = new Message();
        msg.obj = response;
        if (requestname.equals("doctor-service/list")) {
            msg.what = 1;
        }else if (requestname.equals("doctor-service-order/save")) {
            msg.what = 2;
        }
        mHandler.sendMessage(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or another request code leaves the previously chosen coupon
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 100) {
            // The picker must return the chosen coupon as a Serializable extra named "data".
            coupon = (Coupon.UserCouponsBean) data.getSerializableExtra("data");
            updatePrice();
        }
    }

    /**
     * Formats prices to two decimals; the subtotal always shows the full price, while the paid and
     * total fields show the price minus the coupon. Example: price 50, coupon money 20 gives
     * "30.00" for paid and total and "50.00" for the subtotal.
     */
    void updatePrice() {
        if(doctorServices!=null) {
            DecimalFormat df = new DecimalFormat("0.00");
            String SUBPRICE = df.format(doctorServices.getPrice());
            String SUBACTUALPRICE = SUBPRICE;
            if (coupon != null) {
                mTvCoupon.setText(coupon.getCoupon().getTitle());
                SUBACTUALPRICE = df.format(doctorServices.getPrice() - coupon.getCoupon().getMoney());
                // A coupon worth more than the price is clamped: price 50 with coupon 60 shows
                // "0.00" rather than "-10.00".
                if (doctorServices.getPrice() - coupon.getCoupon().getMoney() < 0) {
                    SUBACTUALPRICE = "0.00";
                }
            }
            mTvActual.setText(Html.fromHtml("实付款:<font color='#ff5e0b'> ¥" + SUBACTUALPRICE + "</font>"));
            mTvMoneny.setText(Html.fromHtml("合计:<font color='#ff5e0b'> ¥" + SUBACTUALPRICE + "</font>"));
            mTvSubtotal.setText(Html.fromHtml("<font color='#000000'> ¥" + SUBPRICE + "</font>"));
        }
    }
}
