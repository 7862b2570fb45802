/*
 * Wires MainActivity's six view fields to the views in its layout and clears them again. bind
 * looks up each id in source through the finder and casts the view to the field's type. unbind
 * sets the same six fields back to null, so the activity stops holding the views.
 */
package com.raldazo.yishibang.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.view.NoScrollViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error that findRequiredView raises when the id
    // is not found in source.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.rg_tab, "field 'mRgTab'");
    target.mRgTab = finder.castView(view, R.id.rg_tab, "field 'mRgTab'");
    view = finder.findRequiredView(source, R.id.rb_home, "field 'mRbHome'");
    target.mRbHome = finder.castView(view, R.id.rb_home, "field 'mRbHome'");
    view = finder.findRequiredView(source, R.id.rb_find, "field 'mRbFind'");
    target.mRbFind = finder.castView(view, R.id.rb_find, "field 'mRbFind'");
    view = finder.findRequiredView(source, R.id.rb_service, "field 'mRbService'");
    target.mRbService = finder.castView(view, R.id.rb_service, "field 'mRbService'");
    view = finder.findRequiredView(source, R.id.rb_me, "field 'mRbMe'");
    target.mRbMe = finder.castView(view, R.id.rb_me, "field 'mRbMe'");
  }

  /**
   * This nulls exactly the fields that bind set, so any new binding needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mViewpager = null;
    target.mRgTab = null;
    target.mRbHome = null;
    target.mRbFind = null;
    target.mRbService = null;
    target.mRbMe = null;
  }
}
