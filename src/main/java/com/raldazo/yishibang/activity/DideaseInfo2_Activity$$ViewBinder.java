/*
 * Fills the view fields of DideaseInfo2_Activity from its inflated layout and clears them again.
 * bind looks up each resource id in source through the finder and casts the result to the declared
 * type of the matching field. unbind sets those same seventeen fields back to null, so the two
 * methods must list the same fields. Each lookup uses findRequiredView, so a layout that lacks any
 * of these ids stops binding with an error that carries the quoted field description.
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

public class DideaseInfo2_Activity$$ViewBinder<T extends com.raldazo.yishibang.activity.DideaseInfo2_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: the lookup in source, then castView, which converts the view to
   * the field's type. The local view is reused for every pair, so each lookup must be directly
   * followed by its own cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only names the field in the error text, so it should stay in step with
    // the field being set if error messages are to point at the right place.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.iv_diseaseInfoMore, "field 'mIvDiseaseInfoMore'");
    target.mIvDiseaseInfoMore = finder.castView(view, R.id.iv_diseaseInfoMore, "field 'mIvDiseaseInfoMore'");
    view = finder.findRequiredView(source, R.id.iv_physicianInfoMore, "field 'mIvPhysicianInfoMore'");
    target.mIvPhysicianInfoMore = finder.castView(view, R.id.iv_physicianInfoMore, "field 'mIvPhysicianInfoMore'");
    view = finder.findRequiredView(source, R.id.gd_drug, "field 'mGdDrug'");
    target.mGdDrug = finder.castView(view, R.id.gd_drug, "field 'mGdDrug'");
    view = finder.findRequiredView(source, R.id.ySCoach, "field 'mYSCoach'");
    target.mYSCoach = finder.castView(view, R.id.ySCoach, "field 'mYSCoach'");
    view = finder.findRequiredView(source, R.id.tv_None, "field 'mTvNone'");
    target.mTvNone = finder.castView(view, R.id.tv_None, "field 'mTvNone'");
    view = finder.findRequiredView(source, R.id.iv_drugInfoMore, "field 'mIvDrugInfoMore'");
    target.mIvDrugInfoMore = finder.castView(view, R.id.iv_drugInfoMore, "field 'mIvDrugInfoMore'");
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
    view = finder.findRequiredView(source, R.id.tv_bing, "field 'tvBind'");
    target.tvBind = finder.castView(view, R.id.tv_bing, "field 'tvBind'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
    // The field mRlMsgMore is filled from the id iv_msgMore, so the id and the field name differ;
    // renaming either one needs the other side checked.
    view = finder.findRequiredView(source, R.id.iv_msgMore, "field 'mRlMsgMore'");
    target.mRlMsgMore = finder.castView(view, R.id.iv_msgMore, "field 'mRlMsgMore'");
  }

  /**
   * Drops every reference taken in bind, so the activity no longer holds these views; after this
   * call all seventeen fields are null and using them would fail.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mRlTop = null;
    target.mIvDiseaseInfoMore = null;
    target.mIvPhysicianInfoMore = null;
    target.mGdDrug = null;
    target.mYSCoach = null;
    target.mTvNone = null;
    target.mIvDrugInfoMore = null;
    target.mGdPerson = null;
    target.mYPCoach = null;
    target.mTvCoachNone = null;
    target.mListView = null;
    target.mTvTitle = null;
    target.ll_bing = null;
    target.tvBind = null;
    target.mTvName = null;
    target.mRlMsgMore = null;
  }
}
