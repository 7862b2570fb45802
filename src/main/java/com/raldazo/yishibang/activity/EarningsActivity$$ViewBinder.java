/*
 * Binds the seven views of the earnings screen onto EarningsActivity fields in bind, and sets each
 * of them back to null in unbind. Each lookup goes through findRequiredView, so if the layout
 * lacks any of these ids, binding fails with the quoted field name in the error.
 */
package com.raldazo.yishibang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class EarningsActivity$$ViewBinder<T extends EarningsActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tvNum, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.rlPay, "field 'mRlPay'");
    target.mRlPay = finder.castView(view, R.id.rlPay, "field 'mRlPay'");
    view = finder.findRequiredView(source, R.id.rlWithdraw, "field 'mRlWithdraw'");
    target.mRlWithdraw = finder.castView(view, R.id.rlWithdraw, "field 'mRlWithdraw'");
    // castView takes its type from the target field, which is an ImageView, so the layout's view
    // with this id must be an ImageView or the cast fails.
    view = finder.findRequiredView(source, R.id.tv_3, "field 'mTv3'");
    target.mTv3 = finder.castView(view, R.id.tv_3, "field 'mTv3'");
    view = finder.findRequiredView(source, R.id.rlDetail, "field 'mRlDetail'");
    target.mRlDetail = finder.castView(view, R.id.rlDetail, "field 'mRlDetail'");
  }

  /**
   * Clearing the references lets a finished activity release its views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvNum = null;
    target.mRlTop = null;
    target.mRlPay = null;
    target.mRlWithdraw = null;
    target.mTv3 = null;
    target.mRlDetail = null;
  }
}
