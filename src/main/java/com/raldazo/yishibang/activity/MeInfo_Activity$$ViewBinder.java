/*
 * Binds MeInfo_Activity's view fields to their layout views for ButterKnife and clears them again.
 * bind looks up each id in source with findRequiredView, which requires the view to exist. It then
 * gives the view the field's type through castView and assigns it, passing the quoted field name
 * along so a failure can name the field. unbind sets the same fourteen fields back to null, so
 * bind must run before any of them is read.
 */
package com.raldazo.yishibang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

/**
 * T is the activity or a subclass of it, so the binder, being in the same package, can assign the
 * package-visible fields directly.
 */
public class MeInfo_Activity$$ViewBinder<T extends com.raldazo.yishibang.activity.MeInfo_Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it holds only the raw View until castView types it for
    // the field.
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // mRlTop is the view the activity anchors both of its popups under, so it must be bound before
    // a popup is opened.
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.ivIcon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.rlIcon, "field 'mRlIcon'");
    target.mRlIcon = finder.castView(view, R.id.rlIcon, "field 'mRlIcon'");
    view = finder.findRequiredView(source, R.id.tvPhoneNum, "field 'mTvPhoneNum'");
    target.mTvPhoneNum = finder.castView(view, R.id.tvPhoneNum, "field 'mTvPhoneNum'");
    view = finder.findRequiredView(source, R.id.rlPhoneNum, "field 'mRlPhoneNum'");
    target.mRlPhoneNum = finder.castView(view, R.id.rlPhoneNum, "field 'mRlPhoneNum'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.rlName, "field 'mRlName'");
    target.mRlName = finder.castView(view, R.id.rlName, "field 'mRlName'");
    view = finder.findRequiredView(source, R.id.tvSex, "field 'mTvSex'");
    target.mTvSex = finder.castView(view, R.id.tvSex, "field 'mTvSex'");
    view = finder.findRequiredView(source, R.id.rlSex, "field 'mRlSex'");
    target.mRlSex = finder.castView(view, R.id.rlSex, "field 'mRlSex'");
    view = finder.findRequiredView(source, R.id.tvSignature, "field 'mTvSignature'");
    target.mTvSignature = finder.castView(view, R.id.tvSignature, "field 'mTvSignature'");
    view = finder.findRequiredView(source, R.id.rlSignature, "field 'mRlSignature'");
    target.mRlSignature = finder.castView(view, R.id.rlSignature, "field 'mRlSignature'");
    view = finder.findRequiredView(source, R.id.tvSave, "field 'mTvSave'");
    target.mTvSave = finder.castView(view, R.id.tvSave, "field 'mTvSave'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind set them; reading any of them after this, before
    // another bind, throws a NullPointerException.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRlTop = null;
    target.mIvIcon = null;
    target.mRlIcon = null;
    target.mTvPhoneNum = null;
    target.mRlPhoneNum = null;
    target.mTvName = null;
    target.mRlName = null;
    target.mTvSex = null;
    target.mRlSex = null;
    target.mTvSignature = null;
    target.mRlSignature = null;
    target.mTvSave = null;
  }
}
