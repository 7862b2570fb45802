/*
 * Binds the order-confirmation activity's views to its fields and releases them again, using
 * ButterKnife's Finder to look each view up by resource id and cast it to the field's type. bind
 * fills every field from the given source before the activity uses them, and unbind sets the same
 * fields back to null; the two methods must list the same fields.
 */
package com.raldazo.yishibang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class ConfirmAnOrder_Acitvity$$ViewBinder<T extends com.raldazo.yishibang.activity.ConfirmAnOrder_Acitvity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an exception when the id is absent from the source, so a
   * layout lacking any of these ids stops binding at once. The quoted string only names the field
   * in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.ivIcon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tvAdministrative, "field 'mTvAdministrative'");
    target.mTvAdministrative = finder.castView(view, R.id.tvAdministrative, "field 'mTvAdministrative'");
    view = finder.findRequiredView(source, R.id.tvPosition, "field 'mTvPosition'");
    target.mTvPosition = finder.castView(view, R.id.tvPosition, "field 'mTvPosition'");
    view = finder.findRequiredView(source, R.id.tvGood, "field 'mTvGood'");
    target.mTvGood = finder.castView(view, R.id.tvGood, "field 'mTvGood'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tvNum, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.tvSubtotal, "field 'mTvSubtotal'");
    target.mTvSubtotal = finder.castView(view, R.id.tvSubtotal, "field 'mTvSubtotal'");
    view = finder.findRequiredView(source, R.id.tvActual, "field 'mTvActual'");
    target.mTvActual = finder.castView(view, R.id.tvActual, "field 'mTvActual'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'mTvCoupon'");
    target.mTvCoupon = finder.castView(view, R.id.tv_coupon, "field 'mTvCoupon'");
    view = finder.findRequiredView(source, R.id.tvShopNum, "field 'mTvShopNum'");
    target.mTvShopNum = finder.castView(view, R.id.tvShopNum, "field 'mTvShopNum'");
    view = finder.findRequiredView(source, R.id.tvMoneny, "field 'mTvMoneny'");
    target.mTvMoneny = finder.castView(view, R.id.tvMoneny, "field 'mTvMoneny'");
    // The lowercase "t" in mtvPrice matches the target field's spelling; renaming the field
    // requires changing it here and in the message string.
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'mtvPrice'");
    target.mtvPrice = finder.castView(view, R.id.tvPrice, "field 'mtvPrice'");
    view = finder.findRequiredView(source, R.id.btnPay, "field 'mBtnPay'");
    target.mBtnPay = finder.castView(view, R.id.btnPay, "field 'mBtnPay'");
  }

  /**
   * Clears each reference that bind assigned so the target no longer holds its views; a field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mRlTop = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvAdministrative = null;
    target.mTvPosition = null;
    target.mTvGood = null;
    target.mTvNum = null;
    target.mTvSubtotal = null;
    target.mTvActual = null;
    target.mTvCoupon = null;
    target.mTvShopNum = null;
    target.mTvMoneny = null;
    target.mtvPrice = null;
    target.mBtnPay = null;
  }
}
