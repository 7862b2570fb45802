/*
 * Binds the eight views of a doctor list row to the matching fields of a
 * PhysicianLV_Adapter.ViewHolder, and clears them again.
 */
package com.raldazo.yishibang.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class PhysicianLV_Adapter$ViewHolder$$ViewBinder<T extends PhysicianLV_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source with findRequiredView, which in ButterKnife fails with a
   * message naming the field when the id is absent from the row layout. castView then casts the
   * found view to the field's declared type, such as TextView, LinearLayout or ImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tvDistance, "field 'mTvDistance'");
    target.mTvDistance = finder.castView(view, R.id.tvDistance, "field 'mTvDistance'");
    view = finder.findRequiredView(source, R.id.tv_keshi, "field 'mTvKeshi'");
    target.mTvKeshi = finder.castView(view, R.id.tv_keshi, "field 'mTvKeshi'");
    view = finder.findRequiredView(source, R.id.tv_zhiwei, "field 'mTvZhiwei'");
    target.mTvZhiwei = finder.castView(view, R.id.tv_zhiwei, "field 'mTvZhiwei'");
    view = finder.findRequiredView(source, R.id.tv_shanChang, "field 'mTvShanChang'");
    target.mTvShanChang = finder.castView(view, R.id.tv_shanChang, "field 'mTvShanChang'");
    view = finder.findRequiredView(source, R.id.llPerson, "field 'mLlPerson'");
    target.mLlPerson = finder.castView(view, R.id.llPerson, "field 'mLlPerson'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.ivIcon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tvPersonNum, "field 'mTvPersonNum'");
    target.mTvPersonNum = finder.castView(view, R.id.tvPersonNum, "field 'mTvPersonNum'");
  }

  /**
   * Sets every bound field back to null so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvDistance = null;
    target.mTvKeshi = null;
    target.mTvZhiwei = null;
    target.mTvShanChang = null;
    target.mLlPerson = null;
    target.mIvIcon = null;
    target.mTvPersonNum = null;
  }
}
