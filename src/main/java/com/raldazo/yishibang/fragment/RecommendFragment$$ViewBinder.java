/*
 * Binds the pull-to-refresh list with id rv to RecommendFragment.mRv, failing when the id is
 * absent, and nulls the field again on unbind.
 */
package com.raldazo.yishibang.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.view.PullToRefreshListView;

public class RecommendFragment$$ViewBinder<T extends RecommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
  }

  @Override public void unbind(T target) {
    target.mRv = null;
  }
}
