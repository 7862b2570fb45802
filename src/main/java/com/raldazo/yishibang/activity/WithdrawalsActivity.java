/*
 * Withdrawal form screen: it loads the balance once at start and the bound payout accounts on
 * every resume. It lets the user pick one bound method among Alipay, WeChat and bank card, then
 * posts that method's label and the typed amount. Network replies reach OnReceive, which tags each
 * with a code by request name and hands it to the handler, where the JSON is parsed and views are
 * updated. The shared field select holds the chosen label: setBinding clears it, setSelect reverts
 * the previous icon before a new choice is marked, and taps on unbound rows open add screens
 * instead.
 */
package com.raldazo.yishibang.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renlera.base.activity.BaseActivity;
import com.renlera.bean.BankMineBean;
import com.renlera.bean.CommonBean;
import com.renlera.bean.MoneyMineBean;
import com.renlera.utils.Contact;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.WithdrawAccount;
import com.longtu.base.util.StringUtils;
import com.longtu.base.util.ToastUtils;
import com.loopj.android.http.RequestParams;

public class WithdrawalsActivity extends BaseActivity {
	private RelativeLayout rlAlipay, rlWechat;
	private ImageView ivAlipaySelect, ivWechatSelect;
	private EditText etBlance;
	private TextView tvAccount, tvRight;
	private Button btnOk;
	private RelativeLayout rlBank;// 银行卡
	private ImageView ivBankSelect;// 银行卡选择
	private TextView tvBank, tvAlipay,tvWechat,tvAll;
	/** 支付宝 true: 是是选中的 false: 没有选中 */
	private boolean alipay = false;
	/** 微信 */
	private boolean weixin = false;
	/** 银行卡 */
	private boolean bank = false;
	/**
	 * Holds the Chinese label of the chosen method, or empty when none; this exact label is what
	 * gets sent as withdraw.way on submit.
	 */
	private String select;// 当前选中的
	private MoneyMineBean moneyMineBean;
	private BankMineBean bankMineBean;
	private CommonBean commonBean;
	/**
	 * Bound accounts from the last withdraw-account/mine reply; until it arrives this is null, and
	 * every row tap then opens an add screen.
	 */
	private WithdrawAccount.WithdrawAccountBean mWithdrawAccountBean;
	private Message msg;
	/**
	 * Created with the activity on the main thread, so this Handler runs its messages there;
	 * OnReceive routes every reply through it so views are only touched from that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(final android.os.Message msg) {
			switch (msg.what) {
			// Code 3 is the withdraw/save reply: the server message is always toasted, and only
			// status "1" opens the success page and closes this form so Back does not return to
			// it.
			case 3:
				commonBean = JSONObject.parseObject(msg.obj.toString(), CommonBean.class);
				if (commonBean != null) {
					ToastUtils.show(WithdrawalsActivity.this, commonBean.getMsg());
					if (commonBean.getStatus().equals("1")) {
						// 跳转到提现成功页面
						intent = new Intent(WithdrawalsActivity.this, WebZyH5Activity.class);
						intent.putExtra("title","提现成功");
						intent.putExtra("url",
								"http://api.service.example/withdraw/success.jsp");
						Jump(intent);
						finish();
					}
				}
				break;
			// Code 4 is the money/mine reply; the bean is kept so the all-amount link can copy the
			// balance later.
			case 4:
				moneyMineBean = JSONObject.parseObject(msg.obj.toString(), MoneyMineBean.class);
				if (moneyMineBean != null) {
					if (moneyMineBean.getStatus().equals("1")) {
						if (moneyMineBean != null) {
							if (moneyMineBean.getStatus().equals("1")) {
								tvAccount.setText("可用余额" + moneyMineBean.getMoneyresponse().getBalance() + "元");
							}
						}
					}
				}
				break;
			// Code 5 is the withdraw-account/mine reply, received on each resume; rebuilding the
			// rows also clears any chosen method.
			case 5:
				WithdrawAccount withdrawAccount = JSONObject.parseObject(msg.obj.toString(), WithdrawAccount.class);
				if (withdrawAccount != null && withdrawAccount.withdrawaccount != null) {		
					mWithdrawAccountBean = withdrawAccount.withdrawaccount;
					setBinding();
				}
				break;
			}
		};
	};
	/**
	 * Each row shows one of two states. A bound account gets the icon_select icon, which means
	 * bound but not chosen. An unbound one gets ico_left_arrow, and tapping it opens the add
	 * screen. No method stays chosen, as the icons show.
	 */
	private void setBinding() {
		select = "";
		if(!StringUtils.isEmpty(mWithdrawAccountBean.alipayAccount)){
			tvAlipay.setText("支付宝账号 "+mWithdrawAccountBean.alipayAccount);
			ivAlipaySelect.setImageResource(R.mipmap.icon_select);
		}
		else{
			tvAlipay.setText("支付宝账号:未绑定");
			ivAlipaySelect.setImageResource(R.mipmap.ico_left_arrow);
		}
		
		if(!StringUtils.isEmpty(mWithdrawAccountBean.bankCardNo)){
			// Shows only the last four characters of the card number, e.g. 6222001234 becomes
			// 尾号1234.
			tvBank.setText("银行卡 (尾号"+mWithdrawAccountBean.bankCardNo.substring(mWithdrawAccountBean.bankCardNo.length()-4, mWithdrawAccountBean.bankCardNo.length())+")");
			ivBankSelect.setImageResource(R.mipmap.icon_select);	
		}
		else{
			tvBank.setText("银行卡:未绑定");
			ivBankSelect.setImageResource(R.mipmap.ico_left_arrow);
		}
		
		if(!StringUtils.isEmpty(mWithdrawAccountBean.wechatNickname)){
			tvWechat.setText("微信账号 "+mWithdrawAccountBean.wechatNickname);
			ivWechatSelect.setImageResource(R.mipmap.icon_select);
		}
		else{
			tvWechat.setText("微信账号:未绑定");
			ivWechatSelect.setImageResource(R.mipmap.ico_left_arrow);
		}
	};

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_withdrawals);
	}

	@Override
	public void initViews() {
		rlAlipay = (RelativeLayout) findViewById(R.id.rlAlipay);
		rlWechat = (RelativeLayout) findViewById(R.id.rlWechat);
		ivAlipaySelect = (ImageView) findViewById(R.id.ivAlipaySelect);
		ivWechatSelect = (ImageView) findViewById(R.id.ivWechatSelect);
		etBlance = (EditText) findViewById(R.id.etBlance);
		tvAccount = (TextView) findViewById(R.id.tvAccount);
		btnOk = (Button) findViewById(R.id.btnOk);
		tvRight = (TextView) findViewById(R.id.tvRight);
		rlBank = (RelativeLayout) findViewById(R.id.rlBank);
		ivBankSelect = (ImageView) findViewById(R.id.ivBankSelect);
		tvBank = (TextView) findViewById(R.id.tvBank);
		tvAlipay = (TextView) findViewById(R.id.tvAlipay);
		tvWechat = (TextView) findViewById(R.id.tvWechat);
		tvAll = (TextView) findViewById(R.id.tvAll);
	}

	@Override
	public void initDatas() {
		// The balance is fetched once here, while accounts are fetched in onResume instead.
		setTitle("提现");
		tvRight.setText("编辑");
		tvRight.setVisibility(View.VISIBLE);
		params = new RequestParams();
		params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
		post("money/mine", params);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		getWithdrawAccount();
	}
	
	void getWithdrawAccount()
	{
		params = new RequestParams();
		params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
		post("withdraw-account/mine", params);
	}

	@Override
	public void setDatas() {

	}

	@Override
	public void setListener() {
		rlAlipay.setOnClickListener(this);
		rlWechat.setOnClickListener(this);
		tvRight.setOnClickListener(this);
		rlBank.setOnClickListener(this);
		btnOk.setOnClickListener(this);
		tvAll.setOnClickListener(this);
	}

	@Override
	public void ResumeDatas() {
		params = new RequestParams();
		params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken()); // 用户令牌
		params.put("id", Contact.userLoginBean.getUser().getId()); // 用户id
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlBank:// 银行卡选择
			if(mWithdrawAccountBean != null && !StringUtils.isEmpty(mWithdrawAccountBean.bankCardNo)){
				// Reverts the icon of any earlier choice before marking this one, so at most one
				// row shows as chosen.
				setSelect();
				// True unless bank was already chosen, so a second tap clears it: with select
				// "银行卡", tapping again gives bank false and select empty.
				bank = !"银行卡".equals(select);
				if (bank) {
					select = "银行卡";
					ivBankSelect.setImageResource(R.mipmap.icon_selected);
				} else {
					select = "";
					ivBankSelect.setImageResource(R.mipmap.icon_select);
				}
			}else{
				// Reached when the card is unbound or accounts have not loaded; the resume refetch
				// picks up a newly added card.
				intent = new Intent(WithdrawalsActivity.this, AddBankActivity.class);
				Jump(intent);
			}
			break;
		case R.id.rlAlipay:// 支付宝
			if(mWithdrawAccountBean != null && !StringUtils.isEmpty(mWithdrawAccountBean.alipayAccount)){
				setSelect();
				// Same toggle as the bank row: switching from another method selects Alipay, a
				// repeat tap clears it.
				alipay = !"支付宝".equals(select);
				if (alipay) {
					select = "支付宝";
					ivAlipaySelect.setImageResource(R.mipmap.icon_selected);
				} else {
					select = "";
					ivAlipaySelect.setImageResource(R.mipmap.icon_select);
				}
			}else{
				intent = new Intent(WithdrawalsActivity.this, AddAlipayActivity.class);
				intent.putExtra("title", "添加支付宝");
				// The add page URL carries the user's access token as a query parameter.
				intent.putExtra("url", BASE_URL+"user/alipay.jsp?accessToken="+Contact.userLoginBean.getAccessToken().getAccessToken());
				Jump(intent);
			}
			break;
		case R.id.rlWechat:// 微信
			if(mWithdrawAccountBean != null && !StringUtils.isEmpty(mWithdrawAccountBean.wechatNickname)){			
				setSelect();
				weixin = !"微信".equals(select);
				if (weixin) {
					select = "微信";
					ivWechatSelect.setImageResource(R.mipmap.icon_selected);
				} else {
					select = "";
					ivWechatSelect.setImageResource(R.mipmap.icon_select);
				}
			}else{
				intent = new Intent(WithdrawalsActivity.this, AddWechatActivity.class);
				Jump(intent);
			}
			break;
		case R.id.tvRight:// 编辑
			intent = new Intent(WithdrawalsActivity.this, BindingAcountActivity.class);
			// This may still be null if the accounts reply has not arrived yet.
			intent.putExtra("data", mWithdrawAccountBean);
			Jump(intent);
			break;
		case R.id.btnOk:// 提交申请
			// Checks run in order, method first and then amount; the amount is sent as typed, with
			// no numeric check here.
			if (StringUtils.isEmpty(select)) {
				ToastUtils.show(WithdrawalsActivity.this, "请选择提现方式");
			} else if(StringUtils.isEmpty(etBlance.getText().toString())) {
				ToastUtils.show(WithdrawalsActivity.this, "请输入提现金额");
			  }else{			
				params = new RequestParams();
				params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
				params.put("withdraw.way", select);
				params.put("withdraw.price", etBlance.getText().toString());
				// The reply returns through OnReceive as code 3.
				post("withdraw/save", params);
			}
			break;
		case R.id.tvAll:
			if(moneyMineBean!=null){
				// Any exception while reading the balance is swallowed, leaving the field as it
				// was.
				try{
					etBlance.setText(""+moneyMineBean.getMoneyresponse().getBalance());
				}catch(Exception e){}
			}
			break;
		}
	}

	/**
	 * 将当前选中方式的图标恢复为未选中
	 */
	private void setSelect() {
		if(!StringUtils.isEmpty(select)){
			if (select.equals("支付宝")) {// 支付宝
				ivAlipaySelect.setImageResource(R.mipmap.icon_select);
			} else if (select.equals("微信")) {// 微信
				ivWechatSelect.setImageResource(R.mipmap.icon_select);
			} else if (select.equals("银行卡")) {// 银行卡
				ivBankSelect.setImageResource(R.mipmap.icon_select);
			}
		}
	}

	@Override
	public void OnReceive(String requestname, String response) {
		// A fresh Message is made per reply; any other request name leaves what at 0, which no
		// handler case matches, so that reply is dropped.
		msg = new Message();
		if (requestname.equals("withdraw/save")) {
			msg.what = 3;
		} else if (requestname.equals("money/mine")) {
			msg.what = 4;
		}
		else if (requestname.equals("withdraw-account/mine")) {
			msg.what = 5;
		}
		msg.obj = response;
		handler.sendMessage(msg);
	}

}
