package com.raldazo.yishibang.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.view.PullToRefreshListView;

/**
 * Binds mRv to the view with id rv, which must exist in the inflated layout; unbind clears it
 * again.
 */
public class MentalityFragment$$ViewBinder<T extends MentalityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
  }

  @Override public void unbind(T target) {
    target.mRv = null;
  }
}
