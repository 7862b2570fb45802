/*
 * Binds the three views of a DrugService_Adapter row holder by id and casts each to its field
 * type; unbind sets the same three fields back to null so the holder stops referencing the row's
 * views.
 */
package com.raldazo.yishibang.adapter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class DrugService_Adapter$ViewHolder$$ViewBinder<T extends DrugService_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent, and castView
    // fails if the view has another type.
    view = finder.findRequiredView(source, R.id.tv_orderNumber, "field 'mTvOrderNumber'");
    target.mTvOrderNumber = finder.castView(view, R.id.tv_orderNumber, "field 'mTvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mTvOrderNumber = null;
    target.mTvState = null;
    target.mListView = null;
  }
}
