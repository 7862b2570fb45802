/*
 * Binds the four profile labels of MyInfoFragment and its mView to their fields, and clears them
 * again. bind looks up each id in the source and casts it to the field's type before assigning it.
 * unbind sets all five fields back to null, so the fragment stops holding the views.
 */
package com.raldazo.yishibang.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class MyInfoFragment$$ViewBinder<T extends MyInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvHeight, "field 'mTvHeight'");
    target.mTvHeight = finder.castView(view, R.id.tvHeight, "field 'mTvHeight'");
    view = finder.findRequiredView(source, R.id.tvWeight, "field 'mTvWeight'");
    target.mTvWeight = finder.castView(view, R.id.tvWeight, "field 'mTvWeight'");
    view = finder.findRequiredView(source, R.id.tvMarriage, "field 'mTvMarriage'");
    target.mTvMarriage = finder.castView(view, R.id.tvMarriage, "field 'mTvMarriage'");
    view = finder.findRequiredView(source, R.id.tvBrithday, "field 'mTvBrithday'");
    target.mTvBrithday = finder.castView(view, R.id.tvBrithday, "field 'mTvBrithday'");
    // mView is declared as a plain View, so it is assigned directly without a castView step.
    view = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView = view;
  }

  @Override public void unbind(T target) {
    target.mTvHeight = null;
    target.mTvWeight = null;
    target.mTvMarriage = null;
    target.mTvBrithday = null;
    target.mView = null;
  }
}
