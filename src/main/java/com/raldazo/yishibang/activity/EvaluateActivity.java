/*
 * Lets the user rate a doctor and leave a comment, then returns to the main screen once the server
 * accepts it. The rating bar listener copies each change into mRating. The commit button checks
 * the comment text and posts doctor-comment/save with the token, comment, score and the doctor id
 * from the intent. The reply reaches OnReceive, which tags it 1 and forwards it to mHandler; there
 * a status of "1" shows a toast, opens MainActivity and closes this screen.
 */
package com.raldazo.yishibang.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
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
import com.loopj.android.http.RequestParams;

public class EvaluateActivity extends BaseActivity implements RatingBar.OnRatingBarChangeListener {
    @Bind(R.id.ivBack)
    ImageView mIvBack;
    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;
    @Bind(R.id.tvName)
    TextView mTvName;
    @Bind(R.id.ratingBar)
    RatingBar mRatingBar;
    @Bind(R.id.edText)
    EditText mEdText;
    @Bind(R.id.btnCommit)
    Button mBtnCommit;

    /**
     * Holds the last rating the bar reported; it stays 0.0 if the user never touches the bar, and
     * that 0.0 is what gets posted.
     */
    private double mRating;

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            UserUpdateBean userUpdateBean;
            switch (msg.what) {
                case 1:// 评论
                    userUpdateBean = JSON.parseObject(msg.obj.toString(), UserUpdateBean.class);
                    if (userUpdateBean != null) {
                        // Any other status, or a reply the parser turns into null, leaves the
                        // screen open with no message.
                        if (userUpdateBean.getStatus().equals("1")) {
                            ToastUtil.showShort(EvaluateActivity.this,"评价成功");
                            Jump(MainActivity.class);
                            finish();
                        }
                    }
                    break;

                default:
                    break;
            }
        };
    };


    @Override
    public void setContentView() {
        setContentView(R.layout.evaluate_activity);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas() {
        String name= getIntent().getStringExtra("name");
        mTvName.setText("请对"+name+"医师评个分吧");
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        mIvBack.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
        mRatingBar.setOnRatingBarChangeListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mBtnCommit) {//评价接口
            params = new RequestParams();
            String s = mEdText.getText().toString();
            // The text is not trimmed, so only a truly empty field is rejected here.
            if (TextUtils.isEmpty(s)) {
                ToastUtil.showShort(this,"请写下您的评语");
            }else {
                params.put("accessToken",Contact.userLoginBean.getAccessToken().getAccessToken());
                params.put("doctorComment.content",s);
                params.put("doctorComment.score",mRating);
                // The doctor id comes from the launching intent's id extra and is 0 if the caller
                // left it out.
                params.put("doctorId",getIntent().getIntExtra("id",0));
                post("doctor-comment/save",params);
            }


        }

    }

    @Override
    public void OnReceive(String requestname, String response) {
        Message msg = new Message();
        msg.obj = response;
        if (requestname.equals("doctor-comment/save")) //评价
            msg.what = 1;
        mHandler.sendMessage(msg);
    }



    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Reads the bar itself rather than the rating argument, and both hold the same value. For
        // example, a bar showing 3.5 stars stores 3.5 and posts a score of 3.5.
        mRating = mRatingBar.getRating();
    }
}
