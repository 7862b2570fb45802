/*
 * Binds the six answer TextViews and the mView anchor of LivingHabitFragment to the views with
 * matching ids under the given source, and nulls them on unbind. Each TextView field is looked up
 * as required and then cast. mView is declared as a plain View, so the view that was found is
 * stored without a cast.
 */
package com.raldazo.yishibang.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class LivingHabitFragment$$ViewBinder<T extends LivingHabitFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSmoking, "field 'mTvSmoking'");
    target.mTvSmoking = finder.castView(view, R.id.tvSmoking, "field 'mTvSmoking'");
    view = finder.findRequiredView(source, R.id.tvDrink, "field 'mTvDrink'");
    target.mTvDrink = finder.castView(view, R.id.tvDrink, "field 'mTvDrink'");
    view = finder.findRequiredView(source, R.id.tvEat, "field 'mTvEat'");
    target.mTvEat = finder.castView(view, R.id.tvEat, "field 'mTvEat'");
    view = finder.findRequiredView(source, R.id.tvSleep, "field 'mTvSleep'");
    target.mTvSleep = finder.castView(view, R.id.tvSleep, "field 'mTvSleep'");
    view = finder.findRequiredView(source, R.id.tvExcretion, "field 'mTvExcretion'");
    target.mTvExcretion = finder.castView(view, R.id.tvExcretion, "field 'mTvExcretion'");
    view = finder.findRequiredView(source, R.id.tvDrug, "field 'mTvDrug'");
    target.mTvDrug = finder.castView(view, R.id.tvDrug, "field 'mTvDrug'");
    view = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView = view;
  }

  /**
   * Clears every field that bind set, mView included, so the fragment no longer holds its views;
   * bind and unbind must list the same fields.
   */
  @Override public void unbind(T target) {
    target.mTvSmoking = null;
    target.mTvDrink = null;
    target.mTvEat = null;
    target.mTvSleep = null;
    target.mTvExcretion = null;
    target.mTvDrug = null;
    target.mView = null;
  }
}
