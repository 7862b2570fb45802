/*
 * Collects a card holder's name, bank, card number, phone and SMS code, and submits them to the
 * server as a withdrawal account. On start it requests the bank list. The names fill listBanks,
 * which the bank row hands to SelectActivity, and the index it returns picks a name from
 * systemBankBean. Each network reply arrives in OnReceive, is tagged with a message code by its
 * request path, and is passed to handler, which parses it and updates the views; code 2 drives a
 * 60-second countdown on the send button. A successful save returns the card number to the caller
 * and closes the screen.
 */
package com.raldazo.yishibang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renlera.activity.SelectActivity;
import com.renlera.base.activity.BaseActivity;
import com.renlera.bean.CommonBean;
import com.renlera.bean.SystemBankBean;
import com.renlera.utils.Contact;
import com.raldazo.yishibang.R;
import com.longtu.base.util.StringUtils;
import com.longtu.base.util.ToastUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/*
 * 添加银行卡
 */
public class AddBankActivity extends BaseActivity {
    private EditText etName, etBank, etPhone, etCode;
    private Button btnOk;
    private TextView tvBank, tvSend;
    /**
     * Seconds left in the verification-code countdown; reset to 60 on each successful send and
     * lowered by one per tick.
     */
    private int second = 60;
    /**
     * Used both as the request code for the bank picker and as the result code onActivityResult
     * expects back from it.
     */
    private static final int BANK = 1001;
    /**
     * Filled only from a successful bank-list reply, so a picker opened before that reply gets an
     * empty list.
     */
    private List<String> listBanks;// 银行列表
    /**
     * Last parsed bank-list reply; onActivityResult reads the chosen bank's name from it by index,
     * so its order must match listBanks.
     */
    private SystemBankBean systemBankBean;
    private RelativeLayout rlBank;
    /**
     * Index returned by the picker, 0 when the result carries none.
     */
    private int position;
    private CommonBean commonBean;
    /**
     * OnReceive builds a new Message for every reply, so queued messages never share one object.
     */
    private Message msg;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_add_bank);
    }

    @Override
    public void initViews() {
        etName = (EditText) findViewById(R.id.etName);
        etBank = (EditText) findViewById(R.id.etBank);
        etPhone = (EditText) findViewById(R.id.etPhone);
        etCode = (EditText) findViewById(R.id.etCode);
        tvBank = (TextView) findViewById(R.id.tvBank);
        tvSend = (TextView) findViewById(R.id.tvSend);
        rlBank = (RelativeLayout) findViewById(R.id.rlBank);
        btnOk = (Button) findViewById(R.id.btnOk);
    }

    @Override
    public void initDatas() {
        setTitle("添加银行卡");
        // The bank-list request carries the logged-in user's access token, so
        // Contact.userLoginBean must already hold a login when this screen opens.
        params = new RequestParams();
        params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
        post("system/bank", params);
        listBanks = new ArrayList<String>();
    }

    @Override
    public void setDatas() {
    }

    @Override
    public void setListener() {
        tvSend.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        rlBank.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens SelectActivity with the current bank names; the BANK request code ties its
            // answer back to onActivityResult.
            case R.id.rlBank:
                intent = new Intent(this, SelectActivity.class);
                intent.putExtra("code", BANK);
                intent.putExtra("title", "选择银行");
                // The cast holds because initDatas always creates listBanks as an ArrayList.
                intent.putStringArrayListExtra("selects", (ArrayList<String>) listBanks);
                Jump(intent, BANK);
                break;
            case R.id.tvSend:
                // Checks the phone before asking for a code: empty first, then format via
                // Contact.isMobileNO; only a valid number triggers captcha/send with type
                // identity.
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.show(this, "请输入手机号");
                } else if (!Contact.isMobileNO(etPhone.getText().toString())) {
                    ToastUtils.show(this, "手机号格式错误");
                } else {
                    params = new RequestParams();
                    params.put("captcha.mobile", etPhone.getText().toString());
                    params.put("captcha.type", "identity");
                    post("captcha/send", params);
                }
                break;
            case R.id.btnOk:
                // Fields are checked in screen order and the first failure shows one toast and
                // stops; the bank name is read from tvBank, which only the picker fills.
                if (StringUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.show(this, "请输入持卡人姓名");
                } else if (StringUtils.isEmpty(tvBank.getText().toString())) {
                    ToastUtils.show(this, "请选择开户银行");
                } else if (StringUtils.isEmpty(etBank.getText().toString())) {
                    ToastUtils.show(this, "请输入银行卡卡号");
                } else if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.show(this, "请输入手机号");
                } else if (!Contact.isMobileNO(etPhone.getText().toString())) {
                    ToastUtils.show(this, "手机号格式错误");
                } else if (StringUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.show(this, "请输入验证码");
                } else {
                    // The save request sends the entered code together with the account fields;
                    // the server reply, handled as message 3, decides whether the card was added.
                    params = new RequestParams();
                    params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
                    params.put("withdrawAccount.bankName", tvBank.getText().toString());
                    params.put("withdrawAccount.bankCardNo", etBank.getText().toString());
                    params.put("withdrawAccount.bankAccountName", etName.getText().toString());
                    params.put("withdrawAccount.mobile", etPhone.getText().toString());
                    params.put("code", etCode.getText().toString());
                    post("withdraw-account/update", params);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must equal BANK; any other result, such as the picker closed with a cancel
        // code, leaves tvBank unchanged.
        if (requestCode == BANK && resultCode == BANK) {
            position = data.getIntExtra("position", 0);
            // Looks the name up by the returned index, e.g. position 2 gives the third bank of the
            // last bank-list reply.
            tvBank.setText(systemBankBean.getBanks().get(position).getBankName());
        }
    }

    @Override
    public void OnReceive(String requestname, String response) {
        // Maps each request path to a message code: 1 for code sent, 3 for account saved, 4 for
        // bank list; an unknown path keeps what at 0, which handleMessage ignores.
        msg = new Message();
        if (requestname.equals("withdraw-account/update")) {
            msg.what = 3;
        } else if (requestname.equals("captcha/send")) {
            msg.what = 1;
        } else if (requestname.equals("system/bank")) {
            msg.what = 4;
        }
        msg.obj = response;
        handler.sendMessage(msg);
    }

    /**
     * Parsing and view updates run on the thread this Handler was created on, the activity's main
     * thread, so the views are only touched there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 获得验证码
                    commonBean = JSONObject.parseObject(msg.obj.toString(), CommonBean.class);
                    if (commonBean != null) {
                        ToastUtils.show(AddBankActivity.this, commonBean.getMsg());
                        // The countdown starts only on status "1". The send button stays disabled
                        // until it ends; a reply to a second tap made before the first reply
                        // restarts the one countdown instead of starting another.
                        if (commonBean.getStatus().equals("1")) {
                            second = 60;
                            tvSend.setEnabled(false);
                            handler.removeMessages(2);
                            handler.sendEmptyMessageDelayed(2, 1000);
                        }
                    }
                    break;
                case 2:
                    // Each tick lowers the counter and shows it. From 60, the first tick shows
                    // 59s; the 60th reaches 0, restores the label and enables the button again.
                    second--;
                    tvSend.setText(second + "s");
                    if (second > 0) {
                        handler.sendEmptyMessageDelayed(2, 1000);
                    } else {
                        tvSend.setText("获取验证码");
                        tvSend.setEnabled(true);
                    }
                    break;
                case 3:// 保存银行卡
                    commonBean = JSONObject.parseObject(msg.obj.toString(), CommonBean.class);
                    if (commonBean != null) {
                        ToastUtils.show(AddBankActivity.this, commonBean.getMsg());
                        // Only status 1 closes the screen; the trimmed card number goes back to
                        // the caller as content with RESULT_OK.
                        if (commonBean.getStatus().equals("1")) {
                            Intent intent = new Intent();
                            intent.putExtra("content", etBank.getText().toString().trim());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                    break;
                case 4:
                    systemBankBean = JSONObject.parseObject(msg.obj.toString(), SystemBankBean.class);
                    // A failed or unparsable reply keeps the old list; a good one replaces it in
                    // the same order as systemBankBean.getBanks(), so picker indexes line up.
                    if (systemBankBean != null && systemBankBean.getStatus().equals("1")) {
                        listBanks.clear();
                        for (int m = 0; m < systemBankBean.getBanks().size(); m++) {
                            listBanks.add(systemBankBean.getBanks().get(m).getBankName());
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Dropping pending messages stops the countdown ticks and any queued reply from touching
        // views after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
