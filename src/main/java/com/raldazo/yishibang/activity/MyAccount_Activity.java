/*
 * Shows the user's account balance and sends taps on to the withdraw, recharge and bill-detail
 * screens. Each time ResumeDatas runs, it requests the balance with the login access token under
 * the name money/mine. OnReceive wraps the reply in a Message, and the Handler parses it into a
 * MoneyMineBean and writes the balance into the text view. Click handling compares the tapped view
 * with the bound fields, so the activity itself is the single click listener.
 */
package com.raldazo.yishibang.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.renlera.activity.WebH5Activity;
import com.renlera.base.activity.BaseActivity;
import com.renlera.bean.MoneyMineBean;
import com.renlera.utils.Contact;
import com.raldazo.yishibang.R;
import com.loopj.android.http.RequestParams;

public class MyAccount_Activity extends BaseActivity {

    @Bind(R.id.ivBack)
    ImageView mIvBack;
    @Bind(R.id.tvNum)
    TextView mTvNum;
    @Bind(R.id.rlPay)
    RelativeLayout mRlPay;
    @Bind(R.id.rlWithdraw)
    RelativeLayout mRlWithdraw;
    @Bind(R.id.rlDetail)
    RelativeLayout mRlDetail;
    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_myaccount);
    }

    @Override
    public void initViews() {
        // Views are found by id inside the layout, so binding needs the content view from
        // setContentView to exist already.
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
        mRlPay.setOnClickListener(this);
        mRlDetail.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {
        // A fresh parameter set for each request keeps earlier parameters out of this one.
        params = new RequestParams();
        params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
        post("money/mine",params);
    }

    @Override
    public void onClick(View v) {
        if(v == mIvBack){
            finish();
        }else if (v == mRlWithdraw){
            Jump(WithdrawalsActivity.class);
        }else if (v == mRlPay){
            Jump(RechargeActivity.class);
        }else if (v == mRlDetail){
            intent = new Intent(this,WebH5Activity.class);
            intent.putExtra("title","账单明细");
            // The bill page is addressed by the logged-in user's id, appended to the query string.
            intent.putExtra("url","http://api.service.example/bill/index.jsp?userId="+ Contact.userLoginBean.getUser().getId());
            Jump(intent);
        }
    }

    /**
     * This Handler is bound to the looper of the thread that constructs the activity, so parsing
     * and view updates run there. A message whose what is not 1 falls through the switch and is
     * ignored.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg){
            switch (msg.what){
                case 1: {
                    MoneyMineBean moneyMineBean = JSONObject.parseObject(msg.obj.toString(), MoneyMineBean.class);
                    if (moneyMineBean != null) {
                        // Only a status of "1" updates the text. Prefixing an empty string turns
                        // the balance into text.
                        if (moneyMineBean.getStatus().equals("1")) {
                            mTvNum.setText("" + moneyMineBean.getMoneyresponse().getBalance());
                        }
                    }
                }break;
            }
        }
    };

    @Override
    public void OnReceive(String requestname, String response) {
        // A reply to any other request is still posted, with what left at 0.
        Message msg = new Message();
        msg.obj = response;
        if (requestname.equals("money/mine")){
            msg.what = 1;
        }
        mHandler.sendMessage(msg);
    }
}
