/*
 * Binds the single ViewPager of the conversation screen onto its activity when bind runs, and
 * clears that reference again in unbind so the activity can let the view go.
 */
package com.raldazo.yishibang.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class DoctorMsgActivity$$ViewBinder<T extends DoctorMsgActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
  }
}
