/*
 * Finds six views by resource ID in the source, casts each to its field's type and stores it in
 * the matching field of an AlterPassWordActivity. unbind clears the same fields to null.
 */
package com.raldazo.yishibang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class AlterPassWordActivity$$ViewBinder<T extends AlterPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if its ID is not in the inflated layout, and the quoted field name appears
    // in the error. Layout edits must keep these IDs.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.edOldPwd, "field 'mEdOldPwd'");
    target.mEdOldPwd = finder.castView(view, R.id.edOldPwd, "field 'mEdOldPwd'");
    view = finder.findRequiredView(source, R.id.edNewPwdOne, "field 'mEdNewPwdOne'");
    target.mEdNewPwdOne = finder.castView(view, R.id.edNewPwdOne, "field 'mEdNewPwdOne'");
    view = finder.findRequiredView(source, R.id.edNewPwdTwo, "field 'mEdNewPwdTwo'");
    target.mEdNewPwdTwo = finder.castView(view, R.id.edNewPwdTwo, "field 'mEdNewPwdTwo'");
    view = finder.findRequiredView(source, R.id.btnCommit, "field 'mBtnCommit'");
    target.mBtnCommit = finder.castView(view, R.id.btnCommit, "field 'mBtnCommit'");
  }

  /**
   * After unbind the view fields are null and must not be touched.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mRlTop = null;
    target.mEdOldPwd = null;
    target.mEdNewPwdOne = null;
    target.mEdNewPwdTwo = null;
    target.mBtnCommit = null;
  }
}
