/*
 * Looks up each widget of the doctor list screen by resource id and stores it in the matching
 * field of Physician_Activity, cast to that field's declared type. unbind clears the same fields
 * again. The quoted field names are only the descriptions that ButterKnife puts in its error
 * messages when an id is missing or a cast fails.
 */
package com.raldazo.yishibang.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.raldazo.yishibang.R;

public class Physician_Activity$$ViewBinder<T extends Physician_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * bind looks each id up in source, which is the activity itself when Physician_Activity calls
   * ButterKnife.bind(this). findRequiredView fails at once for a missing id, so a layout without
   * any one of these ids cannot finish binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'mIvBack'");

    view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'mTvTitle'");

    view = finder.findRequiredView(source, R.id.iv_keshi, "field 'mIvKeshi'");
    target.mIvKeshi = (LinearLayout) finder.castView(view, R.id.iv_keshi, "field 'mIvKeshi'");

    view = finder.findRequiredView(source, R.id.iv_paixu, "field 'mIvPaixu'");
    target.mIvPaixu = (LinearLayout) finder.castView(view, R.id.iv_paixu, "field 'mIvPaixu'");

    view = finder.findRequiredView(source, R.id.ll_showPop, "field 'mLlShowPop'");
    target.mLlShowPop = (LinearLayout) finder.castView(view, R.id.ll_showPop, "field 'mLlShowPop'");

    view = finder.findRequiredView(source, R.id.tv, "field 'mTv'");
    target.mTv = (TextView) finder.castView(view, R.id.tv, "field 'mTv'");

    view = finder.findRequiredView(source, R.id.tvPaiXu, "field 'mTvPaiXu'");
    target.mTvPaiXu = (TextView) finder.castView(view, R.id.tvPaiXu, "field 'mTvPaiXu'");

    view = finder.findRequiredView(source, R.id.tvNull, "field 'mTvNull'");
    target.mTvNull = (TextView) finder.castView(view, R.id.tvNull, "field 'mTvNull'");

    view = finder.findRequiredView(source, R.id.rlTop, "field 'mRlTop'");
    target.mRlTop = (RelativeLayout) finder.castView(view, R.id.rlTop, "field 'mRlTop'");

    view = finder.findRequiredView(source, R.id.view, "field 'mView'");
    // mView is declared as a plain View, so it is stored without going through castView.
    target.mView = view;

    view = finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
    target.mRvContent = (RecyclerView) finder.castView(view, R.id.rv_content, "field 'mRvContent'");

    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'mXRefreshView'");
    target.mXRefreshView = (XRefreshView) finder.castView(view, R.id.xRefreshView, "field 'mXRefreshView'");
  }

  /**
   * unbind nulls every field that bind set, so code reading these fields after unbinding gets null
   * rather than a detached view.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvKeshi = null;
    target.mIvPaixu = null;
    target.mLlShowPop = null;
    target.mTv = null;
    target.mTvPaiXu = null;
    target.mTvNull = null;
    target.mRlTop = null;
    target.mView = null;
    target.mRvContent = null;
    target.mXRefreshView = null;
  }
}
