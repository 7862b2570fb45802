/*
 * Generated ButterKnife binder for PhysicianFragment. bind looks up the go button, the empty
 * layout, the list and the refresh container by id in source, casts each to its field type and
 * assigns it to the target. unbind resets all four fields to null.
 */
package com.raldazo.yishibang.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.raldazo.yishibang.R;

public class PhysicianFragment$$ViewBinder<T extends com.raldazo.yishibang.fragment.PhysicianFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: an absent id or a view of the wrong type makes the finder throw an
    // error with the quoted field name.
    view = finder.findRequiredView(source, R.id.bt_go, "field 'mBtGo'");
    target.mBtGo = finder.castView(view, R.id.bt_go, "field 'mBtGo'");
    view = finder.findRequiredView(source, R.id.ll_kong, "field 'mLlKong'");
    target.mLlKong = finder.castView(view, R.id.ll_kong, "field 'mLlKong'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
    target.mRvContent = finder.castView(view, R.id.rv_content, "field 'mRvContent'");
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.xRefreshView, "field 'mXRefreshView'");
  }

  @Override public void unbind(T target) {
    target.mBtGo = null;
    target.mLlKong = null;
    target.mRvContent = null;
    target.mXRefreshView = null;
  }
}
