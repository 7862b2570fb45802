/*
 * Wires the six view fields of a ServiceFragment to the views in its inflated layout and clears
 * them again on unbind. bind does a look-up-then-cast pair for each id. A missing id or a view of
 * the wrong type therefore makes ButterKnife throw inside bind, not later when the field is used.
 */
package com.raldazo.yishibang.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renlera.view.TabPageIndicator;
import com.raldazo.yishibang.R;

public class ServiceFragment$$ViewBinder<T extends ServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only feeds the error message raised when the id is absent from source.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tvMsgNum, "field 'mTvMsgNum'");
    target.mTvMsgNum = finder.castView(view, R.id.tvMsgNum, "field 'mTvMsgNum'");
    view = finder.findRequiredView(source, R.id.rlMsg, "field 'mRlMsg'");
    target.mRlMsg = finder.castView(view, R.id.rlMsg, "field 'mRlMsg'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  /**
   * unbind nulls every field that bind set, so the fragment no longer holds references into the
   * old view tree.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvMsgNum = null;
    target.mRlMsg = null;
    target.mRlTop = null;
    target.mTabLayout = null;
    target.mViewpager = null;
  }
}
