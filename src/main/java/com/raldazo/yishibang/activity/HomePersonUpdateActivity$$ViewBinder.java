/*
 * Connects each view field of HomePersonUpdateActivity to its layout view by resource id, and
 * clears them again. bind looks up every id in source through the finder and casts the view to the
 * field's declared type. A missing view or a wrong type therefore fails during binding rather than
 * on first use. unbind nulls the same fourteen fields, and the activity's listeners and text
 * updates rely on bind having run first.
 */
package com.raldazo.yishibang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

/**
 * The bound T lets one binder serve the activity or any subclass, since every field it writes is
 * declared on the activity.
 */
public class HomePersonUpdateActivity$$ViewBinder<T extends com.raldazo.yishibang.activity.HomePersonUpdateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds the required view and then casts it; the quoted string names the
   * target field so that an error points at it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave'");
    target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
    // mRlTop is also the view the activity anchors its sex and age popups to.
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.tvString, "field 'mTvString'");
    target.mTvString = finder.castView(view, R.id.tvString, "field 'mTvString'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.rl_name, "field 'mRlName'");
    target.mRlName = finder.castView(view, R.id.rl_name, "field 'mRlName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
    target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'mRlSex'");
    target.mRlSex = finder.castView(view, R.id.rl_sex, "field 'mRlSex'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'mTvAge'");
    target.mTvAge = finder.castView(view, R.id.tv_age, "field 'mTvAge'");
    view = finder.findRequiredView(source, R.id.rl_age, "field 'mRlAge'");
    target.mRlAge = finder.castView(view, R.id.rl_age, "field 'mRlAge'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'mRlPhone'");
    target.mRlPhone = finder.castView(view, R.id.rl_phone, "field 'mRlPhone'");
    // mLlNor is the row whose click posts member/updateDefault.
    view = finder.findRequiredView(source, R.id.llNor, "field 'mLlNor'");
    target.mLlNor = finder.castView(view, R.id.llNor, "field 'mLlNor'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity holds no views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvSave = null;
    target.mRlTop = null;
    target.mTvString = null;
    target.mTvName = null;
    target.mRlName = null;
    target.mTvSex = null;
    target.mRlSex = null;
    target.mTvAge = null;
    target.mRlAge = null;
    target.mTvPhone = null;
    target.mRlPhone = null;
    target.mLlNor = null;
  }
}
