/*
 * Fills the view fields of a MyMessageAdapter.ViewHolder from an inflated message row, and clears
 * them again. bind looks up each of the seven views by resource id through the Finder and casts it
 * into the matching holder field. The lookup requires the view to be present. unbind sets the same
 * seven fields to null, so the holder no longer references that row's views.
 */
package com.raldazo.yishibang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class MyMessageAdapter$ViewHolder$$ViewBinder<T extends MyMessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description that names the target field, so a missing or wrongly typed
   * view is reported against that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivUserIcon, "field 'mIvUserIcon'");
    target.mIvUserIcon = finder.castView(view, R.id.ivUserIcon, "field 'mIvUserIcon'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tvUserName, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tvMsg, "field 'mTvMsg'");
    target.mTvMsg = finder.castView(view, R.id.tvMsg, "field 'mTvMsg'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tvTime, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tvMsgNum, "field 'mTvMsgNum'");
    target.mTvMsgNum = finder.castView(view, R.id.tvMsgNum, "field 'mTvMsgNum'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
    view = finder.findRequiredView(source, R.id.rlContent, "field 'mRlContent'");
    target.mRlContent = finder.castView(view, R.id.rlContent, "field 'mRlContent'");
  }

  @Override public void unbind(T target) {
    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mTvMsg = null;
    target.mTvTime = null;
    target.mTvMsgNum = null;
    target.mTvDelete = null;
    target.mRlContent = null;
  }
}
