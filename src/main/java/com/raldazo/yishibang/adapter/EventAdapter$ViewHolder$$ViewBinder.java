/*
 * Binds the two title text views and the first container of an EventAdapter row holder by id,
 * casting each to its field type; unbind clears all three fields.
 */
package com.raldazo.yishibang.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class EventAdapter$ViewHolder$$ViewBinder<T extends EventAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes binding fail with an error that names the
    // field.
    view = finder.findRequiredView(source, R.id.tvF, "field 'mTvF'");
    target.mTvF = finder.castView(view, R.id.tvF, "field 'mTvF'");
    view = finder.findRequiredView(source, R.id.ll_hot1, "field 'mLlHot1'");
    target.mLlHot1 = finder.castView(view, R.id.ll_hot1, "field 'mLlHot1'");
    view = finder.findRequiredView(source, R.id.tvS, "field 'mTvS'");
    target.mTvS = finder.castView(view, R.id.tvS, "field 'mTvS'");
  }

  @Override public void unbind(T target) {
    target.mTvF = null;
    target.mLlHot1 = null;
    target.mTvS = null;
  }
}
