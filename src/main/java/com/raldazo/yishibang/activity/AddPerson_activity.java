/*
 * Lets the user enter a person's name, sex, age and phone and saves them to the server as a
 * member. Name and phone come back from EditTextName_Activity through onActivityResult, while sex
 * and age are picked in full-screen popups shown below the top bar. Saving checks each field in
 * turn and sends member/save with the user's access token. The reply goes through OnReceive to
 * mHandler on the main thread. The code extra decides what follows a successful save: 1 opens
 * HomePersonActivity, 2 opens Consult_Activity with the entered details, and the screen then
 * closes.
 */
package com.raldazo.yishibang.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.renlera.base.activity.BaseActivity;
import com.renlera.utils.Contact;
import com.renlera.utils.ToastUtil;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.Age_Adapter;
import com.raldazo.yishibang.bean.UserUpdateBean;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class AddPerson_activity extends BaseActivity {

    @Bind(R.id.ivBack)
    ImageView mIvBack;
    @Bind(R.id.tv_save)
    TextView mTvSave;
    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.rl_name)
    RelativeLayout mRlName;
    @Bind(R.id.tv_sex)
    TextView mTvSex;
    @Bind(R.id.rl_sex)
    RelativeLayout mRlSex;
    @Bind(R.id.tv_age)
    TextView mTvAge;
    @Bind(R.id.rl_age)
    RelativeLayout mRlAge;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.rl_phone)
    RelativeLayout mRlPhone;
    @Bind(R.id.tvTitle)
    TextView mTvTitle;
    @Bind(R.id.tvString)
    TextView mTvString;
    private PopupWindow mChooseAgeWindow;
    private List<String> mListAge;
    private ListView mLvAge;
    private PopupWindow mChooseSexWindow;
    private TextView mTvMan;
    private TextView mTvWoman;
    private TextView mCancel;
    /**
     * Last age tapped in the age popup; stays null until one is picked.
     */
    private String mAge;
    /**
     * Each of these is both the request code sent to the editor and the result code
     * onActivityResult requires back.
     */
    private static final int USER_NAME = 100;
    private static final int USER_PHONE = 101;
    /**
     * True for 男, false for 女; set only at save time from the text in mTvSex.
     */
    private boolean mSex;
    private String mName;
    private String mString;
    private String mTitle;
    /**
     * Mode from the caller's code extra, -1 when absent; 2 hides the llNor area and leads to
     * Consult_Activity after saving, 1 leads to HomePersonActivity.
     */
    private int mCode;
    private String mAgeText;
    private String mSexText;
    @Bind(R.id.llNor)
    RelativeLayout mLlNor;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_addperson);
    }

    @Override
    public void initViews() {
        // Fills every @Bind field; it must run before any of them is read, as initDatas does with
        // mLlNor.
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas() {
        mTitle = getIntent().getStringExtra("title");
        mString = getIntent().getStringExtra("String");
        mCode = getIntent().getIntExtra("code", -1);
        if(mCode==2){
            mLlNor.setVisibility(View.GONE);
        }
        mListAge = new ArrayList<>();
        // Ages offered run from 0 to 99 as strings, so any picked value parses as an integer when
        // saving.
        for (int i = 0; i < 100; i++) {
            mListAge.add(i + "");
        }
    }

    @Override
    public void setDatas() {
    }

    @Override
    public void setListener() {
        mIvBack.setOnClickListener(this);
        mRlName.setOnClickListener(this);
        mRlSex.setOnClickListener(this);
        mRlAge.setOnClickListener(this);
        mRlPhone.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
       // Clicks are matched by comparing the view with the bound fields, not by id.
       if(v==mIvBack){
           finish();
       }else if(v==mRlName){
           // Type 1 asks the editor for a name; USER_NAME is both the request code and the result
           // code expected back.
           Intent intent = new Intent(this, EditTextName_Activity.class);
           intent.putExtra("type", 1);//名字类型
           intent.putExtra("code", USER_NAME);
           intent.putExtra("title", "填写姓名");
           Jump(intent, USER_NAME);
       }else if(v==mRlSex){
           showSelectorSexPop();
       }else if(v==mRlAge){
           showSelectorAgePop();
       }else if(v==mRlPhone){
           Intent intent = new Intent(this, EditTextName_Activity.class);
           intent.putExtra("type", 2);//电话类型
           intent.putExtra("code", USER_PHONE);
           intent.putExtra("title", "电话号码");
           Jump(intent, USER_PHONE);
       }else if(v==mTvSave){
           // Checks name, age, sex, then phone, stopping at the first empty one with a toast; sex
           // is turned into mSex before the phone is checked.
           mName = mTvName.getText().toString().trim();
           if(TextUtils.isEmpty(mName)){
               ToastUtil.showShort(this,"姓名不能为空");
           }else {
               mAgeText = mTvAge.getText().toString().trim();
               if(TextUtils.isEmpty(mAgeText)){
                   ToastUtil.showShort(this,"年龄不能为空");
               }else {
                   mSexText = mTvSex.getText().toString().trim();
                   if(TextUtils.isEmpty(mSexText)){
                       ToastUtil.showShort(this,"性别不能为空");
                   }else {
                       if(mSexText.equals("男")){
                           mSex = true;
                       }else if(mSexText.equals("女")){
                           mSex = false;
                       }
                       String phone = mTvPhone.getText().toString().trim();
                       if(TextUtils.isEmpty(phone)){
                           ToastUtil.showShort(this,"电话号码不能为空");
                       }else {
                           //保存
                           params = new RequestParams();
                           params.put("member.name",mName);
                           params.put("member.male",mSex);
                           // Age goes out as a number. In this code the age text is set only by
                           // the popup's 0 to 99 entries, e.g. "35" gives 35.
                           params.put("member.age",Integer.valueOf(mAgeText).intValue());
                           params.put("member.mobile",phone);
                           params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
                           post("member/save", params);
                       }
                   }

               }
           }
       }
    }
    @Override
    public void OnReceive(String requestname, String response) {
        // Any other request path leaves what at 0, which mHandler ignores.
        Message msg = new Message();
        msg.obj = response;
        if(requestname.equals("member/save")){
            msg.what = 1;
        }
        mHandler.sendMessage(msg);
    }
    /**
     * Created on the activity's main thread, so the reply is parsed and the toast and navigation
     * happen there.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    UserUpdateBean userUpdateBean = JSON.parseObject(msg.obj.toString(), UserUpdateBean.class);
                    // Only status 1 counts as saved; any other reply shows nothing and the screen
                    // stays open.
                    if(userUpdateBean!=null&&userUpdateBean.getStatus().equals("1")){
                        ToastUtil.showShort(AddPerson_activity.this,userUpdateBean.getMsg());
                        if (mCode == 1){
                            Jump(HomePersonActivity.class);
                        }else if (mCode == 2){
                            // Passes the entered name, the sex text and the age last tapped in the
                            // popup on to Consult_Activity.
                            intent = new Intent(AddPerson_activity.this, Consult_Activity.class);
                            intent.putExtra("name",mName);
                            intent.putExtra("sex",mSexText);
                            intent.putExtra("age",mAge);
                            Jump(intent);
                        }
                        // The screen closes after every successful save, also when mCode is
                        // neither 1 nor 2.
                        finish();
                    }
                    break;
            }
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; the editor hands the value back under the name or phone extra.
        if(requestCode == USER_NAME&&resultCode==USER_NAME){
            String name = data.getStringExtra("name");
            mTvName.setText(name);
        }else if(requestCode==USER_PHONE&&resultCode==USER_PHONE){
            String phone = data.getStringExtra("phone");
            mTvPhone.setText(phone);
        }
    }

    /**
     * 选择年龄对话框
     */
    private void showSelectorAgePop() {
        // The window is built once and reused; it is focusable and fills the screen, so it takes
        // touches while open.
        View moreView = getLayoutInflater().inflate(R.layout.chooseage_pop, null);
        if (mChooseAgeWindow == null) {
            mChooseAgeWindow = new PopupWindow(moreView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        }
        // A touch on the popup's background closes it; returning false leaves the event
        // unconsumed.
        moreView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mChooseAgeWindow.dismiss();
                return false;
            }
        });
        // Shown directly below the top bar with no offset.
        mChooseAgeWindow.showAsDropDown(mRlTop, 0, 0);
        mLvAge = (ListView) moreView.findViewById(R.id.lv_age);
        mLvAge.setAdapter(new Age_Adapter(this, mListAge));
        mLvAge.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the tapped age for Consult_Activity as well as showing it in mTvAge.
                mAge = (String) parent.getItemAtPosition(position);
                mTvAge.setText("" + mAge);
                mChooseAgeWindow.dismiss();
            }
        });
    }

    /**
     * 展示选择性别的窗口
     */
    private void showSelectorSexPop() {
        View moreView = getLayoutInflater().inflate(R.layout.choosesex_pop, null, false);
        if (mChooseSexWindow == null) {
            // Built on first use with full-screen size and focus, the same setup as the age popup.
            mChooseSexWindow = new PopupWindow(moreView);
            mChooseSexWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            mChooseSexWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            mChooseSexWindow.setFocusable(true);
        }
        moreView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mChooseSexWindow.dismiss();
                return false;
            }
        });
        mChooseSexWindow.showAsDropDown(mRlTop, 0, 0);
        mTvMan = (TextView) moreView.findViewById(R.id.tv_man);
        mTvWoman = (TextView) moreView.findViewById(R.id.tv_woman);
        mCancel = (TextView) moreView.findViewById(R.id.tv_cancel);
        // The man and woman options write the exact strings that saving maps to mSex; cancel only
        // closes and leaves the earlier choice.
        mTvMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvSex.setText("男");
                mChooseSexWindow.dismiss();
            }
        });
        mTvWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvSex.setText("女");
                mChooseSexWindow.dismiss();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChooseSexWindow.dismiss();
            }
        });
    }


}
