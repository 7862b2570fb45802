/*
 * Shows a two-tab order screen. initDatas pairs the two tab titles with one fragment each through
 * a MyIntend_Adapter on the ViewPager and links the TabPageIndicator to it. The activity posts no
 * request itself, yet OnReceive and mHandler turn a successful shop/product-order/receive reply
 * into a short toast of the server's message. The back icon closes the screen.
 */
package com.raldazo.yishibang.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.renlera.base.activity.BaseActivity;
import com.renlera.utils.ToastUtil;
import com.renlera.view.TabPageIndicator;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.MyIntend_Adapter;
import com.raldazo.yishibang.bean.UserUpdateBean;
import com.raldazo.yishibang.fragment.MyDrugIntend_Fragment;
import com.raldazo.yishibang.fragment.MyPhysicianIndend_Fragment;

import java.util.ArrayList;
import java.util.List;

public class MyIntend_Activity extends BaseActivity {

	@Bind(R.id.ivBack)
	ImageView mIvBack;
	@Bind(R.id.rl_top)
	RelativeLayout mRlTop;
	@Bind(R.id.tabLayout)
	TabPageIndicator mTabLayout;
	@Bind(R.id.viewPager)
	ViewPager mViewPager;

	/**
	 * Position i of this array titles mFragmentList.get(i), so add or reorder entries in both
	 * together.
	 */
	private String[] mTabs = {"药品订单", "医师订单"};
	private List<Fragment> mFragmentList;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_myintend);
	}

	@Override
	public void initViews() {
		ButterKnife.bind(this);
	}

	@Override
	public void initDatas() {
		mFragmentList = new ArrayList<>();
		mFragmentList.add(new MyDrugIntend_Fragment());
		mFragmentList.add(new MyPhysicianIndend_Fragment());

		// The adapter is only a local, so after setAdapter the pager is the one place that holds
		// it.
		MyIntend_Adapter adapter = new MyIntend_Adapter(getSupportFragmentManager(),mTabs,mFragmentList);

		mViewPager.setOffscreenPageLimit(0);
		mViewPager.setAdapter(adapter);

		mTabLayout.setViewPager(mViewPager);
		// Every callback is empty, so switching tabs does nothing beyond the pager's own paging.
		mTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public void setDatas() {

	}

	@Override
	public void setListener() {
		mIvBack.setOnClickListener(this);
	}

	@Override
	public void ResumeDatas() {

	}

	@Override
	public void onClick(View v) {
		if (v==mIvBack){
			finish();
		}
	}


	@Override
	public void OnReceive(String requestname, String response) {
		// Any request name other than shop/product-order/receive leaves what at 0, which the
		// handler ignores.
		Message msg=new Message();
		msg.obj=response;
		if (requestname.equals("shop/product-order/receive")){
			msg.what=1;
		}
		mHandler.sendMessage(msg);
	}

	/**
	 * The handler is built during construction on the main thread, so handleMessage runs there and
	 * can show a toast.
	 */
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case 1:
					UserUpdateBean userUpdateBean= JSON.parseObject(msg.obj.toString(),UserUpdateBean.class);
					// Only a non-null reply with status "1" shows its msg as a short toast; any
					// other status shows nothing.
					if (userUpdateBean!=null && userUpdateBean.getStatus().equals("1")){
						ToastUtil.showShort(MyIntend_Activity.this,userUpdateBean.getMsg());
					}
					break;
			}
		}
	};

}
