/*
 * Binds the four views of an EventAdapter2 row holder by id, namely the two title text views and
 * the two containers, each cast to its field type; unbind clears all four.
 */
package com.raldazo.yishibang.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class EventAdapter2$ViewHolder$$ViewBinder<T extends EventAdapter2.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails with an error naming the field if an id is missing from the row or the view
    // found has another type.
    view = finder.findRequiredView(source, R.id.tvF, "field 'mTvF'");
    target.mTvF = finder.castView(view, R.id.tvF, "field 'mTvF'");
    view = finder.findRequiredView(source, R.id.ll_hot1, "field 'mLlHot1'");
    target.mLlHot1 = finder.castView(view, R.id.ll_hot1, "field 'mLlHot1'");
    view = finder.findRequiredView(source, R.id.tvS, "field 'mTvS'");
    target.mTvS = finder.castView(view, R.id.tvS, "field 'mTvS'");
    view = finder.findRequiredView(source, R.id.ll_hot2, "field 'mLlHot2'");
    target.mLlHot2 = finder.castView(view, R.id.ll_hot2, "field 'mLlHot2'");
  }

  @Override public void unbind(T target) {
    target.mTvF = null;
    target.mLlHot1 = null;
    target.mTvS = null;
    target.mLlHot2 = null;
  }
}
