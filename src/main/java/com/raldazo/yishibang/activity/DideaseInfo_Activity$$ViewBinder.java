/*
 * Copies the activity's layout views into its fields once the layout is set, and clears those
 * fields again on unbind. bind looks up each id in source through the Finder and casts the view to
 * the field's declared type. unbind nulls the same fifteen fields, so the activity stops holding
 * its views after that.
 */
package com.raldazo.yishibang.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;
import com.longtu.base.view.ScrollListView;

/**
 * T is DideaseInfo_Activity or a subclass, and the fields are assigned directly, so each field
 * name written here must exist on that class with non-private access.
 */
public class DideaseInfo_Activity$$ViewBinder<T extends DideaseInfo_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing one of these ids makes binding throw
   * instead of leaving the field null; the quoted text names the field in that error. castView
   * converts to the field's type, e.g. iv_diseaseInfoMore goes into a RelativeLayout field despite
   * its image-style id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.iv_diseaseInfoMore, "field 'mIvDiseaseInfoMore'");
    target.mIvDiseaseInfoMore = finder.castView(view, R.id.iv_diseaseInfoMore, "field 'mIvDiseaseInfoMore'");
    view = finder.findRequiredView(source, R.id.gd_drug, "field 'mGdDrug'");
    target.mGdDrug = finder.castView(view, R.id.gd_drug, "field 'mGdDrug'");
    view = finder.findRequiredView(source, R.id.ySCoach, "field 'mYSCoach'");
    target.mYSCoach = finder.castView(view, R.id.ySCoach, "field 'mYSCoach'");
    view = finder.findRequiredView(source, R.id.tv_None, "field 'mTvNone'");
    target.mTvNone = finder.castView(view, R.id.tv_None, "field 'mTvNone'");
    view = finder.findRequiredView(source, R.id.gd_person, "field 'mGdPerson'");
    target.mGdPerson = finder.castView(view, R.id.gd_person, "field 'mGdPerson'");
    view = finder.findRequiredView(source, R.id.yPCoach, "field 'mYPCoach'");
    target.mYPCoach = finder.castView(view, R.id.yPCoach, "field 'mYPCoach'");
    view = finder.findRequiredView(source, R.id.tvCoachNone, "field 'mTvCoachNone'");
    target.mTvCoachNone = finder.castView(view, R.id.tvCoachNone, "field 'mTvCoachNone'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.ll_bing, "field 'll_bing'");
    target.ll_bing = finder.castView(view, R.id.ll_bing, "field 'll_bing'");
    view = finder.findRequiredView(source, R.id.rlPhysician, "field 'rlPhysician'");
    target.rlPhysician = finder.castView(view, R.id.rlPhysician, "field 'rlPhysician'");
    view = finder.findRequiredView(source, R.id.rlDrug, "field 'rlDrug'");
    target.rlDrug = finder.castView(view, R.id.rlDrug, "field 'rlDrug'");
    view = finder.findRequiredView(source, R.id.iv_msgMore, "field 'mIvMsgMore'");
    target.mIvMsgMore = finder.castView(view, R.id.iv_msgMore, "field 'mIvMsgMore'");
  }

  /**
   * Nulls every field that bind sets, in the same order; a field added to bind needs a matching
   * line here.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mRlTop = null;
    target.mIvDiseaseInfoMore = null;
    target.mGdDrug = null;
    target.mYSCoach = null;
    target.mTvNone = null;
    target.mGdPerson = null;
    target.mYPCoach = null;
    target.mTvCoachNone = null;
    target.mListView = null;
    target.mTvTitle = null;
    target.ll_bing = null;
    target.rlPhysician = null;
    target.rlDrug = null;
    target.mIvMsgMore = null;
  }
}
