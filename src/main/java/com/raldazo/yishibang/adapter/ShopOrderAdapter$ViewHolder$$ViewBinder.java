/*
 * Fills the ten view fields of a ShopOrderAdapter row holder from an inflated row, and clears them
 * again. bind looks up each view by id in the source, casts it to the field's type and stores it
 * on the target. unbind sets the same ten fields back to null. ShopOrderAdapter.ViewHolder's
 * constructor reaches bind through ButterKnife.bind, so every order row layout must contain all
 * ten ids.
 */
package com.raldazo.yishibang.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class ShopOrderAdapter$ViewHolder$$ViewBinder<T extends ShopOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an exception carrying the quoted field description when an id is
    // absent from the source, and castView fails the same way when the view has another type. So a
    // row layout that lacks any of these ids breaks as soon as the row is first bound.
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_moneny, "field 'mTvMoneny'");
    target.mTvMoneny = finder.castView(view, R.id.tv_moneny, "field 'mTvMoneny'");
    view = finder.findRequiredView(source, R.id.llIndentInfo, "field 'mLlIndentInfo'");
    target.mLlIndentInfo = finder.castView(view, R.id.llIndentInfo, "field 'mLlIndentInfo'");
    view = finder.findRequiredView(source, R.id.pay, "field 'mPay'");
    target.mPay = finder.castView(view, R.id.pay, "field 'mPay'");
    view = finder.findRequiredView(source, R.id.rlWeiFuKuan, "field 'mRlWeiFuKuan'");
    target.mRlWeiFuKuan = finder.castView(view, R.id.rlWeiFuKuan, "field 'mRlWeiFuKuan'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay'");
    target.mBtnPay = finder.castView(view, R.id.btn_pay, "field 'mBtnPay'");
    view = finder.findRequiredView(source, R.id.rlYiFuKuan, "field 'mRlYiFuKuan'");
    target.mRlYiFuKuan = finder.castView(view, R.id.rlYiFuKuan, "field 'mRlYiFuKuan'");
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'mBtnCancel'");
    target.mBtnCancel = finder.castView(view, R.id.btnCancel, "field 'mBtnCancel'");
  }

  /**
   * Drops each view reference so the holder no longer keeps the row's views alive. The fields must
   * not be read afterwards until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvMoneny = null;
    target.mLlIndentInfo = null;
    target.mPay = null;
    target.mRlWeiFuKuan = null;
    target.mBtnPay = null;
    target.mRlYiFuKuan = null;
    target.mBtnCancel = null;
  }
}
