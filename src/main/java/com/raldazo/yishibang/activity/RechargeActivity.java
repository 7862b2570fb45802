/*
 * Shows a grid of fixed top-up amounts, lets the user pick one, and submits it to create a
 * recharge order that is then paid in a web page. initDatas builds the amount list and requests
 * the current balance with "money/mine". Tapping a grid cell updates the selection flags, the
 * displayed amount and the recharge field, and the submit button posts "recharge/save" with that
 * amount. OnReceive tags each response by request name and hands it to the handler, which on a
 * successful save opens the payment page with the returned id and the access token, then closes
 * this screen.
 */
package com.raldazo.yishibang.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renlera.base.activity.BaseActivity;
import com.renlera.bean.MoneyMineBean;
import com.renlera.utils.Contact;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.RechargeAdapter;
import com.raldazo.yishibang.bean.RechargeBean;
import com.raldazo.yishibang.bean.RechargeSaveBean;
import com.longtu.base.view.ScrollGridView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private TextView tvBalance;
    private TextView tvAmount;
    private ScrollGridView gvBalance;
    private Button btnSubmit;
    private RechargeAdapter rechargeAdapter;
    private List<RechargeBean> listRecharges;
    private RechargeBean rechargeBean;
    private MoneyMineBean moneyMineBean;
    private RechargeSaveBean rechargeSaveBean;
    private Message msg;

    /**
     * Amount sent on submit. It starts at 0.01 to match the first grid entry, which initDatas
     * marks as selected, so submitting without tapping a cell still sends the amount the screen
     * shows.
     */
    private double recharge = 0.01;


    /**
     * Runs on the main thread, so view updates and navigation happen here rather than in
     * OnReceive; what 1 is the balance reply and what 2 is the save reply.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    moneyMineBean = JSONObject.parseObject(msg.obj.toString(), MoneyMineBean.class);
                    if (moneyMineBean != null) {


                    }
                    break;
                case 2:
                    rechargeSaveBean = JSONObject.parseObject(msg.obj.toString(), RechargeSaveBean.class);
                    if (rechargeSaveBean != null) {
                        // Only status "1" proceeds; the order id is taken from getMsg() and put
                        // into the payment page query together with the access token.
                        if (rechargeSaveBean.getStatus().equals("1")) {
                            intent = new Intent(RechargeActivity.this, WebZyH5Activity.class);
                            intent.putExtra("title","充值");
                            intent.putExtra("url", BASE_URL + "recharge/pay.jsp?id=" + rechargeSaveBean.getMsg() + "&accessToken=" + Contact.userLoginBean.getAccessToken().getAccessToken());
                            Jump(intent);
                            // finish removes this screen, so leaving the payment page does not
                            // return to the amount picker.
                            finish();

                        }
                    }
                    break;
            }

        }
    };


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_recharge);
    }

    @Override
    public void initViews() {
        tvBalance = (TextView)findViewById(R.id.tvBalance);
        tvAmount = (TextView)findViewById(R.id.tvAmount);
        gvBalance = (ScrollGridView)findViewById(R.id.gvBalance);
        btnSubmit = (Button)findViewById(R.id.btnSubmit);

    }

    @Override
    public void initDatas() {

        setTitle("充值");

        // Builds six entries: 0.01, then 200 to 600 in steps of 100. Price and actual are set
        // equal, and only the first has rechargebool true, so it starts as the selected cell.
        listRecharges = new ArrayList<RechargeBean>();
        rechargeBean = new RechargeBean();
        rechargeBean.price = 0.01;
        rechargeBean.actual = 0.01;
        rechargeBean.rechargebool = true;
        listRecharges.add(rechargeBean);


        rechargeBean = new RechargeBean();
        rechargeBean.price = 200.00;
        rechargeBean.actual = 200.00;
        listRecharges.add(rechargeBean);

        rechargeBean = new RechargeBean();
        rechargeBean.price = 300.00;
        rechargeBean.actual = 300.00;
        listRecharges.add(rechargeBean);

        rechargeBean = new RechargeBean();
        rechargeBean.price = 400.00;
        rechargeBean.actual = 400.00;
        listRecharges.add(rechargeBean);

        rechargeBean = new RechargeBean();
        rechargeBean.price = 500.00;
        rechargeBean.actual = 500.00;
        listRecharges.add(rechargeBean);

        rechargeBean = new RechargeBean();
        rechargeBean.price = 600.00;
        rechargeBean.actual = 600.00;
        listRecharges.add(rechargeBean);


        // Mirrors the initial recharge value, so the label and the submitted amount agree before
        // any tap.
        tvAmount.setText("¥" + 0.01);
        rechargeAdapter = new RechargeAdapter(listRecharges);
        gvBalance.setAdapter(rechargeAdapter);

        // Balance request; its reply arrives in OnReceive under the name "money/mine".
        params = new RequestParams();
        params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
        pullpost("money/mine", params);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        gvBalance.setOnItemClickListener(this);
        btnSubmit.setOnClickListener(this);

    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                // The price is sent as the double held in recharge, for example 200.0 after
                // tapping the second cell.
                params = new RequestParams();
                params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
                params.put("recharge.price", recharge);
                post("recharge/save", params);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Clears every flag before setting the tapped one, so exactly one entry stays selected;
        // notifyDataSetChanged then redraws the grid from these flags. For example, tapping
        // position 2 selects 300.0, shows it in tvAmount and stores it in recharge.
        for (int i = 0; i < listRecharges.size(); i++) {
            listRecharges.get(i).rechargebool = false;
        }
        listRecharges.get(position).rechargebool = true;
        tvAmount.setText("￥" + listRecharges.get(position).price);
        recharge = listRecharges.get(position).price;
        rechargeAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnReceive(String requestname, String response) {
        // A new Message is built for each response; any other request name leaves what at 0, which
        // the handler's switch ignores.
        msg = new Message();
        if (requestname.equals("money/mine")) {
            msg.what = 1;
        } else if (requestname.equals("recharge/save")) {
            msg.what = 2;
        }
        msg.obj = response;
        handler.sendMessage(msg);
    }
}
