/*
 * Presents six content tabs, each backed by its own fragment, in a swipeable pager with a tab
 * indicator on top. initViews binds the views with ButterKnife, and initDatas then builds the
 * fragment list, wraps it with the tab titles in an adapter and attaches the pager to the
 * indicator. initDatas uses the views bound in initViews, so it must run after that binding.
 */
package com.raldazo.yishibang.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlera.base.activity.BaseActivity;
import com.renlera.view.TabPageIndicator;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.ServiceVP_Adapter;
import com.raldazo.yishibang.fragment.FluFragment;
import com.raldazo.yishibang.fragment.HealthFragment;
import com.raldazo.yishibang.fragment.MentalityFragment;
import com.raldazo.yishibang.fragment.RecommendFragment;
import com.raldazo.yishibang.fragment.TeachFragment;
import com.raldazo.yishibang.fragment.WomanFragment;

import java.util.ArrayList;
import java.util.List;

public class Refer_Activity extends BaseActivity {


    @Bind(R.id.ivBack)
    ImageView mIvBack;
    @Bind(R.id.tab)
    TabPageIndicator mTab;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Titles are matched to mFragmentList by index, so both must keep the same length and order;
     * adding a tab means adding an entry here and a fragment in initDatas.
     */
    private String[] mTabs = new String[]{"推荐", "心理","流感","健康","育儿","女性"};
    private List<Fragment> mFragmentList;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_refer);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new RecommendFragment());
        mFragmentList.add(new MentalityFragment());
        mFragmentList.add(new FluFragment());
        mFragmentList.add(new HealthFragment());
        mFragmentList.add(new TeachFragment());
        mFragmentList.add(new WomanFragment());

        // The adapter hosts the fragments through the support fragment manager and supplies the
        // titles that the indicator displays.
        ServiceVP_Adapter adapter = new ServiceVP_Adapter(getSupportFragmentManager(), mTabs, mFragmentList);
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setAdapter(adapter);
        mTab.setViewPager(mViewPager);
        // The listener is registered on the indicator after setViewPager; all three callbacks
        // currently do nothing.
        mTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {

    }

}
