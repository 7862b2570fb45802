/*
 * Shows how many partner doctors the user has. initDatas posts doctor/myPartner with the logged-in
 * user's access token. OnReceive tags the reply by request name, and mHandler parses it and writes
 * the count into mTvPersonNum. The back icon closes the screen, and the team row opens
 * FirendsInfoActivity.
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

import com.alibaba.fastjson.JSON;
import com.renlera.base.activity.BaseActivity;
import com.renlera.utils.Contact;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.DoctorSearchBean;
import com.loopj.android.http.RequestParams;

public class MyFriendsActivity extends BaseActivity {


	@Bind(R.id.ivBack)
	ImageView mIvBack;
	@Bind(R.id.rl_top)
	RelativeLayout mRlTop;
	@Bind(R.id.tvPersonNum)
	TextView mTvPersonNum;
	@Bind(R.id.rTeam)
	RelativeLayout rTeam;


	@Override
	public void setContentView() {
		setContentView(R.layout.activity_myfriends);
	}

	@Override
	public void initViews() {
		ButterKnife.bind(this);
	}

	@Override
	public void initDatas() {
		getDoctorList();

	}

	@Override
	public void setDatas() {

	}

	@Override
	public void setListener() {
		mIvBack.setOnClickListener(this);
		rTeam.setOnClickListener(this);
	}

	@Override
	public void ResumeDatas() {

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivBack:
				finish();
				break;
			case R.id.rTeam://跳转"我的团队"界面
				Jump(FirendsInfoActivity.class);
				break;
		}
	}



	//doctor/myPartner
	void  getDoctorList(){
		// params is reassigned to a new RequestParams before each post, so no field from one
		// request carries into the next. Contact.userLoginBean is dereferenced without a check, so
		// a user must be logged in.
		params=new RequestParams();
		params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
		post("doctor/myPartner", params);
	}

	//money/mine
	void  getMoney(){
		params=new RequestParams();
		params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
		post("money/mine", params);
	}

	@Override
	public void OnReceive(String requestname, String response) {
		// A new Message carries each raw response. A request name that matches neither path leaves
		// what at 0, which no handler case handles, so that reply is dropped.
		Message msg=new Message();
		msg.obj=response;
		if (requestname.equals("doctor/myPartner")){//doctor/myPartner
			msg.what=1;
		}else if (requestname.equals("money/mine")){
			msg.what=2;
		}
		mHandler.sendMessage(msg);
	}

	/**
	 * The handler is created with the no-argument constructor while the activity is constructed,
	 * so it is tied to the main thread's Looper and handleMessage may update views.
	 */
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1://doctor/myPartner
					DoctorSearchBean doctorSearchBean= JSON.parseObject(msg.obj.toString(), DoctorSearchBean.class);
					// Status "1" shows the total with the 人 suffix; for example, a total of 12
					// becomes "12人". A null parse result or any other status shows "0人".
					if (doctorSearchBean!=null && doctorSearchBean.getStatus().equals("1")){
						mTvPersonNum.setText(doctorSearchBean.getTotal()+"人");
					}else MyFriendsActivity.this.mTvPersonNum.setText("0人");
					break;
			}
		}
	};
}
