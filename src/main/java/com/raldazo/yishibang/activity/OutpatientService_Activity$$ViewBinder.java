/*
 * Binds the activity's six view fields by resource ID and clears them again. The `bind` method
 * looks up each view in `source` through the ButterKnife `Finder` and casts it to the field's
 * type. The `unbind` method nulls the same six fields so the activity stops holding those views.
 */
package com.raldazo.yishibang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class OutpatientService_Activity$$ViewBinder<T extends OutpatientService_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view and then casts it. `findRequiredView` fails when the ID is
   * absent, and the quoted field name goes into that error message. The cast takes its target type
   * from the assigned field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'");
    target.mTvMore = finder.castView(view, R.id.tv_more, "field 'mTvMore'");
    view = finder.findRequiredView(source, R.id.rl_disease, "field 'mRlDisease'");
    target.mRlDisease = finder.castView(view, R.id.rl_disease, "field 'mRlDisease'");
    view = finder.findRequiredView(source, R.id.llBind, "field 'mLlBind'");
    target.mLlBind = finder.castView(view, R.id.llBind, "field 'mLlBind'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tvTitle, "field 'mTvTitle'");
  }

  /**
   * Nulls exactly the fields that `bind` set, so a later `bind` can fill them again.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mRlTop = null;
    target.mTvMore = null;
    target.mRlDisease = null;
    target.mLlBind = null;
    target.mTvTitle = null;
  }
}
