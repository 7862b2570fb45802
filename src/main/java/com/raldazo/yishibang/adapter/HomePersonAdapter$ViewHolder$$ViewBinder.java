/*
 * Connects the seven view fields of HomePersonAdapter.ViewHolder to the views with matching ids
 * under the source passed in, and later clears them. bind looks each id up through the Finder and
 * casts the result to the field's declared type. unbind sets every one of those fields back to
 * null, so the holder stops referencing the row's views.
 */
package com.raldazo.yishibang.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class HomePersonAdapter$ViewHolder$$ViewBinder<T extends HomePersonAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is required: findRequiredView reports the quoted field name in its error when the
    // view is absent, and castView uses the same text when the cast fails.
    view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tvSex, "field 'mTvSex'");
    target.mTvSex = finder.castView(view, R.id.tvSex, "field 'mTvSex'");
    view = finder.findRequiredView(source, R.id.tvYear, "field 'mTvYear'");
    target.mTvYear = finder.castView(view, R.id.tvYear, "field 'mTvYear'");
    view = finder.findRequiredView(source, R.id.tvNor, "field 'mTvNor'");
    target.mTvNor = finder.castView(view, R.id.tvNor, "field 'mTvNor'");
    view = finder.findRequiredView(source, R.id.tvPhoneNum, "field 'mTvPhoneNum'");
    target.mTvPhoneNum = finder.castView(view, R.id.tvPhoneNum, "field 'mTvPhoneNum'");
    view = finder.findRequiredView(source, R.id.llPerson, "field 'mLlPerson'");
    target.mLlPerson = finder.castView(view, R.id.llPerson, "field 'mLlPerson'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
  }

  /**
   * Nulls exactly the fields bind set, so the two methods must list the same fields when one is
   * added or removed.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvSex = null;
    target.mTvYear = null;
    target.mTvNor = null;
    target.mTvPhoneNum = null;
    target.mLlPerson = null;
    target.mTvDelete = null;
  }
}
