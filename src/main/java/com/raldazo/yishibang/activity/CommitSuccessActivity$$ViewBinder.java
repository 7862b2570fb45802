/*
 * ButterKnife view binder for CommitSuccessActivity: bind looks up the back icon, top bar and OK
 * button by id in the source and assigns them to the activity's fields. unbind sets those three
 * fields back to null.
 */
package com.raldazo.yishibang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class CommitSuccessActivity$$ViewBinder<T extends CommitSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, and castView
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.btnOk, "field 'mBtnOk'");
    target.mBtnOk = finder.castView(view, R.id.btnOk, "field 'mBtnOk'");
  }

  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mRlTop = null;
    target.mBtnOk = null;
  }
}
