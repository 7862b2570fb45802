/*
 * Lets the user fill in a contact name, phone, region, detailed address and postal code, then
 * creates or updates a shipping address on the server. Extras read in initDatas prefill the form
 * and pick the mode: "code" 1 posts to address/update with the given "id", and 2 posts to
 * address/save. Save checks the five inputs in order and stops at the first empty one with a
 * toast. The reply comes back through OnReceive, goes to mHandler by request name, and on status
 * "1" the screen opens the address list and closes itself. The region comes from a three-wheel
 * picker whose choice fills mProvince, mCity and mArea.
 */
package com.raldazo.yishibang.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.renlera.base.activity.BaseActivity;
import com.renlera.utils.Contact;
import com.renlera.utils.ToastUtil;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.UserUpdateBean;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.loopj.android.http.RequestParams;

public class SettingAddress extends BaseActivity {

    /**
     * Prefill values and the mode, taken from the launching intent in initDatas; mCode and mId are
     * 0 when their extras are absent.
     */
    private String mName;
    private String mZip;
    private String mAddress;
    private String mPhone;
    private int mCode;
    private int mId;
    private String mTitle;
    private String mAddr;


    // 返回
    @Bind(R.id.ivBack)
    ImageView mIvBack;
    // 保存
    @Bind(R.id.tv_save)
    TextView mTvSave;
    // 顶部布局
    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;
    //姓名
    @Bind(R.id.ed_name)
    EditText mEdName;
    //电话号码
    @Bind(R.id.ed_phone)
    EditText mEdPhone;
    //选择
    @Bind(R.id.ed_from)
    TextView mTvFrom;
    //地址
    @Bind(R.id.ed_address)
    EditText mEdAddress;
    //邮政编码
    @Bind(R.id.ed_youzheng)
    EditText mEdYouzheng;
    @Bind(R.id.tvTitle)
    TextView mTvTitle;
    /**
     * Inputs captured on each Save tap. mProvince, mCity and mArea are set only by the picker and
     * stay null until it confirms a choice.
     */
    private String mInputName;
    private String mInputPhone;
    private String mFrom;
    private String mInputAddress;
    private String mYouZheng;
    private String mProvince;
    private String mCity;
    private String mArea;
    private CityPicker cityPicker;//picker
    /**
     * Last parsed server reply, replaced on each save or update response.
     */
    private UserUpdateBean mUserUpdateBean;

