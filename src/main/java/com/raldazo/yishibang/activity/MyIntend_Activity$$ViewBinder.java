/*
 * Binds a MyIntend_Activity's back icon, top bar, tab indicator and pager by id into its fields.
 * Binding stops with the field's description if an id is absent or a view has another type. unbind
 * clears those four fields again.
 */
package com.raldazo.yishibang.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renlera.view.TabPageIndicator;
import com.raldazo.yishibang.R;

public class MyIntend_Activity$$ViewBinder<T extends MyIntend_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = (RelativeLayout) finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = (TabPageIndicator) finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    // This id is the camel-cased viewPager, unlike the viewpager id bound on the file and message
    // screens, so this screen's layout must use this spelling.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  /**
   * Clears the four fields set in bind so the target stops referring to those views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mRlTop = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
