/*
 * Connects the views of a Find_Activity to its fields. bind looks up each listed view ID in the
 * given source and assigns the view, cast to the field's type. unbind later sets every one of
 * those fields back to null. Find_Activity reaches this bind through ButterKnife.bind(this) in
 * initViews, and the fields filled here are the ones its click, history-list and response handling
 * use afterwards.
 */
package com.raldazo.yishibang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;
import com.longtu.base.view.ScrollGridView;

public class Find_Activity$$ViewBinder<T extends Find_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: findRequiredView fails with the quoted field description when an
   * ID is not in the layout. A renamed ID in activity_find therefore breaks at bind time, not
   * later as a null field. The description string only appears in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_selector, "field 'mIvSelector'");
    target.mIvSelector = finder.castView(view, R.id.iv_selector, "field 'mIvSelector'");
    view = finder.findRequiredView(source, R.id.et_find, "field 'mEtFind'");
    target.mEtFind = finder.castView(view, R.id.et_find, "field 'mEtFind'");
    view = finder.findRequiredView(source, R.id.ll_find, "field 'mLlFind'");
    target.mLlFind = finder.castView(view, R.id.ll_find, "field 'mLlFind'");
    view = finder.findRequiredView(source, R.id.tvFind, "field 'mTvFind'");
    target.mTvFind = finder.castView(view, R.id.tvFind, "field 'mTvFind'");
    view = finder.findRequiredView(source, R.id.tvCity, "field 'mTvCity'");
    target.mTvCity = finder.castView(view, R.id.tvCity, "field 'mTvCity'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tvClear, "field 'mTvClear'");
    target.mTvClear = finder.castView(view, R.id.tvClear, "field 'mTvClear'");
    view = finder.findRequiredView(source, R.id.sgvTop, "field 'mSgvTop'");
    target.mSgvTop = finder.castView(view, R.id.sgvTop, "field 'mSgvTop'");
    view = finder.findRequiredView(source, R.id.sgvEnd, "field 'mSgvEnd'");
    target.mSgvEnd = finder.castView(view, R.id.sgvEnd, "field 'mSgvEnd'");
    // viewLine is declared as a plain View, so it is assigned as found, without castView.
    view = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.llJibing, "field 'mLlJiBing'");
    target.mLlJiBing = finder.castView(view, R.id.llJibing, "field 'mLlJiBing'");
    view = finder.findRequiredView(source, R.id.llYaopin, "field 'mLlYaoPin'");
    target.mLlYaoPin = finder.castView(view, R.id.llYaopin, "field 'mLlYaoPin'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
  }

  /**
   * Clears the same thirteen fields bind set, so the activity stops holding the views. Any field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mIvSelector = null;
    target.mEtFind = null;
    target.mLlFind = null;
    target.mTvFind = null;
    target.mTvCity = null;
    target.mListView = null;
    target.mTvClear = null;
    target.mSgvTop = null;
    target.mSgvEnd = null;
    target.viewLine = null;
    target.mLlJiBing = null;
    target.mLlYaoPin = null;
    target.mIvBack = null;
  }
}
