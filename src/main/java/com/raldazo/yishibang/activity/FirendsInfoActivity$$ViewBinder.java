/*
 * Connects the four views of a FirendsInfoActivity to its fields. bind looks up each required ID
 * in the source and casts it to the field's type, failing with the quoted field name if the layout
 * lacks the ID. unbind nulls the same four fields.
 */
package com.raldazo.yishibang.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.raldazo.yishibang.R;

public class FirendsInfoActivity$$ViewBinder<T extends FirendsInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
    target.mRvContent = finder.castView(view, R.id.rv_content, "field 'mRvContent'");
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.xRefreshView, "field 'mXRefreshView'");
  }

  /**
   * Must clear every field bind sets, so the activity stops holding the views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mRlTop = null;
    target.mRvContent = null;
    target.mXRefreshView = null;
  }
}
