/*
 * Binds the six views of the rating screen onto EvaluateActivity fields in bind and nulls each one
 * in unbind. Because every lookup uses findRequiredView, the layout must contain all six ids; a
 * missing one makes bind fail with the quoted field name.
 */
package com.raldazo.yishibang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
    // castView takes its type from the target field, so this id must name a RatingBar for the
    // activity's listener hookup to work.
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.ratingBar, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.edText, "field 'mEdText'");
    target.mEdText = finder.castView(view, R.id.edText, "field 'mEdText'");
    view = finder.findRequiredView(source, R.id.btnCommit, "field 'mBtnCommit'");
    target.mBtnCommit = finder.castView(view, R.id.btnCommit, "field 'mBtnCommit'");
  }

  /**
   * Nulling the fields lets the finished activity release the whole view tree.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mRlTop = null;
    target.mTvName = null;
    target.mRatingBar = null;
    target.mEdText = null;
    target.mBtnCommit = null;
  }
}
