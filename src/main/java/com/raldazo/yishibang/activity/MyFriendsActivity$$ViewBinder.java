/*
 * Binds the four views of a MyFriendsActivity by id into its fields and clears them again on
 * unbind. Each lookup is required and typed, so a missing id or a view of another class stops
 * binding with that field's quoted description.
 */
package com.raldazo.yishibang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class MyFriendsActivity$$ViewBinder<T extends MyFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = (RelativeLayout) finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.tvPersonNum, "field 'mTvPersonNum'");
    target.mTvPersonNum = (TextView) finder.castView(view, R.id.tvPersonNum, "field 'mTvPersonNum'");
    view = finder.findRequiredView(source, R.id.rTeam, "field 'rTeam'");
    target.rTeam = (RelativeLayout) finder.castView(view, R.id.rTeam, "field 'rTeam'");
  }

  /**
   * Clears the same four fields that bind set, rTeam included, so the target no longer holds those
   * views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mRlTop = null;
    target.mTvPersonNum = null;
    target.rTeam = null;
  }
}
