/*
 * Connects the consult screen's layout to its activity. bind looks up eight views by id in source
 * and stores each one on the target, cast to the field's type. unbind clears the same eight
 * fields, and bind must run before the target uses any of them.
 */
package com.raldazo.yishibang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class Consult_Activity$$ViewBinder<T extends com.raldazo.yishibang.activity.Consult_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: findRequiredView fails with an error naming the quoted field when the
   * id is absent, so binding stops at the first missing id. castView then casts the view to the
   * declared field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit'");
    target.mTvCommit = finder.castView(view, R.id.tv_commit, "field 'mTvCommit'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.ll_selector_person, "field 'mLlSelectorPerson'");
    target.mLlSelectorPerson = finder.castView(view, R.id.ll_selector_person, "field 'mLlSelectorPerson'");
    view = finder.findRequiredView(source, R.id.et_miaoshu, "field 'mEtMiaoshu'");
    target.mEtMiaoshu = finder.castView(view, R.id.et_miaoshu, "field 'mEtMiaoshu'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.etTitle, "field 'mEtTitle'");
    target.mEtTitle = finder.castView(view, R.id.etTitle, "field 'mEtTitle'");
  }

  /**
   * Sets every field that bind filled back to null, so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvCommit = null;
    target.mRlTop = null;
    target.mLlSelectorPerson = null;
    target.mEtMiaoshu = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mEtTitle = null;
  }
}
