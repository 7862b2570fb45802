/*
 * Connects six views of ActivityListAvtivity's layout to the activity's fields and later releases
 * them. bind looks each view up by its resource id in source and casts it to the field's type.
 * unbind clears the same six fields, so the two methods must stay in step whenever a bound field
 * is added or removed.
 */
package com.raldazo.yishibang.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.raldazo.yishibang.R;

public class ActivityListAvtivity$$ViewBinder<T extends ActivityListAvtivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: if an id is absent or the view has another type, ButterKnife throws,
   * and the quoted field name goes into that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = (RelativeLayout) finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
    target.mRvContent = (RecyclerView) finder.castView(view, R.id.rv_content, "field 'mRvContent'");
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'mXRefreshView'");
    target.mXRefreshView = (XRefreshView) finder.castView(view, R.id.xRefreshView, "field 'mXRefreshView'");
    view = finder.findRequiredView(source, R.id.tvNull, "field 'mTvNull'");
    target.mTvNull = (TextView) finder.castView(view, R.id.tvNull, "field 'mTvNull'");
  }

  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRlTop = null;
    target.mRvContent = null;
    target.mXRefreshView = null;
    target.mTvNull = null;
  }
}
