/*
 * Binds the views of PharmacyHome_Activity to its annotated fields, and releases them again. bind
 * looks up each required view by resource id in the source and casts it to the field's declared
 * type. unbind nulls the same fields, so bind must have run before the activity uses any of them.
 */
package com.raldazo.yishibang.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.raldazo.yishibang.R;

/**
 * The type parameter lets this binder serve any subclass of the activity, since every assignment
 * goes through target.
 */
public class PharmacyHome_Activity$$ViewBinder<T extends PharmacyHome_Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the source lacks the id, so
    // binding stops at the first missing view. castView then converts to the field's declared
    // type, e.g. LinearLayout for iv_fenlei rather than the ImageView the name hints at.
    view = finder.findRequiredView(source, R.id.iv_Back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_Back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.iv_card, "field 'mIvCard'");
    target.mIvCard = finder.castView(view, R.id.iv_card, "field 'mIvCard'");
    view = finder.findRequiredView(source, R.id.iv_fenlei, "field 'mIvFenlei'");
    target.mIvFenlei = finder.castView(view, R.id.iv_fenlei, "field 'mIvFenlei'");
    view = finder.findRequiredView(source, R.id.iv_keshi, "field 'mIvKeshi'");
    target.mIvKeshi = finder.castView(view, R.id.iv_keshi, "field 'mIvKeshi'");
    view = finder.findRequiredView(source, R.id.iv_paixu, "field 'mIvPaixu'");
    target.mIvPaixu = finder.castView(view, R.id.iv_paixu, "field 'mIvPaixu'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
    target.mRvContent = finder.castView(view, R.id.rv_content, "field 'mRvContent'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
    target.mLlTop = finder.castView(view, R.id.ll_top, "field 'mLlTop'");
    view = finder.findRequiredView(source, R.id.ll_showPop, "field 'mLlShowPop'");
    target.mLlShowPop = finder.castView(view, R.id.ll_showPop, "field 'mLlShowPop'");
    view = finder.findRequiredView(source, R.id.ll_find, "field 'mLlFind'");
    target.mLlFind = finder.castView(view, R.id.ll_find, "field 'mLlFind'");
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.xRefreshView, "field 'mXRefreshView'");
    // The id tvFenLei feeds the field spelled mTvFemLei, and the description string repeats that
    // field name as written.
    view = finder.findRequiredView(source, R.id.tvFenLei, "field 'mTvFemLei'");
    target.mTvFemLei = finder.castView(view, R.id.tvFenLei, "field 'mTvFemLei'");
    view = finder.findRequiredView(source, R.id.tvKeShi, "field 'mTvKeShi'");
    target.mTvKeShi = finder.castView(view, R.id.tvKeShi, "field 'mTvKeShi'");
    view = finder.findRequiredView(source, R.id.tvPaiXu, "field 'mTvPaiXu'");
    target.mTvPaiXu = finder.castView(view, R.id.tvPaiXu, "field 'mTvPaiXu'");
    view = finder.findRequiredView(source, R.id.tvNull, "field 'mTvNull'");
    target.mTvNull = finder.castView(view, R.id.tvNull, "field 'mTvNull'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same order, so the activity keeps no view reference
    // after unbinding.
    target.mIvBack = null;
    target.mIvCard = null;
    target.mIvFenlei = null;
    target.mIvKeshi = null;
    target.mIvPaixu = null;
    target.mRvContent = null;
    target.mLlTop = null;
    target.mLlShowPop = null;
    target.mLlFind = null;
    target.mXRefreshView = null;
    target.mTvFemLei = null;
    target.mTvKeShi = null;
    target.mTvPaiXu = null;
    target.mTvNull = null;
  }
}
