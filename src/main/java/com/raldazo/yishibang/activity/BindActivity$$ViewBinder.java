/*
 * Butter Knife binder for BindActivity. bind finds the back icon, the top bar and the WeChat and
 * QQ buttons by resource id, casts each one and stores it in the target's field. unbind clears
 * those same four fields. Each lookup is required, so a missing view stops binding with a message
 * naming the field.
 */
package com.raldazo.yishibang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class BindActivity$$ViewBinder<T extends BindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.btnWeixin, "field 'mBtnWeixin'");
    target.mBtnWeixin = finder.castView(view, R.id.btnWeixin, "field 'mBtnWeixin'");
    view = finder.findRequiredView(source, R.id.btnQQ, "field 'mBtnQQ'");
    target.mBtnQQ = finder.castView(view, R.id.btnQQ, "field 'mBtnQQ'");
  }

  /**
   * Nulling the fields drops the view references once the activity is unbound.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mRlTop = null;
    target.mBtnWeixin = null;
    target.mBtnQQ = null;
  }
}
