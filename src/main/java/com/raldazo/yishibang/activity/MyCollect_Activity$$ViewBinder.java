/*
 * Connects the collection screen's fields to views in its layout. bind looks up each required id
 * in the source, casts it to the field type (including NoScrollViewPager) and assigns it. unbind
 * nulls the same five fields. A missing id or a mismatched view type makes bind fail with an error
 * naming the field.
 */
package com.raldazo.yishibang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.view.NoScrollViewPager;

public class MyCollect_Activity$$ViewBinder<T extends com.raldazo.yishibang.activity.MyCollect_Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back icon uses the id iv_Back, unlike the ivBack id bound on the account and address
    // screens.
    view = finder.findRequiredView(source, R.id.iv_Back, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_Back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.rb_left, "field 'mRbLeft'");
    target.mRbLeft = (RadioButton) finder.castView(view, R.id.rb_left, "field 'mRbLeft'");
    view = finder.findRequiredView(source, R.id.rb_right, "field 'mRbRight'");
    target.mRbRight = (RadioButton) finder.castView(view, R.id.rb_right, "field 'mRbRight'");
    view = finder.findRequiredView(source, R.id.rg, "field 'mRg'");
    target.mRg = (RadioGroup) finder.castView(view, R.id.rg, "field 'mRg'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = (NoScrollViewPager) finder.castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mRbLeft = null;
    target.mRbRight = null;
    target.mRg = null;
    target.mViewpager = null;
  }
}
