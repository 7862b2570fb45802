/*
 * Binds the five views of the text editing screen onto EditTextName_Activity fields and nulls them
 * in unbind. Every view is looked up with findRequiredView, so the layout has to contain all five
 * ids or binding fails naming the missing field.
 */
package com.raldazo.yishibang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class EditTextName_Activity$$ViewBinder<T extends EditTextName_Activity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave'");
    target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    // The bind order differs from the field declaration order in the activity; this does not
    // matter because each lookup is independent.
    view = finder.findRequiredView(source, R.id.etContent, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.etContent, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  /**
   * After unbind the activity must not touch these views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvSave = null;
    target.mRlTop = null;
    target.mEtContent = null;
    target.mTvTitle = null;
  }
}
