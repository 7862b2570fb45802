/*
 * Attaches each of the order screen's 25 view fields to the view with the matching layout id, and
 * later clears them again. bind looks up every id through the ButterKnife finder against the given
 * source and casts the result to the field's declared type. unbind sets the same fields back to
 * null. Both methods must cover the same set of fields, and bind must run before the activity
 * touches any of them.
 */
package com.raldazo.yishibang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

/**
 * Typed on the activity and placed in its package, so it can assign the package-visible fields
 * directly.
 */
public class Indent_Activity$$ViewBinder<T extends com.raldazo.yishibang.activity.Indent_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is absent from the source, findRequiredView throws with the
   * quoted field name in its message, so a broken layout fails at bind time rather than later with
   * a null view. castView then casts to the field's type, and a view of the wrong type fails here
   * as well.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    // The id is named like a text view, but the field is a LinearLayout, so the view under this id
    // must be a LinearLayout or a subclass for the cast to succeed.
    view = finder.findRequiredView(source, R.id.tv_userContent, "field 'mLlUserContent'");
    target.mLlUserContent = finder.castView(view, R.id.tv_userContent, "field 'mLlUserContent'");
    view = finder.findRequiredView(source, R.id.iv, "field 'mIv'");
    target.mIv = finder.castView(view, R.id.iv, "field 'mIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_moneny, "field 'mTvMoneny'");
    target.mTvMoneny = finder.castView(view, R.id.tv_moneny, "field 'mTvMoneny'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.tv_yunfei, "field 'mTvYunfei'");
    target.mTvYunfei = finder.castView(view, R.id.tv_yunfei, "field 'mTvYunfei'");
    view = finder.findRequiredView(source, R.id.tv_xiaoJi, "field 'mTvXiaoJi'");
    target.mTvXiaoJi = finder.castView(view, R.id.tv_xiaoJi, "field 'mTvXiaoJi'");
    view = finder.findRequiredView(source, R.id.tv_fukuan, "field 'mTvFukuan'");
    target.mTvFukuan = finder.castView(view, R.id.tv_fukuan, "field 'mTvFukuan'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.tv_amount, "field 'mTvAmount'");
    view = finder.findRequiredView(source, R.id.tv_amountMoney, "field 'mTvAmountMoney'");
    target.mTvAmountMoney = finder.castView(view, R.id.tv_amountMoney, "field 'mTvAmountMoney'");
    view = finder.findRequiredView(source, R.id.rl_commit, "field 'mRlCommit'");
    target.mRlCommit = finder.castView(view, R.id.rl_commit, "field 'mRlCommit'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_0, "field 'mTv0'");
    target.mTv0 = finder.castView(view, R.id.tv_0, "field 'mTv0'");
    view = finder.findRequiredView(source, R.id.tvSelectPerson, "field 'mTvSelectPerson'");
    target.mTvSelectPerson = finder.castView(view, R.id.tvSelectPerson, "field 'mTvSelectPerson'");
    view = finder.findRequiredView(source, R.id.rlMeInfo, "field 'mRlMeInfo'");
    target.mRlMeInfo = finder.castView(view, R.id.rlMeInfo, "field 'mRlMeInfo'");
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'mBtnDelete'");
    target.mBtnDelete = finder.castView(view, R.id.btnDelete, "field 'mBtnDelete'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'mTvCoupon'");
    target.mTvCoupon = finder.castView(view, R.id.tv_coupon, "field 'mTvCoupon'");
    view = finder.findRequiredView(source, R.id.btnAdd, "field 'mBtnAdd'");
    target.mBtnAdd = finder.castView(view, R.id.btnAdd, "field 'mBtnAdd'");
    view = finder.findRequiredView(source, R.id.llAddDelete, "field 'mLlAddDelete'");
    target.mLlAddDelete = finder.castView(view, R.id.llAddDelete, "field 'mLlAddDelete'");
    view = finder.findRequiredView(source, R.id.llNoShopCard, "field 'mLlNoShopCard'");
    target.mLlNoShopCard = finder.castView(view, R.id.llNoShopCard, "field 'mLlNoShopCard'");
    // The list is bound like every other view even on screens where it stays hidden, so every
    // layout used with this activity must contain it.
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
  }

  /**
   * Drops the references so the activity no longer holds its views. bind sets no listeners, so
   * none are removed here, and any listener the activity attached stays on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mLlUserContent = null;
    target.mIv = null;
    target.mTvTitle = null;
    target.mTvMoneny = null;
    target.mTvNumber = null;
    target.mTvYunfei = null;
    target.mTvXiaoJi = null;
    target.mTvFukuan = null;
    target.mTvAmount = null;
    target.mTvAmountMoney = null;
    target.mRlCommit = null;
    target.mIvBack = null;
    target.mTv0 = null;
    target.mTvSelectPerson = null;
    target.mRlMeInfo = null;
    target.mBtnDelete = null;
    target.mTvNum = null;
    target.mTvCoupon = null;
    target.mBtnAdd = null;
    target.mLlAddDelete = null;
    target.mLlNoShopCard = null;
    target.mListView = null;
  }
}
