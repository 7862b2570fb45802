/*
 * Generated ButterKnife binder for MyMedicalHistoryFragment. bind looks up each required view by
 * resource id in source, casts it to the field's type and stores it in the target's field. unbind
 * sets those same six fields back to null, so the fragment stops holding the views.
 */
package com.raldazo.yishibang.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class MyMedicalHistoryFragment$$ViewBinder<T extends com.raldazo.yishibang.fragment.MyMedicalHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted field text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.tvAllergy, "field 'mTvAllergy'");
    target.mTvAllergy = finder.castView(view, R.id.tvAllergy, "field 'mTvAllergy'");
    view = finder.findRequiredView(source, R.id.tvBP, "field 'mTvBP'");
    target.mTvBP = finder.castView(view, R.id.tvBP, "field 'mTvBP'");
    view = finder.findRequiredView(source, R.id.tvDiabetes, "field 'mTvDiabetes'");
    target.mTvDiabetes = finder.castView(view, R.id.tvDiabetes, "field 'mTvDiabetes'");
    view = finder.findRequiredView(source, R.id.tvHyperlipidemia, "field 'mTvHyperlipidemia'");
    target.mTvHyperlipidemia = finder.castView(view, R.id.tvHyperlipidemia, "field 'mTvHyperlipidemia'");
    view = finder.findRequiredView(source, R.id.tvCHD, "field 'mTvCHD'");
    target.mTvCHD = finder.castView(view, R.id.tvCHD, "field 'mTvCHD'");
    // mView is declared as a plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView = view;
  }

  @Override public void unbind(T target) {
    target.mTvAllergy = null;
    target.mTvBP = null;
    target.mTvDiabetes = null;
    target.mTvHyperlipidemia = null;
    target.mTvCHD = null;
    target.mView = null;
  }
}
