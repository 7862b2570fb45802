/*
 * Generated ButterKnife binder for MyPhysicianIndend_Fragment. bind finds the list, the refresh
 * container and the empty-state text by id in source, casts each to its field type and assigns it
 * to the target. unbind clears the three fields.
 */
package com.raldazo.yishibang.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.raldazo.yishibang.R;

public class MyPhysicianIndend_Fragment$$ViewBinder<T extends com.raldazo.yishibang.fragment.MyPhysicianIndend_Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw an error that names the field in the quoted
    // description.
    view = finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
    target.mRvContent = finder.castView(view, R.id.rv_content, "field 'mRvContent'");
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.xRefreshView, "field 'mXRefreshView'");
    view = finder.findRequiredView(source, R.id.tvNull, "field 'mTvNull'");
    target.mTvNull = finder.castView(view, R.id.tvNull, "field 'mTvNull'");
  }

  @Override public void unbind(T target) {
    target.mRvContent = null;
    target.mXRefreshView = null;
    target.mTvNull = null;
  }
}
