/*
 * Copies the views of the address form out of the layout into the nine widget fields of a
 * SettingAddress screen, and clears them again. bind looks up each id under source, requires it to
 * exist and casts it to the field's declared type. unbind sets every field back to null, so the
 * screen no longer holds its views.
 */
package com.raldazo.yishibang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class SettingAddress$$ViewBinder<T extends SettingAddress> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first finds the view by id, failing with the quoted field name in the message when
   * the id is absent, then casts it to the field's type. The order follows the field list, not any
   * dependency between views.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave'");
    target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.ed_name, "field 'mEdName'");
    target.mEdName = finder.castView(view, R.id.ed_name, "field 'mEdName'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'mEdPhone'");
    target.mEdPhone = finder.castView(view, R.id.ed_phone, "field 'mEdPhone'");
    view = finder.findRequiredView(source, R.id.ed_from, "field 'mTvFrom'");
    target.mTvFrom = finder.castView(view, R.id.ed_from, "field 'mTvFrom'");
    view = finder.findRequiredView(source, R.id.ed_address, "field 'mEdAddress'");
    target.mEdAddress = finder.castView(view, R.id.ed_address, "field 'mEdAddress'");
    view = finder.findRequiredView(source, R.id.ed_youzheng, "field 'mEdYouzheng'");
    target.mEdYouzheng = finder.castView(view, R.id.ed_youzheng, "field 'mEdYouzheng'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tvTitle, "field 'mTvTitle'");
  }

  /**
   * After this call, any use of these fields before another bind sees null.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvSave = null;
    target.mRlTop = null;
    target.mEdName = null;
    target.mEdPhone = null;
    target.mTvFrom = null;
    target.mEdAddress = null;
    target.mEdYouzheng = null;
    target.mTvTitle = null;
  }
}
