/*
 * Binds the five views of a HomeListView_Adapter row holder: the image, the title, content and
 * count text views, and the clickable container. bind looks up each id in the source and casts it
 * to the field type, and unbind sets the same five fields back to null.
 */
package com.raldazo.yishibang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class HomeListView_Adapter$ViewHolder$$ViewBinder<T extends HomeListView_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error raised when the id is absent or the view's type
    // does not match the field.
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_context, "field 'mtvContext'");
    target.mtvContext = finder.castView(view, R.id.tv_context, "field 'mtvContext'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mtvNumber'");
    target.mtvNumber = finder.castView(view, R.id.tv_number, "field 'mtvNumber'");
    view = finder.findRequiredView(source, R.id.llNews, "field 'mLlNews'");
    target.mLlNews = finder.castView(view, R.id.llNews, "field 'mLlNews'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mTvTitle = null;
    target.mtvContext = null;
    target.mtvNumber = null;
    target.mLlNews = null;
  }
}
