/*
 * Binds the fragment's list view to its mRv field through ButterKnife, and clears that field again
 * on unbind.
 */
package com.raldazo.yishibang.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.view.PullToRefreshListView;

public class FluFragment$$ViewBinder<T extends FluFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up the view with id rv inside source and assigns it to target.mRv; findRequiredView
   * fails if the layout has no such view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
  }

  @Override public void unbind(T target) {
    target.mRv = null;
  }
}
