/*
 * Confirms an order for either a single product or the cart contents, shows the prices and
 * delivery address, and submits the order. initDatas reads intent extras and the shared Contact
 * state (product name, image and price, cart items, login token), fills the views, and fetches the
 * user's addresses when none arrived with the intent. Clicks change the quantity, open the address
 * or coupon screens, or post the order, and setShopNum recomputes the price labels after each
 * change. Server replies reach OnReceive and are forwarded as messages to mHandler, which either
 * fills the address panel or opens the payment page.
 */
package com.raldazo.yishibang.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.renlera.base.activity.BaseActivity;
import com.renlera.bean.ShopCardBean;
import com.renlera.utils.Contact;
import com.renlera.utils.ToastUtil;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.ShopCardIndentAdapter;
import com.raldazo.yishibang.bean.AddressMineBean;
import com.raldazo.yishibang.bean.Coupon;
import com.raldazo.yishibang.bean.UserUpdateBean;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

//确认订单
public class Indent_Activity extends BaseActivity {


    /**
     * Each annotated field is filled by the matching binder when ButterKnife.bind runs in
     * initViews, and stays null until then.
     */
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_userContent)
    LinearLayout mLlUserContent;
    @Bind(R.id.iv)
    ImageView mIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_moneny)
    TextView mTvMoneny;
    @Bind(R.id.tv_number)
    TextView mTvNumber;
    @Bind(R.id.tv_yunfei)
    TextView mTvYunfei;
    @Bind(R.id.tv_xiaoJi)
    TextView mTvXiaoJi;
    @Bind(R.id.tv_fukuan)
    TextView mTvFukuan;
    @Bind(R.id.tv_amount)
    TextView mTvAmount;
    @Bind(R.id.tv_amountMoney)
    TextView mTvAmountMoney;
    @Bind(R.id.rl_commit)
    RelativeLayout mRlCommit;
    @Bind(R.id.ivBack)
    ImageView mIvBack;
    @Bind(R.id.tv_0)
    TextView mTv0;
    @Bind(R.id.tvSelectPerson)
    TextView mTvSelectPerson;
    @Bind(R.id.rlMeInfo)
    RelativeLayout mRlMeInfo;
    @Bind(R.id.btnDelete)
    Button mBtnDelete;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.tv_coupon)
    TextView mTvCoupon;
    @Bind(R.id.btnAdd)
    Button mBtnAdd;
    @Bind(R.id.llAddDelete)
    LinearLayout mLlAddDelete;
    @Bind(R.id.llNoShopCard)
    LinearLayout mLlNoShopCard;
    @Bind(R.id.listView)
    ListView mListView;

    /**
     * Quantity for the single-product path. It starts at 1 in initDatas.
     */
    private int mShopNumber;
    private UserUpdateBean mUserUpdateBean;
    /**
     * Address id taken from the address/mine reply. It is used on submit only when the intent
     * carries no nonzero addressId.
     */
    private int mId;
    /**
     * These defaults are replaced in initDatas by getStringExtra, which returns null for an absent
     * extra; that is why the display code checks for null.
     */
    private String mName = "姓名 :";
    private String mAddress = "地址 ：";
    private String mPhone = "";
    /**
     * Shipping fee added to the single-product total. It is set to 0 in initDatas and not changed
     * elsewhere in this class.
     */
    private int mFreight;
    /**
     * Order mode from the "code" extra. 101 uses the cart list for prices and submission, and any
     * other value uses the single product held in Contact; 1000 is only passed on to the address
     * screen.
     */
    private int mCode;
    /**
     * Local list filled from Contact.cartsBeanList at start; the adapter, the totals and
     * submission all read this list.
     */
    private List<ShopCardBean.CartsBean> mCartsBeanList;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_indent);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas() {
        mCode = getIntent().getIntExtra("code", 0);
        mName = getIntent().getStringExtra("name");
        mAddress = getIntent().getStringExtra("address");
        mPhone = getIntent().getStringExtra("phone");

        // A null address means the caller passed none, so the saved addresses are requested. The
        // reply lands in handler case 3, which may overwrite the name, address and phone set
        // below.
        if (mAddress == null) {
            params = new RequestParams();
            params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
            post("address/mine", params);
        }

        if (mCode == 101) {//购物车
            mLlNoShopCard.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }

        mCartsBeanList = new ArrayList<>();
        // An empty shared cart leaves the adapter with no rows.
        if (Contact.cartsBeanList.size() > 0) {
            mCartsBeanList.addAll(Contact.cartsBeanList);
        }
        ShopCardIndentAdapter adapter = new ShopCardIndentAdapter(mCartsBeanList);
        mListView.setAdapter(adapter);

        pullpost("qiniu/uptoken", params);

        // Both values must be set before getDrugInfo prints them and before setShopNum uses them
        // in the totals.
        mShopNumber = 1;
        mFreight = 0;
        getDrugInfo();

        int type = getIntent().getIntExtra("type", 0);

        setShopNum(mShopNumber);
        // type 1 shows the address panel at once, which also lets the submit button pass its
        // address check.
        if (type == 1) {
            mTvSelectPerson.setVisibility(View.GONE);
            mRlMeInfo.setVisibility(View.VISIBLE);
        }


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
    }

    /**
     * 价格的处理
     *
     * @param shopNum 商品数量
     */
    private void setShopNum(int shopNum) {

        // Cart mode ignores shopNum and sums price times quantity over the list. For example,
        // items at 10 × 2 and 4.5 × 1 give 24.5, and a coupon worth 5 makes the payable amount
        // 19.5, shown as "¥24.50" and "¥19.50". With an empty list no label changes.
        if (mCode == 101) {//购物车
            if (mCartsBeanList.size() > 0) {
                float pirce = 0;
                DecimalFormat df = new DecimalFormat("0.00");
                for (int j = 0; j < mCartsBeanList.size(); j++) {
                    ShopCardBean.CartsBean cartsBean = mCartsBeanList.get(j);
                    pirce += cartsBean.getPrice() * cartsBean.getQuantity();
                }

                double shoppingCardTotal = pirce;

                if (coupon != null) {
                    shoppingCardTotal = shoppingCardTotal - coupon.getCoupon().getMoney();
                }
                mTvAmount.setText("共" + mCartsBeanList.size() + "件商品");
                mTvAmountMoney.setText("¥" + df.format(shoppingCardTotal));
                mTvXiaoJi.setText("¥" + df.format(pirce));
                mTvFukuan.setText("¥" + df.format(shoppingCardTotal));

            }
        } else {

            // Single product: quantity times the shared unit price, plus freight. For example, 3 ×
            // 12.5 + 0 = 37.5 is shown as the subtotal "¥37.50", and a 5 coupon gives "¥32.50" to
            // pay. The count label written here is the one submission parses later.
            double total = shopNum * Contact.mMoney + mFreight;

            double shoppingCardTotal = total;

            if (coupon != null) {
                shoppingCardTotal = shoppingCardTotal - coupon.getCoupon().getMoney();
            }

            DecimalFormat df = new DecimalFormat("0.00");

            mTvFukuan.setText("¥" + df.format(shoppingCardTotal));
            mTvAmount.setText("共" + shopNum + "件商品");
            mTvNumber.setText("×" + shopNum);
            mTvNum.setText("" + shopNum);
            mTvAmountMoney.setText("¥" + df.format(shoppingCardTotal));
            mTvXiaoJi.setText("¥" + df.format(total));
        }

    }

    @Override
    public void setDatas() {
        setTitle("确认订单");
        setRightVisibility(View.VISIBLE);
        setRightResource(R.drawable.back_w);

    }

    @Override
    public void setListener() {
        // Every click goes to this activity's onClick, which tells the views apart by comparing
        // references.
        mIvBack.setOnClickListener(this);
        mLlUserContent.setOnClickListener(this);
        mBtnAdd.setOnClickListener(this);
        mBtnDelete.setOnClickListener(this);
        mRlCommit.setOnClickListener(this);
        mTvCoupon.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }


    Coupon.UserCouponsBean coupon;

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mLlUserContent) {
            // The address screen receives the order mode, and this screen finishes at once instead
            // of waiting for a result.
            intent = new Intent(this, MyAddress_Activity.class);

            if (mCode == 101) {//购物车
                intent.putExtra("code", 101);
            } else if (mCode == 1000) {
                intent.putExtra("code", 1000);
            } else {
                intent.putExtra("code", 1);
            }
            Jump(intent);
            finish();
        } else if (v == mTvCoupon) {
            // Passes the subtotal text with the currency sign removed, so "¥37.50" becomes
            // "37.50". Request code 100 is matched in onActivityResult.
            intent = new Intent(this, MyCouponActivity.class);
            intent.putExtra("money", mTvXiaoJi.getText().toString().replace("¥", ""));
            Jump(intent, 100);
        } else if (v == mBtnAdd) {
            mShopNumber++;
            setShopNum(mShopNumber);
        } else if (v == mBtnDelete) {
            // The quantity never goes below 1.
            if (mShopNumber > 1) {
                mShopNumber--;
            } else {
                mShopNumber = 1;
            }
            setShopNum(mShopNumber);
        } else if (v == mRlCommit) {//提交订单


            // In this class the address panel is made visible only when type is 1 or the address
            // list came back non-empty, so its visibility marks whether an address is present.
            if (mRlMeInfo.getVisibility() == View.GONE) {
                ToastUtil.showShort(this, "请去添加地址");
            } else {
                if (mCode == 101) {//购物车的
                    // Joins the cart item ids with commas and drops the trailing comma, so ids 7
                    // and 9 give "7,9".
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < mCartsBeanList.size(); i++) {
                        ShopCardBean.CartsBean cartsBean = mCartsBeanList.get(i);
                        int id = cartsBean.getId();
                        stringBuffer.append(id + ",");
                    }
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                    params = new RequestParams();
                    params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());

                    // A nonzero addressId extra takes precedence over mId. Reading the extra again
                    // with id as the default yields that same value.
                    int id = getIntent().getIntExtra("addressId", 0);
                    if (id == 0) {
                        params.put("addressId", mId);
                    } else {
                        params.put("addressId", getIntent().getIntExtra("addressId", id));
                    }
                    params.put("cartIds", stringBuffer.toString());

                    if (coupon != null) {
                        params.put("productOrder.userCoupon.id", coupon.getCoupon().getId());
                    }
                    post("shop/product-order/save", params);

                } else {


                    int id = getIntent().getIntExtra("addressId", 0);


                    params = new RequestParams();
                    params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
                    if (id == 0) {
                        params.put("addressId", mId);
                    } else {
                        params.put("addressId", getIntent().getIntExtra("addressId", id));
                    }

                    // productSize is parsed from the count label that setShopNum writes, so it
                    // matches the displayed quantity.
                    params.put("productId", Contact.shopId);
                    params.put("productSize", Integer.valueOf(mTvNum.getText().toString()).intValue());
                    if (coupon != null) {
                        params.put("productOrder.userCoupon.id", coupon.getCoupon().getId());
                    }

                    post("shop/product-order/save", params);

                }
            }


        }

    }


    @Override
    public void OnReceive(String requestname, String response) {

        // Wraps the raw reply and sends it to mHandler, which was created with the activity, so
        // handling runs on the thread that owns the views. A request name not listed leaves what
        // at 0, and no case matches 0.
        Message msg = new Message();
        msg.obj = response;
        if (requestname.equals("shop/product-order/save")) {//提交订单

            msg.what = 2;
        } else if (requestname.equals("shop/product-order/save")) {
            msg.what = 2;
        } else if (requestname.equals("address/mine")) {
            msg.what = 3;
        }
        mHandler.sendMessage(msg);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://提交订单
                    mUserUpdateBean = JSON.parseObject(msg.obj.toString(), UserUpdateBean.class);
                    if (mUserUpdateBean != null && mUserUpdateBean.getStatus().equals("1")) {


                        int orderId = Integer.valueOf(mUserUpdateBean.getMsg());

                        intent = new Intent(Indent_Activity.this, WebZyH5Activity.class);
                        intent.putExtra("title", "订单支付");
                        intent.putExtra("url", "https://api.shop.example/productOrder/pay.jsp?id=" + orderId + "&myLat=" + Contact.latitude + "&myLng=" + Contact.longitude);
                        Jump(intent);
                        finish();
                    }

                    break;
                case 2://产品订单提交
                    // Status "1" means the order was saved and msg holds the new order id. That id
                    // goes into the payment page address along with the shared coordinates, the
                    // web screen opens, and this screen closes. Any other status shows the
                    // server's msg as a toast.
                    mUserUpdateBean = JSON.parseObject(msg.obj.toString(), UserUpdateBean.class);
                    if (mUserUpdateBean != null && mUserUpdateBean.getStatus().equals("1")) {


                        int shopOrderId = Integer.valueOf(mUserUpdateBean.getMsg());

                        intent = new Intent(Indent_Activity.this, WebZyH5Activity.class);
                        intent.putExtra("title", "订单支付");
                        intent.putExtra("url", "https://api.shop.example/productOrder/pay.jsp?id=" + shopOrderId + "&myLat=" + Contact.latitude + "&myLng=" + Contact.longitude);
                        Jump(intent);
                        finish();

                    } else {


                        if (!mUserUpdateBean.getStatus().equals("1")) {
                            ToastUtil.showShort(Indent_Activity.this, mUserUpdateBean.getMsg());
                        }

                    }

                    break;

                case 3://我的地址，优先显示默认地址

                    // A single address is shown directly. After that, every entry flagged as
                    // default overwrites the fields and mId, so the last default wins. The address
                    // line joins province, city and district with hyphens.
                    AddressMineBean addressMineBean = JSON.parseObject(msg.obj.toString(), AddressMineBean.class);

                    if (addressMineBean != null) {
                        if (addressMineBean.getStatus().equals("1")) {
                            if (addressMineBean.getAddresses() != null && addressMineBean.getAddresses().size() > 0) {

                                mTvSelectPerson.setVisibility(View.GONE);
                                mRlMeInfo.setVisibility(View.VISIBLE);
                                if (addressMineBean.getAddresses().size() == 1) {

                                    AddressMineBean.AddressesBean addressesBean = addressMineBean.getAddresses().get(0);
                                    mId = addressesBean.getId();
                                    mTvName.setText(addressesBean.getName());
                                    mTvAddress.setText(addressesBean.getProvince() + "-" + addressesBean.getCity() + "-" + addressesBean.getDistrict());
                                    mTvPhone.setText(addressesBean.getMobile());
                                }


                                for (int i = 0; i < addressMineBean.getAddresses().size(); i++) {

                                    AddressMineBean.AddressesBean addressesBean = addressMineBean.getAddresses().get(i);

                                    if (addressesBean.isIsDefault()) {
                                        mId = addressesBean.getId();
                                        mTvName.setText(addressesBean.getName());
                                        mTvAddress.setText(addressesBean.getProvince() + "-" + addressesBean.getCity() + "-" + addressesBean.getDistrict());
                                        mTvPhone.setText(addressesBean.getMobile());
                                    }
                                }
                            }

                        }
                    }
            }


        }

        ;

    };


    /**
     * Shows the single product from the shared Contact values. The image loads only when a URL is
     * present, the price is shown with two decimals (12.5 as "¥12.50"), and the current quantity
     * and freight are shown too.
     */
    private void getDrugInfo() {//获取药品的信息
        if (Contact.mImg != null) {
            ImageLoader.getInstance().displayImage(Contact.mImg, mIv);
        }

        DecimalFormat df = new DecimalFormat("0.00");
        mTvMoneny.setText("¥" + df.format(Contact.mMoney));

        mTvTitle.setText(Contact.mName);
        mTvNumber.setText("x" + mShopNumber);
        mTvYunfei.setText("" + mFreight);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result for request 100 is applied; a cancelled pick keeps the earlier
        // coupon. A returned coupon relabels the coupon view and reprices through setShopNum.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {

                coupon = (Coupon.UserCouponsBean) data.getSerializableExtra("data");

                if (coupon != null) {
                    mTvCoupon.setText(coupon.getCoupon().getTitle());
                    setShopNum(mShopNumber);
                }
            }
        }
    }

}
