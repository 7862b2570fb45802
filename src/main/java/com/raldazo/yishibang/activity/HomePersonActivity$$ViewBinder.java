/*
 * Connects the contact-list screen's seven fields to their layout views in bind, failing when any
 * id is missing or of the wrong type, and nulls the same seven fields in unbind.
 */
package com.raldazo.yishibang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class HomePersonActivity$$ViewBinder<T extends com.raldazo.yishibang.activity.HomePersonActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup assigns straight into the activity's package-visible field, which is why those
   * fields cannot be private.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tvAdd, "field 'mTvAdd'");
    target.mTvAdd = finder.castView(view, R.id.tvAdd, "field 'mTvAdd'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.llNoAdd, "field 'mLlNoAdd'");
    target.mLlNoAdd = finder.castView(view, R.id.llNoAdd, "field 'mLlNoAdd'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.llListView, "field 'mLlListView'");
    target.mLlListView = finder.castView(view, R.id.llListView, "field 'mLlListView'");
    view = finder.findRequiredView(source, R.id.tvNull, "field 'mTvNull'");
    target.mTvNull = finder.castView(view, R.id.tvNull, "field 'mTvNull'");
  }

  /**
   * Unbinding only drops the references; it does not touch the views themselves or the list's
   * adapter.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvAdd = null;
    target.mRlTop = null;
    target.mLlNoAdd = null;
    target.mListView = null;
    target.mLlListView = null;
    target.mTvNull = null;
  }
}
