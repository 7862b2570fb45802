/*
 * Shows a three-tab screen. initDatas builds one fragment per tab title, hands both lists to a
 * ServiceVP_Adapter on the ViewPager, and links the TabPageIndicator to that pager. initViews must
 * bind the views before initDatas touches mViewpager and mTabLayout. The settings icon closes the
 * screen.
 */
package com.raldazo.yishibang.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlera.base.activity.BaseActivity;
import com.renlera.view.TabPageIndicator;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.LivingHabitFragment;
import com.raldazo.yishibang.adapter.ServiceVP_Adapter;
import com.raldazo.yishibang.fragment.MyInfoFragment;
import com.raldazo.yishibang.fragment.MyMedicalHistoryFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的档案
 */
public class MyFileActivity extends BaseActivity {

	@Bind(R.id.rl_top)
	RelativeLayout mRlTop;
	@Bind(R.id.tabLayout)
	TabPageIndicator mTabLayout;
	@Bind(R.id.viewpager)
	ViewPager mViewpager;
	@Bind(R.id.ivSetting)
	ImageView mIvSetting;
	@Bind(R.id.tv_title)
	TextView mTvTitle;

	/**
	 * Titles pair with mFragmentList by position, so both must keep the same length and order:
	 * index 1 is the living-habit title and LivingHabitFragment.
	 */
	private String[] mTabs = { "基本信息", "生活习惯", "我的病史" };
	private List<Fragment> mFragmentList;
	private ServiceVP_Adapter mAdapter;

	@Override
	public void setContentView() {
		setContentView(R.layout.myfile);
	}

	@Override
	public void initViews() {
		ButterKnife.bind(this);
	}

	@Override
	public void initDatas() {

		// Built fresh on each call, in the same order as mTabs.
		mFragmentList = new ArrayList<>();
		mFragmentList.add(new MyInfoFragment());
		mFragmentList.add(new LivingHabitFragment());
		mFragmentList.add(new MyMedicalHistoryFragment());
		mAdapter = new ServiceVP_Adapter(getSupportFragmentManager(), mTabs, mFragmentList);

		mViewpager.setOffscreenPageLimit(0);
		mViewpager.setAdapter(mAdapter);

		mTabLayout.setViewPager(mViewpager);
		// The listener is set through the indicator, not the pager, and all three callbacks are
		// empty, so changing tabs triggers nothing extra in this activity.
		mTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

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
		mIvSetting.setOnClickListener(this);
	}

	@Override
	public void ResumeDatas() {

	}
	@Override
	public void onClick(View v) {
		// The check compares by reference with the bound field, and mIvSetting is the only view
		// given this listener; tapping it finishes the activity.
		if (v==mIvSetting){
			finish();
		}

	}
}
