/*
 * Lists the user's saved addresses and handles what follows from them: adding an address, deleting
 * one, setting the default, and creating or confirming a shop order. Each server call builds
 * RequestParams with an access token and posts them under a request name. OnReceive maps that name
 * to a message code for the Handler, which parses the JSON and either updates the list or moves to
 * another screen. The launching intent's code and shopId are read once in initDatas and steer both
 * the adapter and the extras given to the add-address screen.
 */
package com.raldazo.yishibang.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.renlera.base.activity.BaseActivity;
import com.renlera.utils.Contact;
import com.renlera.utils.ToastUtil;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.AddressAdapter;
import com.raldazo.yishibang.bean.AddressMineBean;
import com.raldazo.yishibang.bean.UserUpdateBean;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class MyAddress_Activity extends BaseActivity {

    @Bind(R.id.ivBack)
    ImageView mIvBack;
    @Bind(R.id.lv_address)
    ListView mLvAddress;
    @Bind(R.id.bt_insertAddress)
    Button mBtInsertAddress;
    @Bind(R.id.bt_insertNewAddress)
    Button mBtInsertNewAddress;
    @Bind(R.id.rl_null)
    RelativeLayout mRlNull;
    private AddressMineBean.AddressesBean mAddressesBean;
    /**
     * Launch mode from the intent's code extra, 0 when absent. onClick forwards 101, 1, 1000 and
     * 102 as the type extra.
     */
    private int mCode;
    /**
     * Backing list shared with the adapter. The Handler refills it in place, so the adapter shows
     * the new rows after notifyDataSetChanged.
     */
    private List<AddressMineBean.AddressesBean> mList;
    private AddressAdapter mAddressAdapter;
    private UserUpdateBean mUserUpdateBean;
    private int mShopId;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_myaddress);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas() {
        mCode = getIntent().getIntExtra("code", 0);
        mShopId = getIntent().getIntExtra("shopId", 0);
        mList = new ArrayList<>();
        // The adapter receives this activity along with the list, the launch code and the shop id.
        mAddressAdapter = new AddressAdapter(this, mList, mCode,mShopId);
        getMineAddressList();
        // The list is still empty here because only the Handler fills it, so the placeholder shows
        // until the address reply arrives.
        if (mList.size() == 0) {
            mRlNull.setVisibility(View.VISIBLE);
        } else {
            mLvAddress.setVisibility(View.VISIBLE);
            mRlNull.setVisibility(View.GONE);
        }
        mLvAddress.setAdapter(mAddressAdapter);
    }

    private void getMineAddressList() {
        params = new RequestParams();
        params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
        post("address/mine", params);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        mIvBack.setOnClickListener(this);
        mBtInsertAddress.setOnClickListener(this);
        mBtInsertNewAddress.setOnClickListener(this);

        mLvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mBtInsertAddress || v == mBtInsertNewAddress) {
            intent = new Intent(this, SettingAddress.class);
            // Codes other than these four add no type extra. Only 102 also copies des, and copies
            // the id extra under the name no.
            if (mCode == 101) {
                intent.putExtra("type", 101);
            } else if (mCode == 1) {
                intent.putExtra("type", 1);
            } else if (mCode == 1000) {
                intent.putExtra("type", 1000);
            } else if (mCode == 102) {
                intent.putExtra("type", 102);
                intent.putExtra("des", getIntent().getStringExtra("des")).putExtra("no", getIntent().getStringExtra("id"));
            }
            intent.putExtra("code", 2);
            intent.putExtra("title", "新增地址");
            Jump(intent);
            // The list screen closes after starting the add screen, so it is not left on the back
            // stack.
            finish();
        }
    }

    /**
     * Each case parses the reply text from msg.obj. In cases 2 to 5 a null parse result returns
     * early, and a status other than "1" does nothing.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            AddressMineBean addressMineBean;
            switch (msg.what) {
                case 1:
                    addressMineBean = JSON.parseObject(msg.obj.toString(), AddressMineBean.class);
                    mAddressesBean = new AddressMineBean.AddressesBean();
                    if (addressMineBean != null && addressMineBean.getStatus().equals("1")) {
                        // A successful reply with addresses replaces the list contents. A
                        // successful reply with none shows the empty-state view without clearing
                        // the old rows.
                        if (addressMineBean.getAddresses() != null && addressMineBean.getAddresses().size() > 0) {
                            mRlNull.setVisibility(View.GONE);
                            mLvAddress.setVisibility(View.VISIBLE);
                            mList.clear();
                            mList.addAll(addressMineBean.getAddresses());
                        } else {
                            mRlNull.setVisibility(View.VISIBLE);
                        }
                    }
                    // This runs even when the status is not "1", redrawing the list with whatever
                    // it already holds.
                    mAddressAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    mUserUpdateBean = JSON.parseObject(msg.obj.toString(), UserUpdateBean.class);
                    if (mUserUpdateBean == null) {
                        return;
                    }
                    if (mUserUpdateBean.getStatus().equals("1")) {
                        ToastUtil.showShort(MyAddress_Activity.this, mUserUpdateBean.getMsg());
                        // After a successful delete, the screen restarts with its own launching
                        // intent and closes this instance, so the list is fetched again with the
                        // same code and shopId.
                        Jump(getIntent());
                        finish();
                    }
                    break;
                case 3:
                    mUserUpdateBean = JSON.parseObject(msg.obj.toString(), UserUpdateBean.class);
                    if (mUserUpdateBean == null) {
                        return;
                    }
                    if (mUserUpdateBean.getStatus().equals("1")) {
                        // Changing the default re-requests the whole list instead of editing rows
                        // locally.
                        getMineAddressList();
                    }
                    break;
                case 4:
                    mUserUpdateBean = JSON.parseObject(msg.obj.toString(), UserUpdateBean.class);
                    if (mUserUpdateBean == null) {
                        return;
                    }
                    if (mUserUpdateBean.getStatus().equals("1")) {
                        // On success msg carries the new order id. A non-numeric msg makes
                        // Integer.valueOf throw NumberFormatException.
                        int shopOrderId = Integer.valueOf(mUserUpdateBean.getMsg());
                        intent = new Intent(MyAddress_Activity.this,WebZyH5Activity.class);
                        intent.putExtra("title","订单详情");
                        // The order page receives the order id and the current coordinates from
                        // Contact in its query.
                        intent.putExtra("url","http://api.service.example/productOrder/view.jsp?id="+shopOrderId+"&myLat="+Contact.latitude+"&myLng="+Contact.longitude);
                        Jump(intent);
                        finish();
                    }
                    break;
                case 5:
                    mUserUpdateBean = JSON.parseObject(msg.obj.toString(), UserUpdateBean.class);
                    if (mUserUpdateBean == null) {
                        return;
                    }
                    if (mUserUpdateBean.getStatus().equals("1")) {
                        // Same flow as case 4, but the id opens the payment page instead of the
                        // details page.
                        int shopOrderId = Integer.valueOf(mUserUpdateBean.getMsg());
                        intent = new Intent(MyAddress_Activity.this,WebZyH5Activity.class);
                        intent.putExtra("title","立即支付");
                        intent.putExtra("url","http://api.service.example/productOrder/pay.jsp?id="+shopOrderId+"&myLat="+Contact.latitude+"&myLng="+Contact.longitude);
                        Jump(intent);
                        finish();
                    }
                    break;
            }
        }
    };

    @Override
    public void OnReceive(String requestname, String response) {
        Message msg = new Message();
        msg.obj = response;
        // These names must match those passed to post. An unmatched name leaves what at 0, which
        // no case handles.
        if (requestname.equals("address/mine")) {
            msg.what = 1;
        } else if (requestname.equals("address/delete")) {
            msg.what = 2;
        } else if (requestname.equals("address/updateDefault")) {
            msg.what = 3;
        } else if (requestname.equals("shop/product-order/save")) {
            msg.what = 4;
        } else if (requestname.equals("shop/product-order/confirm")) {
            msg.what = 5;
        }
        mHandler.sendMessage(msg);
    }

    /**
     * Deletes the address with this id using the given token. The reply is handled as code 2.
     */
    public void deleteAddress(String token, int id) {
        params = new RequestParams();
        params.put("accessToken", token);
        params.put("id", id);
        post("address/delete", params);
    }

    /**
     * Marks the address with this id as default. The reply is handled as code 3, which reloads the
     * list.
     */
    public void setNorAddress(String accessToken, int id) {
        params = new RequestParams();
        params.put("accessToken", accessToken);
        params.put("id", id);
        post("address/updateDefault", params);
    }

    /**
     * Creates a shop order for the chosen address from the cart ids passed in the launching intent
     * as ids. The reply is handled as code 4.
     */
    public void postShoppingPay(int addressId){
        params = new RequestParams();
        params.put("accessToken",Contact.userLoginBean.getAccessToken().getAccessToken());
        params.put("addressId",addressId);
        params.put("cartIds",getIntent().getStringExtra("ids"));
        post("shop/product-order/save",params);
    }
}
