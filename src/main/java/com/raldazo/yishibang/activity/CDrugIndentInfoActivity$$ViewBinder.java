/*
 * Connects the order-confirmation activity's nineteen bound view fields to views in its layout,
 * and lets them go again. bind looks up each id through the ButterKnife Finder and casts the
 * result to the field's declared type. unbind sets the same nineteen fields back to null.
 * ButterKnife.bind(this) in the activity's initViews is what runs bind, so every field below is
 * usable only after that call.
 */
package com.raldazo.yishibang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

/**
 * T is bounded by the activity class so the binder can write its package-private fields directly,
 * with no reflection on the field names.
 */
public class CDrugIndentInfoActivity$$ViewBinder<T extends com.raldazo.yishibang.activity.CDrugIndentInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup; only the cast result is kept in the
    // target.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the inflated
    // layout. The quoted field description is only used to name the field in that error.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tvSelectPerson, "field 'mTvSelectPerson'");
    target.mTvSelectPerson = finder.castView(view, R.id.tvSelectPerson, "field 'mTvSelectPerson'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.rlMeInfo, "field 'mRlMeInfo'");
    // castView takes its target type from the assignment, so a RelativeLayout, LinearLayout,
    // ListView or TextView field is filled from the same call shape.
    target.mRlMeInfo = finder.castView(view, R.id.rlMeInfo, "field 'mRlMeInfo'");
    view = finder.findRequiredView(source, R.id.tv_userContent, "field 'mTvUserContent'");
    target.mTvUserContent = finder.castView(view, R.id.tv_userContent, "field 'mTvUserContent'");
    view = finder.findRequiredView(source, R.id.tvUser, "field 'mTvUser'");
    target.mTvUser = finder.castView(view, R.id.tvUser, "field 'mTvUser'");
    view = finder.findRequiredView(source, R.id.tvDoctor, "field 'mTvDoctor'");
    target.mTvDoctor = finder.castView(view, R.id.tvDoctor, "field 'mTvDoctor'");
    view = finder.findRequiredView(source, R.id.tvText, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tvText, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tvShopNum, "field 'mTvShopNum'");
    target.mTvShopNum = finder.castView(view, R.id.tvShopNum, "field 'mTvShopNum'");
    view = finder.findRequiredView(source, R.id.tv0, "field 'mTv0'");
    target.mTv0 = finder.castView(view, R.id.tv0, "field 'mTv0'");
    view = finder.findRequiredView(source, R.id.tvShopMoney, "field 'mTvShopMoney'");
    target.mTvShopMoney = finder.castView(view, R.id.tvShopMoney, "field 'mTvShopMoney'");
    view = finder.findRequiredView(source, R.id.rlCommit, "field 'mRlCommit'");
    target.mRlCommit = finder.castView(view, R.id.rlCommit, "field 'mRlCommit'");
    view = finder.findRequiredView(source, R.id.tvSubtotal, "field 'mTvSubtotal'");
    target.mTvSubtotal = finder.castView(view, R.id.tvSubtotal, "field 'mTvSubtotal'");
    view = finder.findRequiredView(source, R.id.tvActual, "field 'mTvActual'");
    target.mTvActual = finder.castView(view, R.id.tvActual, "field 'mTvActual'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'mTvCoupon'");
    target.mTvCoupon = finder.castView(view, R.id.tv_coupon, "field 'mTvCoupon'");
    view = finder.findRequiredView(source, R.id.tvId, "field 'tvId'");
    // The lookups are independent, so their order does not matter. A layout missing any one of
    // these ids stops binding at that lookup.
    target.tvId = finder.castView(view, R.id.tvId, "field 'tvId'");
  }

  @Override
  public void unbind(T target) {
    // Only the activity's references are cleared. The listeners set in setListener are left on the
    // views.
    target.mIvBack = null;
    target.mTvSelectPerson = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mRlMeInfo = null;
    target.mTvUserContent = null;
    target.mTvUser = null;
    target.mTvDoctor = null;
    target.tvText = null;
    target.mListView = null;
    target.mTvShopNum = null;
    target.mTv0 = null;
    target.mTvShopMoney = null;
    target.mRlCommit = null;
    target.mTvSubtotal = null;
    target.mTvActual = null;
    target.mTvCoupon = null;
    target.tvId = null;
  }
}
