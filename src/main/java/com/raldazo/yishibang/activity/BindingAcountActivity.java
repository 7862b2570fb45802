/*
 * Shows the Alipay and bank card accounts used for withdrawals and opens the screens that add
 * them. initDatas labels the rows from a WithdrawAccountBean passed in the starting Intent, and
 * each onResume fetches withdraw-account/mine. OnReceive turns that response into a Message, and
 * the handler replaces mWithdrawAccountBean and relabels the rows through setBinding. Results from
 * the add screens update the labels directly until the next fetch.
 */
package com.raldazo.yishibang.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renlera.base.activity.BaseActivity;
import com.renlera.bean.BankMineBean;
import com.renlera.utils.Contact;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.WithdrawAccount;
import com.longtu.base.util.StringUtils;
import com.loopj.android.http.RequestParams;

public class BindingAcountActivity extends BaseActivity {


    /**
     * Request codes passed to Jump and matched in onActivityResult to tell which add screen
     * returned.
     */
    private final static int ALIPAY = 1001; //添加支付宝
    private final static int WECHAT = 1002;//添加微信
    private final static int BANK = 1003;//添加银行卡
    private String alipay;
    private String wechat;
    private String bank;

    private BankMineBean bankMineBean;
    private RelativeLayout rlAlipay,  rlBank;
    private TextView tvAlipay,  tvRight,  tvBank;

    private WithdrawAccount.WithdrawAccountBean mWithdrawAccountBean;

    private Message msg;
    /**
     * Built on the main thread during construction, so handleMessage can set the labels. Only code
     * 3 carries data this screen uses.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                case 1:

                    break;
                case 2:


                    break;
                case 3:
                    WithdrawAccount account = JSONObject.parseObject(msg.obj.toString(), WithdrawAccount.class);
                    // A response without a withdrawaccount object keeps the current bean and
                    // labels.
                    if (account != null && account.withdrawaccount != null) {
                        mWithdrawAccountBean = account.withdrawaccount;
                        setBinding();
                    }
                    break;
            }
        }

        ;
    };
    private void setBinding() {

        // The bean is null when the Intent had no "data" extra and no fetch has succeeded yet;
        // both rows then show as unlinked.
        if( mWithdrawAccountBean!=null&&!StringUtils.isEmpty(mWithdrawAccountBean.alipayAccount)) {
            tvAlipay.setText("支付宝账号 " + mWithdrawAccountBean.alipayAccount);

        }else {
            tvAlipay.setText("支付宝账号:未绑定");
        }
        if( mWithdrawAccountBean!=null&&!StringUtils.isEmpty(mWithdrawAccountBean.bankCardNo)) {
            // Shows only the last four digits; for example, "6222000012345678" gives "5678".
            tvBank.setText("银行卡 (尾号"+mWithdrawAccountBean.bankCardNo.substring(mWithdrawAccountBean.bankCardNo.length()-4,mWithdrawAccountBean.bankCardNo.length())+")");
        }else {
            tvBank.setText("银行卡号:未绑定");
        }
    }

    public void setContentView() {
        this.setContentView(R.layout.activity_binding_acount);
    }

    @Override
    public void initViews() {
        rlAlipay = (RelativeLayout) this.findViewById(R.id.rlAlipay);
        tvAlipay = (TextView) findViewById(R.id.tvAlipay);
        tvRight = (TextView) findViewById(R.id.tvRight);

        rlBank = (RelativeLayout) this.findViewById(R.id.rlBank);
        tvBank = (TextView) this.findViewById(R.id.tvBank);
    }
    @Override
    protected void onResume() {
        // Refetching on every resume also refreshes the rows after the user returns from an add
        // screen.
        super.onResume();
        getWithdrawAccount();
    }
    void getWithdrawAccount() {
        params = new RequestParams();
        params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
        post("withdraw-account/mine", params);
    }
    @Override
    public void initDatas() {
        // getSerializableExtra gives null without the extra, which setBinding handles; the fetch
        // started in onResume later replaces this value.
        mWithdrawAccountBean= (WithdrawAccount.WithdrawAccountBean) getIntent().getSerializableExtra("data");

        setBinding();
        setTitle("提现");
    }

    @Override
    public void setDatas() {
    }

    @Override
    public void setListener() {
        rlAlipay.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        rlBank.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {


    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBank:
                intent = new Intent(this, AddBankActivity.class);
                Jump(intent, BANK);
                break;
            case R.id.rlWechat:
                intent = new Intent(this, AddWechatActivity.class);
                Jump(intent);
                break;
            case R.id.rlAlipay:
                intent = new Intent(this, AddAlipayActivity.class);
                Jump(intent, ALIPAY);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only accepted results count, and the add screens return the entered value under
        // "content".
        if (resultCode == RESULT_OK) {
            if (requestCode == ALIPAY) {
                if (data != null) {
                    alipay = data.getStringExtra("content");
                     tvAlipay.setText("支付宝账号" + alipay);
                }
            } else if (requestCode == WECHAT) {
                if (data != null) {
                    wechat = data.getStringExtra("content");
                }
            } else if (requestCode == BANK) {
                if (data != null) {
                    bank = data.getStringExtra("content");
                    // Keeps the bean in step, so a later setBinding shows the new card until the
                    // next fetch replaces the bean.
                    if (mWithdrawAccountBean != null) {
                        mWithdrawAccountBean.bankCardNo=bank;
                    }
                    // Uses the same four-digit tail format as setBinding.
                    tvBank.setText("银行卡 (尾号"+bank.substring(bank.length()-4,bank.length())+")");
                }
            }
        }
    }

    @Override
    public void OnReceive(String requestname, String response) {
        // user/mine maps to 1, bank/mine to 2 and withdraw-account/mine to 3. Any other name keeps 0.
        msg = new Message();

        if (requestname.equals("user/mine")) {
            msg.what = 1;
        } else if (requestname.equals("bank/mine")) {
            msg.what = 2;
        } else if (requestname.equals("withdraw-account/mine")) {
            msg.what = 3;
        }
        msg.obj = response;
        handler.sendMessage(msg);

    }
}
