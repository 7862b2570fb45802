/*
 * Binds the organ ListView (lv_left) and the disease RecyclerView (rv_right) to Right_Fragment's
 * fields by id. Binding fails when either id is missing from the layout. unbind nulls both fields.
 */
package com.raldazo.yishibang.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class Right_Fragment$$ViewBinder<T extends Right_Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_left, "field 'mLvLeft'");
    target.mLvLeft = finder.castView(view, R.id.lv_left, "field 'mLvLeft'");
    view = finder.findRequiredView(source, R.id.rv_right, "field 'mRvRight'");
    target.mRvRight = finder.castView(view, R.id.rv_right, "field 'mRvRight'");
  }

  @Override public void unbind(T target) {
    target.mLvLeft = null;
    target.mRvRight = null;
  }
}
