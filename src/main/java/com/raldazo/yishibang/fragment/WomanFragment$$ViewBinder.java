/*
 * Binds WomanFragment's PullToRefreshListView field mRv to R.id.rv, throwing from bind if the view
 * is absent or of another type, and clears the field on unbind.
 */
package com.raldazo.yishibang.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.view.PullToRefreshListView;

public class WomanFragment$$ViewBinder<T extends WomanFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
  }

  @Override public void unbind(T target) {
    target.mRv = null;
  }
}
