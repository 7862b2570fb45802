/*
 * Builds an order-confirmation screen over the shared Contact.productIdBeanList: the recipient,
 * doctor, item count, totals and an optional coupon, and then submits the order. initDatas reads
 * intent extras and posts "user/view", plus "address/mine" when no address came in. Replies reach
 * OnReceive, which tags each with a what code (1 address, 2 confirm, 3 user) and passes it to
 * mHandler, which updates the views. updatePrice recomputes totals from the shared list and the
 * chosen coupon, at start and again after the coupon picker returns for request 100. Commit posts
 * "shop/product-order/confirm", and a successful reply opens a payment web page.
 */
package com.raldazo.yishibang.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.renlera.base.activity.BaseActivity;
import com.renlera.bean.ShopProductOrderSearchBean;
import com.renlera.utils.Contact;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.CDrugIndentAdapter;
import com.raldazo.yishibang.bean.AddressMineBean;
import com.raldazo.yishibang.bean.Coupon;
import com.raldazo.yishibang.bean.UserUpdateBean;
import com.raldazo.yishibang.bean.UserViewBean;
import com.loopj.android.http.RequestParams;

import java.text.DecimalFormat;

public class CDrugIndentInfoActivity extends BaseActivity {

    @Bind(R.id.ivBack)
    ImageView mIvBack;
    @Bind(R.id.tvSelectPerson)
    TextView mTvSelectPerson;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.rlMeInfo)
    RelativeLayout mRlMeInfo;
    @Bind(R.id.tv_userContent)
    LinearLayout mTvUserContent;
    @Bind(R.id.tvUser)
    TextView mTvUser;
    @Bind(R.id.tvDoctor)
    TextView mTvDoctor;
    @Bind(R.id.tvText)
    TextView tvText;
    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.tvShopNum)
    TextView mTvShopNum;
    @Bind(R.id.tv0)
    TextView mTv0;
    @Bind(R.id.tvShopMoney)
    TextView mTvShopMoney;
    @Bind(R.id.rlCommit)
    RelativeLayout mRlCommit;
    @Bind(R.id.tvSubtotal)
    TextView mTvSubtotal;
    @Bind(R.id.tvActual)
    TextView mTvActual;
    @Bind(R.id.tv_coupon)
    TextView mTvCoupon;
    @Bind(R.id.tvId)
    TextView tvId;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_cdrugindentinfo);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas() {

        getUserInfo();
        // The count is the number of list entries, not the sum of their quantities.
        mTvShopNum.setText("共计" + Contact.productIdBeanList.size() + "件商品");
        mTvDoctor.setText(Contact.doctorName);

        // des and id are kept in fields so the address-picker click can hand them on, since that
        // path finishes this screen.
        des = getIntent().getStringExtra("des");
        id = getIntent().getStringExtra("id");
        mName = getIntent().getStringExtra("name");
        mAddress = getIntent().getStringExtra("address");
        mPhone = getIntent().getStringExtra("phone");
        // Defaults to 0 when the caller sent no address id. It stays 0 unless the address reply
        // picks one.
        mAddressId = getIntent().getIntExtra("addressId", 0);

        // No address in the intent means the user's saved addresses are fetched, and the handler's
        // case 1 fills the recipient panel.
        if (mAddress == null) {
            params = new RequestParams();
            params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
            post("address/mine", params);
        }

        // type 1 shows the recipient panel at once in place of the select prompt, whatever the
        // address reply later brings.
        if (getIntent().getIntExtra("type", 0) == 1) {
            mTvSelectPerson.setVisibility(View.GONE);
            mRlMeInfo.setVisibility(View.VISIBLE);
        }

        // A null name or address still shows the label with nothing after it.
        if (mName != null) {
            mTvName.setText("收件人 :" + mName);
        } else {
            mTvName.setText("收件人 :");
        }
        if (mAddress != null) {
            mTvAddress.setText("地址 :" + mAddress);
        } else {
            mTvAddress.setText("地址 :");
        }
        mTvPhone.setText(mPhone);

        updatePrice();

        tvId.setText(id);
        tvText.setText(des);

    }

    private void getUserInfo() {
        params = new RequestParams();
        params.put("id", Contact.userLoginBean.getAccessToken().getId());
        if (Contact.userLoginBean != null &&
                Contact.userLoginBean.getAccessToken() != null) {
            params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
        }
        post("user/view", params);
    }

    @Override
    public void setDatas() {
        CDrugIndentAdapter adapter = new CDrugIndentAdapter(Contact.productIdBeanList);
        Log.e("============>", Contact.userLoginBean.toString());
        mListView.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        mIvBack.setOnClickListener(this);
        mTvUserContent.setOnClickListener(this);
        mRlCommit.setOnClickListener(this);
        mTvCoupon.setOnClickListener(this);
    }

    /**
     * Sums price times quantity over every shared item and formats with two decimals. For example,
     * items 12.5 x 2 and 5 x 1 give 30.00. A coupon worth 40 would make the payable amount
     * negative, so it becomes "0.00", while the subtotal still shows 30.00.
     */
    void updatePrice() {
        double money = 0;
        for (ShopProductOrderSearchBean.ProductOrdersBean.OrderItemsBean orderItemsBean : Contact.productIdBeanList) {
            money += orderItemsBean.getPrice() * orderItemsBean.getQuantity();
        }

        // DecimalFormat rounds half-even by default, so a sum such as 0.125 formats as 0.12.
        DecimalFormat df = new DecimalFormat("0.00");

        String actualPrice = df.format(money);
        if (coupon != null) {
            mTvCoupon.setText(coupon.getCoupon().getTitle());
            // This is formatted before the negative check, then overwritten by the clamp below
            // when the coupon exceeds the sum.
            actualPrice = df.format(money - coupon.getCoupon().getMoney());

            if (money - coupon.getCoupon().getMoney() < 0) {
                actualPrice = "0.00";
            }
        }

        mTvShopMoney.setText(" ¥" + actualPrice);

        mTvActual.setText(Html.fromHtml("实付款:<font color='#ff5e0b'> ¥" + actualPrice + "</font>"));
        // The subtotal always shows the undiscounted sum. The coupon only affects the shop total
        // and the actual-payment line.
        mTvSubtotal.setText(Html.fromHtml("<font color='#000000'> ¥" + df.format(money) + "</font>"));

    }

    private String des;
    private String id;

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mTvUserContent) {
            // Opens the address picker with code 102 and the current des and id, then closes this
            // screen. Only those extras carry the order description forward.
            intent = new Intent(CDrugIndentInfoActivity.this, MyAddress_Activity.class);
            intent.putExtra("code", 102);
            intent.putExtra("des", des);
            intent.putExtra("id", id);
            Jump(intent);
            finish();
        } else if (v == mRlCommit) {
            params = new RequestParams();
            // Contact.drugIndentId is the order being confirmed, and mAddressId is 0 when no
            // address was chosen or loaded.
            params.put("id", Contact.drugIndentId);
            params.put("addressId", mAddressId);
            params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
            // The coupon id is sent only when one was picked through the coupon screen.
            if (coupon != null) {
                params.put("productOrder.userCoupon.id", coupon.getCoupon().getId());
            }
            post("shop/product-order/confirm", params);
        } else if (v == mTvCoupon) {
            intent = new Intent(CDrugIndentInfoActivity.this, MyCouponActivity.class);
            // Request code 100 must match the check in onActivityResult, or the chosen coupon is
            // never applied.
            intent.putExtra("money", Contact.CDrugPrice);
            Jump(intent, 100);
        }
    }

    private String mName;
    private String mAddress;
    private String mPhone;
    private int mAddressId;
    /**
     * Created during activity construction, so it is bound to that thread's looper. Network
     * replies therefore touch views there, whatever thread OnReceive runs on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    AddressMineBean addressMineBean = JSON.parseObject(msg.obj.toString(), AddressMineBean.class);
                    if (addressMineBean != null && addressMineBean.getStatus().equals("1")) {
                        // With at least one saved address the prompt is hidden. A single address
                        // is shown directly, and then any address flagged default overrides it.
                        // With several defaults the last one wins, and with several addresses and
                        // no default the earlier id and texts stay.
                        if (addressMineBean.getAddresses() != null && addressMineBean.getAddresses().size() > 0) {
                            mTvSelectPerson.setVisibility(View.GONE);
                            mRlMeInfo.setVisibility(View.VISIBLE);
                            if (addressMineBean.getAddresses().size() == 1) {
                                AddressMineBean.AddressesBean addressesBean = addressMineBean.getAddresses().get(0);
                                mAddressId = addressesBean.getId();
                                mTvName.setText(addressesBean.getName());
                                mTvAddress.setText(addressesBean.getProvince() + "-" +
                                        addressesBean.getCity() + "-" +
                                        addressesBean.getDistrict());
                                mTvPhone.setText(addressesBean.getMobile());
                            }
                            for (int i = 0; i < addressMineBean.getAddresses().size(); i++) {
                                AddressMineBean.AddressesBean addressesBean = addressMineBean.getAddresses().get(i);
                                if (addressesBean.isIsDefault()) {
                                    mAddressId = addressesBean.getId();
                                    mTvName.setText(addressesBean.getName());
                                    mTvAddress.setText(addressesBean.getProvince() + "-" +
                                            addressesBean.getCity() + "-" +
                                            addressesBean.getDistrict());
                                    mTvPhone.setText(addressesBean.getMobile());
                                }
                            }
                        }
                    }
                    break;
                case 2:
                    // On status "1" the reply's msg is read as the order id. Integer.valueOf
                    // throws NumberFormatException if it is not numeric.
                    UserUpdateBean userUpdateBean = JSON.parseObject(msg.obj.toString(), UserUpdateBean.class);
                    if (userUpdateBean != null && userUpdateBean.getStatus().equals("1")) {

                        intent = new Intent(CDrugIndentInfoActivity.this, WebZyH5Activity.class);
                        intent.putExtra("title", "订单支付");

                        // The payment page gets the order id and the shared latitude and longitude
                        // as query parameters.
                        intent.putExtra("url", "http://api.example/productOrder/pay.jsp?" +
                                "id=" + Integer.valueOf(userUpdateBean.getMsg()) +
                                "&myLat=" + Contact.latitude +
                                "&myLng=" + Contact.longitude);
                        startActivity(intent);
                    }
                    break;
                case 3:
                    // Only the real name from the user reply is used, shown in the user field.
                    UserViewBean mUserViewBean = JSON.parseObject(msg.obj.toString(), UserViewBean.class);
                    if (mUserViewBean != null && mUserViewBean.getStatus().equals("1")) {
                        if (mUserViewBean.getUserresponse() != null) {
                            mTvUser.setText(mUserViewBean.getUserresponse().getRealname());
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void OnReceive(String requestname, String response) {

        // A request name matching none of the three leaves what at 0, so the handler's switch
        // ignores that reply.
        Message msg = new Message();
        msg.obj = response;
        if (requestname.equals("address/mine")) {
            msg.what = 1;
        } else if (requestname.equals("shop/product-order/confirm")) {
            msg.what = 2;
        } else if (requestname.equals("user/view")) {
            msg.what = 3;
        }
        mHandler.sendMessage(msg);
    }

    //优惠券
    Coupon.UserCouponsBean coupon;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or another request code leaves the current coupon and totals
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                // The picker returns the coupon as a Serializable under "data". The cast fails if
                // another type is put there.
                coupon = ((Coupon.UserCouponsBean) data.getSerializableExtra("data"));
                updatePrice();
            }
        }
    }

    @Override
    public void ResumeDatas() {

    }
}
