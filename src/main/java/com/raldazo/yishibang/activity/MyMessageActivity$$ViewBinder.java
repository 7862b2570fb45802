/*
 * Binds nine views of a MyMessageActivity by id into its fields: the back icon, top bar, user
 * icon, the name, message, time and message-count text views, the content row and the pager. Each
 * lookup is required and typed, so a missing id or a view of another class stops binding with the
 * quoted field description.
 */
package com.raldazo.yishibang.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = (RelativeLayout) finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.ivUserIcon, "field 'mIvUserIcon'");
    target.mIvUserIcon = (ImageView) finder.castView(view, R.id.ivUserIcon, "field 'mIvUserIcon'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'mTvUserName'");
    target.mTvUserName = (TextView) finder.castView(view, R.id.tvUserName, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tvMsg, "field 'mTvMsg'");
    target.mTvMsg = (TextView) finder.castView(view, R.id.tvMsg, "field 'mTvMsg'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'mTvTime'");
    target.mTvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tvMsgNum, "field 'mTvMsgNum'");
    target.mTvMsgNum = (TextView) finder.castView(view, R.id.tvMsgNum, "field 'mTvMsgNum'");
    view = finder.findRequiredView(source, R.id.rlContent, "field 'mRlContent'");
    target.mRlContent = (RelativeLayout) finder.castView(view, R.id.rlContent, "field 'mRlContent'");
    // The id is lower-case viewpager, unlike the camel-cased viewPager used by the order screen's
    // binder.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  /**
   * Clears all nine fields that bind set, so the activity no longer holds those views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mRlTop = null;
    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mTvMsg = null;
    target.mTvTime = null;
    target.mTvMsgNum = null;
    target.mRlContent = null;
    target.mViewPager = null;
  }
}
