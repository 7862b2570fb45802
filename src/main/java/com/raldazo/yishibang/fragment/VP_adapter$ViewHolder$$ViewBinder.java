/*
 * Fills the five view fields of a VP_adapter.ViewHolder from one inflated row, looking each id up
 * inside that row, and nulls them on unbind. The ViewHolder constructor triggers bind. So each
 * newly inflated row pays for five lookups once, and recycled rows reuse the holder kept in their
 * tag.
 */
package com.raldazo.yishibang.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class VP_adapter$ViewHolder$$ViewBinder<T extends VP_adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_context, "field 'mTvContext'");
    target.mTvContext = finder.castView(view, R.id.tv_context, "field 'mTvContext'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    // llNews carries the click listener that the adapter sets for each row. The row layout must
    // contain it, or bind throws.
    view = finder.findRequiredView(source, R.id.llNews, "field 'mLlNews'");
    target.mLlNews = finder.castView(view, R.id.llNews, "field 'mLlNews'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mTvTitle = null;
    target.mTvContext = null;
    target.mTvNumber = null;
    target.mLlNews = null;
  }
}
