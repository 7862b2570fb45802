/*
 * Shows the current user's account balance and links to the withdrawal screen. Each resume calls
 * getMoney, which posts a money/mine request with the stored access token. The reply arrives in
 * OnReceive, which wraps it in a Message tagged 1 for that request name and passes it to mHandler.
 * There the JSON is parsed and the balance text is set, so the TextView update runs on the thread
 * that created the activity.
 */
package com.raldazo.yishibang.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.renlera.base.activity.BaseActivity;
import com.renlera.bean.MoneyMineBean;
import com.renlera.utils.Contact;
import com.raldazo.yishibang.R;
import com.loopj.android.http.RequestParams;

public class EarningsActivity extends BaseActivity {
    @Bind(R.id.ivBack)
    ImageView mIvBack;
    @Bind(R.id.tvNum)
    TextView mTvNum;

    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;
    @Bind(R.id.rlPay)
    RelativeLayout mRlPay;
    @Bind(R.id.rlWithdraw)
    RelativeLayout mRlWithdraw;
    @Bind(R.id.tv_3)
    ImageView mTv3;
    @Bind(R.id.rlDetail)
    RelativeLayout mRlDetail;


    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            MoneyMineBean moneyMineBean;
            switch (msg.what) {
                case 1:
                    moneyMineBean=JSONObject.parseObject(msg.obj.toString(),MoneyMineBean.class);
                    if(moneyMineBean!=null&&moneyMineBean.getStatus().equals("1")){
                        // For example, a status of "1" with balance 12.50 shows "¥ 12.50"; a null
                        // bean or any other status shows "¥ 0.00" instead.
                        mTvNum.setText("¥ "+moneyMineBean.getMoneyresponse().getBalance());
                    }else{
                        mTvNum.setText("¥ "+"0.00");
                    }
                    break;

                default:
                    break;
            }
        };
    };
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_earnings);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        mIvBack.setOnClickListener(this);
        mRlWithdraw.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {
        getMoney();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlWithdraw://提现
                Jump(WithdrawalsActivity.class);
                break;
        }
    }

    @Override
    public void OnReceive(String requestname, String response) {
        Message msg = new Message();
        msg.obj = response;
        // Replies to any other request name keep what at 0 and fall to the default branch, so they
        // are dropped.
        if (requestname.equals("money/mine"))
            msg.what = 1;
        mHandler.sendMessage(msg);
    }

    /**
     * 查找余额，直接查找当前用户
     */
    void getMoney() {
        params = new RequestParams();
        // Reads the token from the static login bean, so a user must already be logged in when the
        // screen resumes.
        params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
        post("money/mine", params);
    }
}
