/*
 * Shows a message screen with a content row and a pager holding one conversation fragment.
 * initDatas sets up the pager and then posts two requests: notification-remind/mine for unread
 * counts and notification/mine for notifications sorted by addTime. OnReceive tags each reply with
 * a code. mHandler then shows the first system or order notification in mTvMsg and the combined
 * count in the mTvMsgNum badge. Tapping the row posts a reset of the notification count and opens
 * SystemAndOrderMessageActivity.
 */
package com.raldazo.yishibang.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import com.raldazo.yishibang.adapter.MainPagerAdapter;
import com.raldazo.yishibang.bean.NotificationMineBean;
import com.raldazo.yishibang.bean.NotificationRemindMineBean;
import com.raldazo.yishibang.fragment.ConversationFragment;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends BaseActivity {


	@Bind(R.id.ivBack)
	ImageView mIvBack;
	@Bind(R.id.rl_top)
	RelativeLayout mRlTop;
	@Bind(R.id.ivUserIcon)
	ImageView mIvUserIcon;
	@Bind(R.id.tvUserName)
	TextView mTvUserName;
	@Bind(R.id.tvMsg)
	TextView mTvMsg;
	@Bind(R.id.tvTime)
	TextView mTvTime;
	@Bind(R.id.tvMsgNum)
	TextView mTvMsgNum;
	@Bind(R.id.rlContent)
	RelativeLayout mRlContent;
	@Bind(R.id.viewpager)
	ViewPager mViewPager;

	/**
	 * mList gathers only the system and order notifications from the notification/mine reply; this
	 * class only ever adds to it.
	 */
	private ConversationFragment mConversationFragment;
	private List<Fragment> mFragmentList;
	private List<NotificationMineBean.NotificationsBean> mList;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_mymessage);
	}

	@Override
	public void initViews() {
		ButterKnife.bind(this);
	}

	@Override
	public void initDatas() {
		mList=new ArrayList<>();
		mConversationFragment = new ConversationFragment();
		mFragmentList = new ArrayList<>();
		mFragmentList.add(mConversationFragment);
		// A single page holds the conversation fragment, given through MainPagerAdapter with the
		// support FragmentManager.
		mViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mFragmentList));

		// The count request is posted before the list request. Each reply is matched by name in
		// OnReceive, so handling does not depend on which reply comes back first.
		getMessageNum();
		params = new RequestParams();
		// Asks the server to sort by addTime, newest first; the handler later shows the first
		// matching entry in the order returned.
		params.put("query.desc",true);
		params.put("query.order","addTime");//addTime
		// The token is added only when a user is logged in; the request is posted either way.
		if(Contact.userLoginBean!=null){
			params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
		}
		post("notification/mine",params);
	}

	private void getMessageNum() {
		params = new RequestParams();
		// Only the token is checked here; Contact.userLoginBean itself is dereferenced, so this
		// call needs a logged-in user.
		if (Contact.userLoginBean.getAccessToken() != null) {
			params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
		}
		post("notification-remind/mine", params);
	}

	@Override
	public void setDatas() {

	}

	@Override
	public void setListener() {
		mIvBack.setOnClickListener(this);
		mRlContent.setOnClickListener(this);
	}

	@Override
	public void ResumeDatas() {

	}
	@Override
	public void onClick(View v) {
		if (v==mRlContent){
			// The reset is posted and the jump made at once, without waiting for the reply.
			// query.field names notificationCount as the value to reset, and the badge text is not
			// changed here.
			params = new RequestParams();
			params.put("accessToken",Contact.userLoginBean.getAccessToken().getAccessToken());
			params.put("query.field","notificationCount");
			post("notification-remind/reset",params);
			Jump(SystemAndOrderMessageActivity.class);
		}else if (v==mIvBack){
			finish();
		}
	}
	@Override
	public void OnReceive(String requestname, String response) {
		// Unmatched names, including notification-remind/reset, leave what at 0, which no case
		// handles.
		Message msg=new Message();
		msg.obj=response;
		if (requestname.equals("notification/mine")){//notification/mine
			msg.what=1;
		}else if (requestname.equals("notification-remind/mine")){
			msg.what=2;
		}
		mHandler.sendMessage(msg);
	}

	/**
	 * The handler is created during construction on the main thread, so handleMessage may update
	 * views.
	 */
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1://notification/mine
					NotificationMineBean notificationMineBean= JSON.parseObject(msg.obj.toString(), NotificationMineBean.class);
					if (notificationMineBean!=null && notificationMineBean.getStatus().equals("1")){
						if (notificationMineBean.getNotifications()!=null &&notificationMineBean.getNotifications().size()>0){
							// Keeps the entries whose category is one of the two labels for system
							// and order messages, in reply order. For example, categories order,
							// other, system add the first and third entries.
							for (int i=0;i<notificationMineBean.getNotifications().size();i++){
								if (notificationMineBean.getNotifications().get(i).getCategory().equals("系统消息")||
										notificationMineBean.getNotifications().get(i).getCategory().equals("订单消息")){
									mList.add(notificationMineBean.getNotifications().get(i));
								}
							}
							// Shows the content of the first kept entry; if none match, mTvMsg
							// keeps whatever text it already had.
							if (mList.size()>0){
								NotificationMineBean.NotificationsBean notificationsBean=mList.get(0);
								mTvMsg.setText(notificationsBean.getContent());
							}
						}
					}
					break;
				case 2://notification-remind/mine
					NotificationRemindMineBean notificationRemindMineBean= JSON.parseObject(msg.obj.toString(), NotificationRemindMineBean.class);
					if (notificationRemindMineBean!=null && notificationRemindMineBean.getStatus().equals("1")){
						// The badge shows cart count plus notification count; for example, 2 + 3
						// shows "5". A sum of 0 or less leaves the badge's visibility and text as
						// they were.
						if (notificationRemindMineBean.getNotificationremind()!=null && notificationRemindMineBean.getNotificationremind().getCartCount()+
								notificationRemindMineBean.getNotificationremind().getNotificationCount()>0){
							mTvMsgNum.setVisibility(View.VISIBLE);
							mTvMsgNum.setText(""+(notificationRemindMineBean.getNotificationremind().getCartCount()+
									notificationRemindMineBean.getNotificationremind().getNotificationCount()));
						}
					}
					break;
			}
		}
	};
}
