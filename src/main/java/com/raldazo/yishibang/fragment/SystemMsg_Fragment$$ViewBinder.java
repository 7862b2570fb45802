/*
 * Binds SystemMsg_Fragment's single ListView field to R.id.listView, throwing from bind if the
 * view is missing or not a ListView, and nulls it on unbind.
 */
package com.raldazo.yishibang.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class SystemMsg_Fragment$$ViewBinder<T extends SystemMsg_Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
