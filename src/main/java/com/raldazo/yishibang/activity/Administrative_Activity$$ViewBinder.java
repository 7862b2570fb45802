/*
 * Finds each view by resource ID in the source, casts it to the field's type and stores it in the
 * matching field of an Administrative_Activity. unbind sets the same seven fields back to null.
 */
package com.raldazo.yishibang.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class Administrative_Activity$$ViewBinder<T extends Administrative_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is not in the layout, and the quoted field name is used
    // in the error detail. Each ID here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.rl_gengduojibing, "field 'mRlGengduojibing'");
    target.mRlGengduojibing = finder.castView(view, R.id.rl_gengduojibing, "field 'mRlGengduojibing'");
    view = finder.findRequiredView(source, R.id.fl_bing, "field 'mFlBing'");
    target.mFlBing = finder.castView(view, R.id.fl_bing, "field 'mFlBing'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.rlFind, "field 'rlFind'");
    target.rlFind = finder.castView(view, R.id.rlFind, "field 'rlFind'");
  }

  /**
   * Nulling the fields drops the activity's references to its views. After this call the fields
   * must not be used.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRlTop = null;
    target.mRlGengduojibing = null;
    target.mFlBing = null;
    target.mRv = null;
    target.rlFind = null;
  }
}
