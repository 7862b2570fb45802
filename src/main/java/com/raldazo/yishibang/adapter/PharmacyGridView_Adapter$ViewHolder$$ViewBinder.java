/*
 * Fills and clears the five view fields of PharmacyGridView_Adapter.ViewHolder for one product
 * cell. bind looks up each view by resource id through the Finder, which requires the view to be
 * present, and casts it to the field's type. unbind sets the same five fields to null, so the
 * holder drops its references to the cell's views.
 */
package com.raldazo.yishibang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class PharmacyGridView_Adapter$ViewHolder$$ViewBinder<T extends PharmacyGridView_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field being bound and identifies it when a view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_moneny, "field 'mTvMoneny'");
    target.mTvMoneny = finder.castView(view, R.id.tv_moneny, "field 'mTvMoneny'");
    view = finder.findRequiredView(source, R.id.tv_chufang, "field 'mtvChufang'");
    target.mtvChufang = finder.castView(view, R.id.tv_chufang, "field 'mtvChufang'");
    view = finder.findRequiredView(source, R.id.ll_0, "field 'mLl0'");
    target.mLl0 = finder.castView(view, R.id.ll_0, "field 'mLl0'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mTvContent = null;
    target.mTvMoneny = null;
    target.mtvChufang = null;
    target.mLl0 = null;
  }
}
