/*
 * Finds the five views of the splash layout by id, requiring each one, and stores them cast to the
 * types of SplashActivity's fields. unbind sets all five to null so the activity drops its view
 * references.
 */
package com.raldazo.yishibang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id fails with the quoted field name in the message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvGoMain, "field 'mTvGoMain'");
    target.mTvGoMain = finder.castView(view, R.id.tvGoMain, "field 'mTvGoMain'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tvLog, "field 'mTvLog'");
    target.mTvLog = finder.castView(view, R.id.tvLog, "field 'mTvLog'");
    view = finder.findRequiredView(source, R.id.tvReg, "field 'mTvReg'");
    target.mTvReg = finder.castView(view, R.id.tvReg, "field 'mTvReg'");
    view = finder.findRequiredView(source, R.id.llLogReg, "field 'mLlLogReg'");
    target.mLlLogReg = finder.castView(view, R.id.llLogReg, "field 'mLlLogReg'");
  }

  @Override public void unbind(T target) {
    target.mTvGoMain = null;
    target.mViewPager = null;
    target.mTvLog = null;
    target.mTvReg = null;
    target.mLlLogReg = null;
  }
}
