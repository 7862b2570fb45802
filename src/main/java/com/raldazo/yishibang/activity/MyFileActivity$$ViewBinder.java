/*
 * Wires the views of a MyFileActivity to its fields: bind looks up each of five ids in source,
 * casts the view to the field's type and stores it on the target, and unbind clears the same five
 * fields. ButterKnife.bind(this) in the activity is what reaches bind.
 */
package com.raldazo.yishibang.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renlera.view.TabPageIndicator;
import com.raldazo.yishibang.R;

public class MyFileActivity$$ViewBinder<T extends MyFileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with the quoted field description if the id is missing from source,
   * and castView fails the same way if the view has another type, so a layout change shows up here
   * rather than as a later null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = (RelativeLayout) finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = (TabPageIndicator) finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.ivSetting, "field 'mIvSetting'");
    target.mIvSetting = (ImageView) finder.castView(view, R.id.ivSetting, "field 'mIvSetting'");
  }

  /**
   * Nulls exactly the fields that bind set, so the target stops referring to those views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mRlTop = null;
    target.mTabLayout = null;
    target.mViewpager = null;
    target.mIvSetting = null;
  }
}
