/*
 * Binds the three fields that Refer_Activity marks with @Bind to views looked up by id in the
 * given source, and clears them again on unbind. findRequiredView is the required lookup, so a
 * missing id makes bind fail instead of leaving a null field.
 */
package com.raldazo.yishibang.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renlera.view.TabPageIndicator;
import com.raldazo.yishibang.R;

public class Refer_Activity$$ViewBinder<T extends Refer_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tab, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.tab, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  /**
   * Nulls each bound field so the activity no longer holds the view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTab = null;
    target.mViewPager = null;
  }
}
