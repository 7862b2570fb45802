/*
 * Connects the account screen's fields to views in its layout. bind looks up each id in the
 * source, casts the view to the field's type and assigns it. unbind clears the same six fields so
 * the activity no longer holds its views. Every lookup is required, so bind fails with an error
 * naming the field if the layout lacks one of these ids or holds a view of a different type.
 */
package com.raldazo.yishibang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class MyAccount_Activity$$ViewBinder<T extends com.raldazo.yishibang.activity.MyAccount_Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for each lookup before the cast stores the view in the
    // target.
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'mTvNum'");
    target.mTvNum = (TextView) finder.castView(view, R.id.tvNum, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = (RelativeLayout) finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.rlPay, "field 'mRlPay'");
    target.mRlPay = (RelativeLayout) finder.castView(view, R.id.rlPay, "field 'mRlPay'");
    view = finder.findRequiredView(source, R.id.rlWithdraw, "field 'mRlWithdraw'");
    target.mRlWithdraw = (RelativeLayout) finder.castView(view, R.id.rlWithdraw, "field 'mRlWithdraw'");
    view = finder.findRequiredView(source, R.id.rlDetail, "field 'mRlDetail'");
    target.mRlDetail = (RelativeLayout) finder.castView(view, R.id.rlDetail, "field 'mRlDetail'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvNum = null;
    target.mRlTop = null;
    target.mRlPay = null;
    target.mRlWithdraw = null;
    target.mRlDetail = null;
  }
}
