/*
 * Shows two collection pages, CollectDrug_Fragment and CollectPhysician_Fragment, switched by a
 * pair of radio buttons. initDatas builds the fragment list, and setDatas hands it to a
 * MainPagerAdapter on the pager, so the list must exist before setDatas runs. onCheckedChanged
 * maps the checked button to a page index.
 */
package com.raldazo.yishibang.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlera.base.activity.BaseActivity;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.MainPagerAdapter;
import com.raldazo.yishibang.fragment.CollectDrug_Fragment;
import com.raldazo.yishibang.fragment.CollectPhysician_Fragment;
import com.raldazo.yishibang.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyCollect_Activity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.iv_Back)
    ImageView mIvBack;
    @Bind(R.id.rb_left)
    RadioButton mRbLeft;
    @Bind(R.id.rb_right)
    RadioButton mRbRight;
    @Bind(R.id.rg)
    RadioGroup mRg;
    @Bind(R.id.viewpager)
    NoScrollViewPager mViewpager;

    private List<Fragment> mFragmentList;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_mycollect);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas() {
        mFragmentList = new ArrayList<Fragment>();
        // List order fixes the page indexes: the first fragment is page 0 and the second is page
        // 1, matching the mapping in onCheckedChanged.
        mFragmentList.add(new CollectDrug_Fragment());
        mFragmentList.add(new CollectPhysician_Fragment());
    }

    @Override
    public void setDatas() {
        mViewpager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(),mFragmentList));
    }

    @Override
    public void setListener() {
        mIvBack.setOnClickListener(this);
        mRg.setOnCheckedChangeListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
        if(v == mIvBack){
            finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the two buttons falls back to page 0.
        int item = 0;
        switch (checkedId){
            case R.id.rb_left:
                item = 0;
                break;
            case R.id.rb_right:
                item = 1;
                break;
        }
        // Passing false switches pages without the scroll animation.
        mViewpager.setCurrentItem(item,false);
    }
}
