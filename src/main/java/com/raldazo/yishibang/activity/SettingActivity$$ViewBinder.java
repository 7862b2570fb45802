/*
 * Binds the eight @Bind fields of SettingActivity (the back icon, the top bar, five settings rows
 * and the logout text) to views found by id in the given source, and nulls them in unbind. Each
 * lookup uses findRequiredView, so a layout missing one of these ids makes bind fail rather than
 * leaving a field null. The description string passed with each call names the target field and
 * appears in the error raised by such a failure.
 */
package com.raldazo.yishibang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.rlFeedBack, "field 'mRlFeedBack'");
    target.mRlFeedBack = finder.castView(view, R.id.rlFeedBack, "field 'mRlFeedBack'");
    view = finder.findRequiredView(source, R.id.rlIssue, "field 'mRlIssue'");
    target.mRlIssue = finder.castView(view, R.id.rlIssue, "field 'mRlIssue'");
    view = finder.findRequiredView(source, R.id.rlUs, "field 'mRlUs'");
    target.mRlUs = finder.castView(view, R.id.rlUs, "field 'mRlUs'");
    view = finder.findRequiredView(source, R.id.rlAlter, "field 'mRlAlter'");
    target.mRlAlter = finder.castView(view, R.id.rlAlter, "field 'mRlAlter'");
    view = finder.findRequiredView(source, R.id.rlBind, "field 'mRlBind'");
    target.mRlBind = finder.castView(view, R.id.rlBind, "field 'mRlBind'");
    view = finder.findRequiredView(source, R.id.tvOut, "field 'mTvOut'");
    target.mTvOut = finder.castView(view, R.id.tvOut, "field 'mTvOut'");
  }

  /**
   * Clears every bound field, in the same order as bind, so the activity holds no view references
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mRlTop = null;
    target.mRlFeedBack = null;
    target.mRlIssue = null;
    target.mRlUs = null;
    target.mRlAlter = null;
    target.mRlBind = null;
    target.mTvOut = null;
  }
}
