package com.raldazo.yishibang.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only labels the field in the failure message.
    view = finder.findRequiredView(source, R.id.ivSetting, "field 'mIvSetting'");
    target.mIvSetting = finder.castView(view, R.id.ivSetting, "field 'mIvSetting'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The view with id rlMsg must be a FrameLayout, the declared type of mIvMsg, or this cast
    // fails.
    view = finder.findRequiredView(source, R.id.rlMsg, "field 'mIvMsg'");
    target.mIvMsg = finder.castView(view, R.id.rlMsg, "field 'mIvMsg'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.ivIcon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tvSignature, "field 'mTvSignature'");
    target.mTvSignature = finder.castView(view, R.id.tvSignature, "field 'mTvSignature'");
    view = finder.findRequiredView(source, R.id.ivNext, "field 'mIvNext'");
    target.mIvNext = finder.castView(view, R.id.ivNext, "field 'mIvNext'");
    view = finder.findRequiredView(source, R.id.rlMeInfo, "field 'mRlMeInfo'");
    target.mRlMeInfo = finder.castView(view, R.id.rlMeInfo, "field 'mRlMeInfo'");
    view = finder.findRequiredView(source, R.id.rlCollect, "field 'mRlCollect'");
    target.mRlCollect = finder.castView(view, R.id.rlCollect, "field 'mRlCollect'");
    view = finder.findRequiredView(source, R.id.rlIntent, "field 'mRlIntent'");
    target.mRlIntent = finder.castView(view, R.id.rlIntent, "field 'mRlIntent'");
    view = finder.findRequiredView(source, R.id.rlAccount, "field 'mRlAccount'");
    target.mRlAccount = finder.castView(view, R.id.rlAccount, "field 'mRlAccount'");
    view = finder.findRequiredView(source, R.id.rlFile, "field 'mRlFile'");
    target.mRlFile = finder.castView(view, R.id.rlFile, "field 'mRlFile'");
    view = finder.findRequiredView(source, R.id.rlAddress, "field 'mRlAddress'");
    target.mRlAddress = finder.castView(view, R.id.rlAddress, "field 'mRlAddress'");
    view = finder.findRequiredView(source, R.id.rlDiscountCoupon, "field 'mRlDiscountCoupon'");
    target.mRlDiscountCoupon = finder.castView(view, R.id.rlDiscountCoupon, "field 'mRlDiscountCoupon'");
    view = finder.findRequiredView(source, R.id.rlinvite, "field 'mRlInvite'");
    target.mRlInvite = finder.castView(view, R.id.rlinvite, "field 'mRlInvite'");
    view = finder.findRequiredView(source, R.id.rPartner, "field 'rPartner'");
    target.rPartner = finder.castView(view, R.id.rPartner, "field 'rPartner'");
    view = finder.findRequiredView(source, R.id.tvLogin, "field 'mTvLogin'");
    target.mTvLogin = finder.castView(view, R.id.tvLogin, "field 'mTvLogin'");
    view = finder.findRequiredView(source, R.id.llUserInfo, "field 'mLlUserInfo'");
    target.mLlUserInfo = finder.castView(view, R.id.llUserInfo, "field 'mLlUserInfo'");
    view = finder.findRequiredView(source, R.id.rlHome, "field 'mRlHome'");
    target.mRlHome = finder.castView(view, R.id.rlHome, "field 'mRlHome'");
    view = finder.findRequiredView(source, R.id.tvMsgNum, "field 'mTvMsgNum'");
    target.mTvMsgNum = finder.castView(view, R.id.tvMsgNum, "field 'mTvMsgNum'");
  }

  /**
   * Clears every bound field so the fragment stops holding its views. Any later access through
   * these fields, including a handler message that arrives afterwards, throws
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mIvSetting = null;
    target.mTvTitle = null;
    target.mIvMsg = null;
    target.mRlTop = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvSignature = null;
    target.mIvNext = null;
    target.mRlMeInfo = null;
    target.mRlCollect = null;
    target.mRlIntent = null;
    target.mRlAccount = null;
    target.mRlFile = null;
    target.mRlAddress = null;
    target.mRlDiscountCoupon = null;
    target.mRlInvite = null;
    target.rPartner = null;
    target.mTvLogin = null;
    target.mLlUserInfo = null;
    target.mRlHome = null;
    target.mTvMsgNum = null;
  }
}
