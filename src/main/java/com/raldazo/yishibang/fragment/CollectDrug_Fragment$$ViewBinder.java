/*
 * ButterKnife binder for the product favorites fragment: bind looks up each of the three ids as a
 * required view in the source, casts it to the matching field's type and stores it on the target,
 * and unbind sets the same three fields back to null.
 */
package com.raldazo.yishibang.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.raldazo.yishibang.R;

public class CollectDrug_Fragment$$ViewBinder<T extends CollectDrug_Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises when this id is
    // absent from the source.
    view = finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
    target.mRvContent = finder.castView(view, R.id.rv_content, "field 'mRvContent'");
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.xRefreshView, "field 'mXRefreshView'");
    view = finder.findRequiredView(source, R.id.tvNull, "field 'mTvNull'");
    target.mTvNull = finder.castView(view, R.id.tvNull, "field 'mTvNull'");
  }

  @Override
  public void unbind(T target) {
    target.mRvContent = null;
    target.mXRefreshView = null;
    target.mTvNull = null;
  }
}
