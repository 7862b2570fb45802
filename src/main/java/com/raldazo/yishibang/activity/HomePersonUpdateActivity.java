/*
 * Lets the user edit one member's name, sex, age and phone, and then either save them or mark the
 * member as the default. Starting values, the member id and the member's list position arrive as
 * intent extras in initDatas. Name and phone are edited in EditTextName_Activity and come back
 * through onActivityResult, while sex and age are picked from popups anchored under the top bar.
 * Saving validates the shown texts and posts member/update; the default row posts
 * member/updateDefault. OnReceive tags each response by its request name and hands it to mHandler,
 * which parses it and, on status "1", jumps to HomePersonActivity and finishes.
 */
package com.raldazo.yishibang.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

public class HomePersonUpdateActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Each code serves both as the request code and as the result code expected back, so
     * onActivityResult accepts a result only when the two match.
     */
    private static final int USER_NAME = 100;
    private static final int USER_PHONE = 101;
    @Bind(R.id.ivBack)
    ImageView mIvBack;
    @Bind(R.id.tvTitle)
    TextView mTvTitle;
    @Bind(R.id.tv_save)
    TextView mTvSave;
    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;
    @Bind(R.id.tvString)
    TextView mTvString;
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
    @Bind(R.id.llNor)
    RelativeLayout mLlNor;
    private TextView mTvMan;
    private TextView mTvWoman;
    private TextView mCancel;
    /**
     * Member id taken from the intent and sent with both requests; it is 0 if the extra is absent.
     */
    private int mId;
    private PopupWindow mChooseSexWindow;
    private String mAge;
    private ListView mLvAge;
    private List<String> mListAge;
    private PopupWindow mChooseAgeWindow;
    /**
     * Value sent to the server as member.male: true for the male label, false for the female
     * label. It is set only while saving.
     */
    private boolean mSex;
    private UserUpdateBean mUserUpdateBean;
    /**
     * Position of this member, compared with Contact.norPosition and stored into it.
     */
    private int mPosition;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_addperson);
    }

    @Override
    public void initViews() {
        // Every bound field stays null until this call, so it has to run before any of them is
        // used.
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas() {
        String title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        String name = getIntent().getStringExtra("name");
        // Missing extras fall back to male and age 0, so a member with no age extra shows "0" in
        // the age field.
        boolean male = getIntent().getBooleanExtra("sex", true);
        String phone = getIntent().getStringExtra("phone");
        int age = getIntent().getIntExtra("age", 0);
        mId = getIntent().getIntExtra("id", 0);

        mPosition = getIntent().getIntExtra("position",0);

        // If this member already sits at Contact.norPosition, the default row is hidden; for
        // example, norPosition 2 and position 2 hide it.
        if (Contact.norPosition == mPosition) {
            mLlNor.setVisibility(View.GONE);
        }

        mTvName.setText(name);
        if (male) {
            mTvSex.setText("男");
        } else {
            mTvSex.setText("女");
        }
        mTvPhone.setText(phone);
        // Turns the int into text, for example 30 becomes "30"; save later parses it back.
        mTvAge.setText(age + "");

        // Choices for the age popup are the strings "0" through "99", one hundred entries whose
        // index equals their value.
        mListAge = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            mListAge.add(i + "");
        }

    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        // Every row routes to this activity's onClick, which tells the rows apart by identity.
        mIvBack.setOnClickListener(this);
        mRlName.setOnClickListener(this);
        mRlSex.setOnClickListener(this);
        mRlAge.setOnClickListener(this);
        mRlPhone.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mLlNor.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mRlName) {
            // Jump is called with USER_NAME as the request code, so the edited name returns
            // through onActivityResult under that code.
            Intent intent = new Intent(this, EditTextName_Activity.class);
            intent.putExtra("type", 1);
            intent.putExtra("code", USER_NAME);
            intent.putExtra("title", "填写姓名");
            Jump(intent, USER_NAME);
        } else if (v == mRlSex) {
            showSelectorSexPop();
        } else if (v == mRlAge) {
            showSelectorAgePop();
        } else if (v == mRlPhone) {
            Intent intent = new Intent(this, EditTextName_Activity.class);
            intent.putExtra("type", 2);
            intent.putExtra("code", USER_PHONE);
            intent.putExtra("title", "电话号码");
            Jump(intent, USER_PHONE);
        } else if (v == mTvSave) {
            // Checks run in the order name, age, sex, phone and stop at the first empty one with a
            // toast, so only one message shows per tap.
            String name = mTvName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showShort(this, "姓名不能为空");
            } else {
                String age = mTvAge.getText().toString().trim();
                if (TextUtils.isEmpty(age)) {
                    ToastUtil.showShort(this, "年龄不能为空");
                } else {
                    String sex = mTvSex.getText().toString().trim();
                    if (TextUtils.isEmpty(sex)) {
                        ToastUtil.showShort(this, "性别不能为空");
                    } else {
                        // Converts the shown label back into the boolean field that is posted.
                        if (sex.equals("男")) {
                            mSex = true;
                        } else if (sex.equals("女")) {
                            mSex = false;
                        }
                        String phone = mTvPhone.getText().toString().trim();
                        if (TextUtils.isEmpty(phone)) {
                            ToastUtil.showShort(this, "手机号码不能为空");
                        } else if (!Contact.isMobileNO(phone)) {
                            ToastUtil.showShort(this, "手机号码格式有误,请重新输入");
                        } else {
                            params = new RequestParams();
                            params.put("id", mId);
                            params.put("member.name", name);
                            // mTvAge is only ever set from initDatas or from the age list, so it
                            // holds digits; for example "25" becomes 25.
                            int ageNum = Integer.valueOf(age);
                            params.put("member.age", ageNum);
                            params.put("member.male", mSex);
                            params.put("member.mobile", phone);
                            post("member/update", params);
                        }
                    }
                }
            }
        } else if (v == mLlNor) {
            // Only the access token and the id are sent here, so edited fields that have not been
            // saved are not included.
            params = new RequestParams();
            params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
            params.put("id", mId);
            post("member/updateDefault", params);
        }
    }

    /**
     * Created during construction, this Handler runs its messages on the thread that created the
     * activity. what 1 is the update reply and what 2 is the default reply. A status other than
     * "1" leaves the screen open with no message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mUserUpdateBean = JSON.parseObject(msg.obj.toString(), UserUpdateBean.class);
                    if (mUserUpdateBean != null) {
                        if (mUserUpdateBean.getStatus().equals("1")) {
                            ToastUtil.showShort(HomePersonUpdateActivity.this, mUserUpdateBean.getMsg());
                            Jump(HomePersonActivity.class);
                            finish();
                        }
                    }
                    break;
                case 2:
                    mUserUpdateBean = JSON.parseObject(msg.obj.toString(), UserUpdateBean.class);
                    if (mUserUpdateBean != null) {
                        if (mUserUpdateBean.getStatus().equals("1")) {
                            ToastUtil.showShort(HomePersonUpdateActivity.this, "设为默认联系人");

                            Contact.norPosition=-1;
                            // Records this member's position as the default, which later makes
                            // initDatas hide the default row for this member.
                            Contact.norPosition=mPosition;
                            Jump(HomePersonActivity.class);
                            finish();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void OnReceive(String requestname, String response) {
        // The response text travels in msg.obj. An unknown request name leaves what at 0, which
        // the handler's switch ignores.
        Message msg = new Message();
        msg.obj = response;
        if (requestname.equals("member/update")) {
            msg.what = 1;
        } else if (requestname.equals("member/updateDefault")) {
            msg.what = 2;
        }
        mHandler.sendMessage(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match before data is read, so returns carrying any other result code
        // change nothing.
        if (requestCode == USER_NAME && resultCode == USER_NAME) {
            String name = data.getStringExtra("name");
            mTvName.setText(name);
        } else if (requestCode == USER_PHONE && resultCode == USER_PHONE) {
            String phone = data.getStringExtra("phone");
            mTvPhone.setText(phone);
        }
    }

    /**
     * The window is built only on the first call and reused after that, while a new list adapter
     * is attached on each call.
     */
    private void showSelectorAgePop() {
        View moreView = getLayoutInflater().inflate(R.layout.chooseage_pop, null);
        if (mChooseAgeWindow == null) {
            mChooseAgeWindow = new PopupWindow(moreView, ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT, true);
        }
        // Touching the popup's background dismisses it; returning false leaves the touch
        // unconsumed.
        moreView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mChooseAgeWindow.dismiss();
                return false;
            }
        });
        mChooseAgeWindow.showAsDropDown(mRlTop, 0, 0);
        mLvAge = (ListView) moreView.findViewById(R.id.lv_age);
        mLvAge.setAdapter(new Age_Adapter(this, mListAge));
        mLvAge.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shows the picked entry as the age text; the number is parsed only when saving.
        mAge = (String) parent.getItemAtPosition(position);
        mTvAge.setText("" + mAge);
        mChooseAgeWindow.dismiss();
    }

    /**
     * Each choice in the sex popup sets the label that save converts into mSex, and cancel or a
     * background touch only dismisses the popup.
     */
    private void showSelectorSexPop() {
        View moreView = getLayoutInflater().inflate(R.layout.choosesex_pop, null, false);
        if (mChooseSexWindow == null) {
            mChooseSexWindow = new PopupWindow(moreView);
            mChooseSexWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            mChooseSexWindow.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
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
        // Sets the male label, which save maps to true.
        mTvMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvSex.setText("男");
                mChooseSexWindow.dismiss();
            }
        });
        // Sets the female label, which save maps to false.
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
