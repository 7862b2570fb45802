/*
 * Binds the four views that MyDrugIntend_Fragment uses to its fields and clears them again. bind
 * finds each id in the source, casts the view to the field's type and assigns it. unbind sets the
 * same four fields to null, so the fragment no longer holds the views.
 */
package com.raldazo.yishibang.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.raldazo.yishibang.R;

public class MyDrugIntend_Fragment$$ViewBinder<T extends MyDrugIntend_Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name goes into the error
    // it raises.
    view = finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
    target.mRvContent = finder.castView(view, R.id.rv_content, "field 'mRvContent'");
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.xRefreshView, "field 'mXRefreshView'");
    view = finder.findRequiredView(source, R.id.ll_kong, "field 'mLlKong'");
    target.mLlKong = finder.castView(view, R.id.ll_kong, "field 'mLlKong'");
    view = finder.findRequiredView(source, R.id.bt_go, "field 'mBtGo'");
    target.mBtGo = finder.castView(view, R.id.bt_go, "field 'mBtGo'");
  }

  @Override public void unbind(T target) {
    target.mRvContent = null;
    target.mXRefreshView = null;
    target.mLlKong = null;
    target.mBtGo = null;
  }
}
