/*
 * Copies the seven view fields of a CDrugIndentAdapter.ViewHolder from an order-item row and
 * clears them on unbind. bind finds each id with findRequiredView and casts it with castView, both
 * carrying the field name for their error text. unbind nulls the same fields.
 */
package com.raldazo.yishibang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class CDrugIndentAdapter$ViewHolder$$ViewBinder<T extends CDrugIndentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'mIv'");
    target.mIv = (ImageView) finder.castView(view, R.id.iv, "field 'mIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_moneny, "field 'mTvMoneny'");
    target.mTvMoneny = (TextView) finder.castView(view, R.id.tv_moneny, "field 'mTvMoneny'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = (TextView) finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.tv_xiaoJi, "field 'mTvXiaoJi'");
    target.mTvXiaoJi = (TextView) finder.castView(view, R.id.tv_xiaoJi, "field 'mTvXiaoJi'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'mTvText'");
    target.mTvText = (TextView) finder.castView(view, R.id.tv_text, "field 'mTvText'");
    // The layout must also contain llNoShopCard as a LinearLayout, because a required view that is
    // missing or of another type makes bind fail.
    view = finder.findRequiredView(source, R.id.llNoShopCard, "field 'mLlNoShopCard'");
    target.mLlNoShopCard = (LinearLayout) finder.castView(view, R.id.llNoShopCard, "field 'mLlNoShopCard'");
  }

  /**
   * Releases the views; the fields here must mirror those set in bind.
   */
  @Override public void unbind(T target) {
    target.mIv = null;
    target.mTvTitle = null;
    target.mTvMoneny = null;
    target.mTvNumber = null;
    target.mTvXiaoJi = null;
    target.mTvText = null;
    target.mLlNoShopCard = null;
  }
}
