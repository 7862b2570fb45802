/*
 * Connects the confirm-order screen's fields to its layout. bind looks up each layout id in the
 * source, casts the found view to the field's type and assigns it to the target. unbind later sets
 * every one of those fields back to null. Each quoted field name is the description ButterKnife
 * puts in its error when a required view is missing or cannot be cast.
 */
package com.raldazo.yishibang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class HomeDoctorConfirmOrder$$ViewBinder<T extends com.raldazo.yishibang.activity.HomeDoctorConfirmOrder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so a layout lacking any of these fifteen ids makes binding fail
   * rather than leave a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view variable is reused for each lookup; it is only needed between
    // findRequiredView and the cast that follows.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.ivIcon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tvPosition, "field 'mTvPosition'");
    target.mTvPosition = finder.castView(view, R.id.tvPosition, "field 'mTvPosition'");
    view = finder.findRequiredView(source, R.id.tvFrom, "field 'mTvFrom'");
    target.mTvFrom = finder.castView(view, R.id.tvFrom, "field 'mTvFrom'");
    view = finder.findRequiredView(source, R.id.tvDanJia, "field 'mTvDanJia'");
    target.mTvDanJia = finder.castView(view, R.id.tvDanJia, "field 'mTvDanJia'");
    view = finder.findRequiredView(source, R.id.month12, "field 'mMonth12'");
    target.mMonth12 = finder.castView(view, R.id.month12, "field 'mMonth12'");
    view = finder.findRequiredView(source, R.id.tvShopNum, "field 'mTvShopNum'");
    target.mTvShopNum = finder.castView(view, R.id.tvShopNum, "field 'mTvShopNum'");
    view = finder.findRequiredView(source, R.id.tvMoneny, "field 'mTvMoneny'");
    target.mTvMoneny = finder.castView(view, R.id.tvMoneny, "field 'mTvMoneny'");
    view = finder.findRequiredView(source, R.id.btnPay, "field 'mBtnPay'");
    target.mBtnPay = finder.castView(view, R.id.btnPay, "field 'mBtnPay'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.tvSubtotal, "field 'mTvSubtotal'");
    target.mTvSubtotal = finder.castView(view, R.id.tvSubtotal, "field 'mTvSubtotal'");
    view = finder.findRequiredView(source, R.id.tvActual, "field 'mTvActual'");
    target.mTvActual = finder.castView(view, R.id.tvActual, "field 'mTvActual'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'mTvCoupon'");
    target.mTvCoupon = finder.castView(view, R.id.tv_coupon, "field 'mTvCoupon'");
  }

  /**
   * Clears the same fifteen fields that bind set, so the target stops holding on to the views once
   * unbound.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mRlTop = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvPosition = null;
    target.mTvFrom = null;
    target.mTvDanJia = null;
    target.mMonth12 = null;
    target.mTvShopNum = null;
    target.mTvMoneny = null;
    target.mBtnPay = null;
    target.mRadioGroup = null;
    target.mTvSubtotal = null;
    target.mTvActual = null;
    target.mTvCoupon = null;
  }
}