    /**
     * Stays -1 when the caller passes no "type". A save then opens the address list without a
     * "code" extra; an update passes it as "code" either way. The extras "des" and "no" (a
     * prescribed order's remark and number, mode 102) go back to the list as "des" and "id".
     */
    private int  mType;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_settingaddress);
    }

    @Override
    public void initViews() {
        // Fills the @Bind fields, so it must run before any of them is touched.
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas() {
        mName = getIntent().getStringExtra("name");
        mZip = getIntent().getStringExtra("zip");
        mAddress = getIntent().getStringExtra("address");
        mPhone = getIntent().getStringExtra("phone");
        // With no "code" extra this is 0, and Save then validates the form but sends nothing,
        // since only 1 and 2 post.
        mCode = getIntent().getIntExtra("code",0);
        mId = getIntent().getIntExtra("id",0);
        mTitle = getIntent().getStringExtra("title");
        mAddr = getIntent().getStringExtra("addr");
        mType = getIntent().getIntExtra("type",-1);

        mTvTitle.setText(mTitle);
    }

    @Override
    public void setDatas() {
        // A missing extra gives a null string, which leaves that field empty.
        mEdName.setText(mName);
        mEdPhone.setText(mPhone);
        mTvFrom.setText(mAddress);
        mEdYouzheng.setText(mZip);
        mTvFrom.setText(mAddress);
        mEdAddress.setText(mAddr);
    }

    @Override
    public void setListener() {
        // Both views go to onClick, which tells them apart by comparing references.
        mTvFrom.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {

        if (v == mTvFrom) {
            /** 隐藏输入法*/
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding the keyboard first keeps it from covering the picker dialog.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            showSelectHomeDialog();
        } else if (v == mTvSave) {
            // Checks run name, phone, region text, detailed address, zip. Only the first empty one
            // is reported, and nothing is posted until all five pass.
            mInputName = mEdName.getText().toString().trim();
            //姓名
            if (TextUtils.isEmpty(mInputName)){
                ToastUtil.showShort(this,"请输入姓名");
            }else{
                mInputPhone = mEdPhone.getText().toString().trim();
                //电话号码是否为空
                if (TextUtils.isEmpty(mInputPhone)){
                    ToastUtil.showShort(this,"请输入电话号码");
                }else{
                    mFrom = mTvFrom.getText().toString().trim();
                    //省份是否为空
                    if (TextUtils.isEmpty(mFrom)){
                        ToastUtil.showShort(this,"请设置省份-城市-区");
                    }else{
                        mInputAddress = mEdAddress.getText().toString();
                        //详细地址是否为空
                        if (TextUtils.isEmpty(mInputAddress)){
                            ToastUtil.showShort(this,"请输入详细地址");
                        }else{
                            mYouZheng = mEdYouzheng.getText().toString().trim();
                            //邮政编码是否为空
                            if (TextUtils.isEmpty(mYouZheng)){
                                ToastUtil.showShort(this,"请输入邮政编码");
                            }else{
                                if (mCode== 1){
                                    // Province, city and district go out only when picked here.
                                    params = new RequestParams();
                                    params.put("accessToken",Contact.userLoginBean.getAccessToken().getAccessToken());
                                    // id is the "id" extra, 0 if the caller gave none.
                                    params.put("id",mId);
                                    params.put("address.mobile", mInputPhone);
                                    params.put("address.addr", mInputAddress);
                                    params.put("address.name",mInputName);
                                    params.put("address.province", mProvince);
                                    params.put("address.city", mCity);
                                    params.put("address.district", mArea);
                                    params.put("address.zip", mYouZheng);
                                    // The reply comes back through OnReceive under the same name
                                    // and is handled as message 2.
                                    post("address/update", params);
                                }else if (mCode == 2){
                                    params = new RequestParams();
                                    params.put("address.mobile", mInputPhone);
                                    params.put("address.addr", mInputAddress);
                                    params.put("address.province", mProvince);
                                    params.put("address.city", mCity);
                                    params.put("address.district", mArea);
                                    params.put("address.name",mInputName);
                                    params.put("accessToken",Contact.userLoginBean.getAccessToken().getAccessToken());
                                    params.put("address.zip",mYouZheng);
                                    // The reply comes back through OnReceive as "address/save" and
                                    // is handled as message 1.
                                    post("address/save", params);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Built while the activity is constructed, so messages run on that thread's looper, where
     * views can be updated and screens started.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mUserUpdateBean = JSON.parseObject(msg.obj.toString(), UserUpdateBean.class);
                    // Any status other than "1" leaves the screen open with no message.
                    if (mUserUpdateBean.getStatus().equals("1")){
                        ToastUtil.showShort(SettingAddress.this, mUserUpdateBean.getMsg());
                        // Example: opened with type 102, the list gets code 102 plus the remark
                        // and number; opened without a type, the list opens with no extras.
                        if (mType != -1) {
                            intent = new Intent(SettingAddress.this,MyAddress_Activity.class);
                            intent.putExtra("code",mType);
                            intent.putExtra("des", getIntent().getStringExtra("des")).putExtra("id", getIntent().getStringExtra("no"));
                            Jump(intent);
                        }else {
                            Jump(MyAddress_Activity.class);
                        }
                        // Finishing after the jump means Back from the list does not return to the
                        // filled form.
                        finish();
                    }
                    break;
                case 2:
                    // what 2 comes from "address/update". On success it returns to the list with
                    // the caller's pick mode as "code".
                    mUserUpdateBean = JSON.parseObject(msg.obj.toString(), UserUpdateBean.class);
                    if (mUserUpdateBean != null){
                        if (mUserUpdateBean.getStatus().equals("1")){
                            ToastUtil.showShort(SettingAddress.this, mUserUpdateBean.getMsg());
                            Jump(new Intent(SettingAddress.this, MyAddress_Activity.class).putExtra("code", mType)
                                    .putExtra("des", getIntent().getStringExtra("des")).putExtra("id", getIntent().getStringExtra("no")));
                            finish();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void OnReceive(String requestname, String response) {
        // A request name other than the two below leaves what at 0, which mHandler ignores.
        Message msg = new Message();
        msg.obj = response;
        if (requestname.equals("address/save")) {
            msg.what = 1;
        }else if (requestname.equals("address/update")) {
            msg.what = 2;
        }
        mHandler.sendMessage(msg);
    }

    // 三级联动
    private void showSelectHomeDialog() {
        // Built once and reused, so a later tap reopens the same wheels with the same listener.
        if (cityPicker == null) {
            // The builder presets the province, city and district the wheels start on, and only
            // the province wheel wraps around.
            cityPicker = new CityPicker.Builder(this)
                    .title("选择家乡")
                    .textSize(20)
                    .titleBackgroundColor("#b9b7b8")
                    .cancelTextColor("#FF4081")
                    .confirTextColor("#FF4081")
                    .province("江苏省")
                    .city("无锡市")
                    .district("滨湖区")
                    .textColor(Color.parseColor("#000000"))
                    .provinceCyclic(true)
                    .cityCyclic(false)
                    .districtCyclic(false)
                    .visibleItemsCount(7)
                    .itemPadding(10)
                    .build();

            cityPicker.setOnCityItemClickListener(new MyOnCityItemClickListener());
        }

        cityPicker.show();
    }

    private class MyOnCityItemClickListener implements CityPicker.OnCityItemClickListener {
        @Override
        public void onSelected(String... citySelected) {

            //省份
            mProvince = citySelected[0];
            //城市
            mCity = citySelected[1];
            //区县
            mArea = citySelected[2];
            String home = mProvince + "-" + mCity + "-" + mArea;

            mTvFrom.setText(home);
        }
    }
}
