/*
 * Shows a two-tab coupon screen in which a TabPageIndicator drives a ViewPager whose pages are two
 * DiscountCouponFragment instances, titled from mStrings.
 */
package com.raldazo.yishibang.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renlera.base.activity.BaseActivity;
import com.renlera.view.TabPageIndicator;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.fragment.DiscountCouponFragment;
import com.raldazo.yishibang.adapter.ServiceVP_Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */
public class DiscountCouponActivity extends BaseActivity {

    private TabPageIndicator mTabPageIndicator;
    private ViewPager mViewPager;
    /**
     * Tab titles, matched by index with mFragmentList, so adding a tab means adding to both.
     */
    private String[] mStrings = new String[]{"未使用","已使用"};
    private List<Fragment> mFragmentList;
    private ServiceVP_Adapter mAdapter;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_discountcoupon);
    }

    @Override
    public void initViews() {
        mTabPageIndicator = (TabPageIndicator)findViewById(R.id.tabLayout);
        mViewPager = (ViewPager)findViewById(R.id.viewPager);
    }

    @Override
    public void initDatas() {
        setTitle("我的优惠券");
        mFragmentList = new ArrayList<Fragment>();
        // Both tabs get a new DiscountCouponFragment with no arguments, so nothing here tells a
        // page which tab it is on.
        mFragmentList.add(new DiscountCouponFragment());
        mFragmentList.add(new DiscountCouponFragment());

        mAdapter = new ServiceVP_Adapter(getSupportFragmentManager(), mStrings, mFragmentList);
        // ViewPager raises an offscreen limit below 1 to 1, so the neighbouring page is still kept
        // alive.
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setAdapter(mAdapter);
        // The adapter is already set on the pager before the indicator attaches to it.
        mTabPageIndicator.setViewPager(mViewPager);
        // Every callback of this page listener is empty, so tab changes trigger no extra work
        // here.
        mTabPageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void ResumeDatas() {

    }

}
