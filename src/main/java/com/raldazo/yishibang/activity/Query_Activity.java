/*
 * Shows two fragments, Left_Fragment and Right_Fragment, in a NoScrollViewPager whose page follows
 * a two-button RadioGroup. toRight lets code that holds this activity switch to the right page,
 * store the organ id in Contact and pass it, with the sex value, to an OrganListener registered
 * through setOrganListener.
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
import com.renlera.utils.Contact;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.MainPagerAdapter;
import com.raldazo.yishibang.fragment.Left_Fragment;
import com.raldazo.yishibang.fragment.Right_Fragment;
import com.raldazo.yishibang.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class Query_Activity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.iv_Back)
    ImageView mIvBack;
    @Bind(R.id.rb_left)
    RadioButton mRbLeft;
    @Bind(R.id.rb_right)
    RadioButton mRbRight;
    @Bind(R.id.viewpager)
    NoScrollViewPager mViewpager;
    @Bind(R.id.rg)
    RadioGroup mRg;

    /**
     * The list order fixes the page indexes: Left_Fragment is page 0 and Right_Fragment is page 1,
     * and onCheckedChanged relies on these numbers.
     */
    private List<Fragment> mFragmentList;

    private OrganListener mOrganListener;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_query);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new Left_Fragment());
        mFragmentList.add(new Right_Fragment());

        mViewpager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mFragmentList));
    }

    @Override
    public void setDatas() {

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
        if (v == mIvBack) {
            finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the two buttons falls through to 0, the left page. The switch is made
        // without animation.
        int item = 0;
        switch (checkedId) {
            case R.id.rb_left:
                item = 0;
                break;
            case R.id.rb_right:
                item = 1;
                break;
            default:
                break;
        }
        mViewpager.setCurrentItem(item, false);
    }

    /**
     * Switches to the right tab and passes the selected organ to the listener.
     */
    public void toRight(int organId, int sex) {
        // Checking the button fires onCheckedChanged, which moves the pager to page 1 when the
        // checked state actually changes. Contact.organId is set before the listener runs, and
        // when no listener is registered the id is only stored.
        mRbRight.setChecked(true);
        Contact.organId = organId;
        if (mOrganListener != null) {
            mOrganListener.selectorOrganList(organId, sex);
        }
    }

    /**
     * Only one listener is kept. A later call replaces the earlier one, and passing null stops
     * toRight from notifying anyone.
     */
    public void setOrganListener(OrganListener organListener) {
        this.mOrganListener = organListener;
    }

    public interface OrganListener {
        void selectorOrganList(int organId, int sex);
    }
}
