/*
 * Binds the eight view fields of PhysicianService_Adapter's ViewHolder to views in an item row.
 * bind looks up each id in source through the finder's findRequiredView, which fails when the id
 * is absent, and then casts the view to the field's declared type. The quoted field name is the
 * label the finder uses in its error messages. unbind clears the same fields so the holder stops
 * referencing the row's views.
 */
package com.raldazo.yishibang.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class PhysicianService_Adapter$ViewHolder$$ViewBinder<T extends PhysicianService_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'mTvPosition'");
    target.mTvPosition = finder.castView(view, R.id.tv_position, "field 'mTvPosition'");
    view = finder.findRequiredView(source, R.id.tv_from, "field 'mTvFrom'");
    target.mTvFrom = finder.castView(view, R.id.tv_from, "field 'mTvFrom'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    // The layout id tvEvaluate feeds the Button field mBvEvaluate; the id and the field name
    // differ, so renaming either must keep this pairing.
    view = finder.findRequiredView(source, R.id.tvEvaluate, "field 'mBvEvaluate'");
    target.mBvEvaluate = finder.castView(view, R.id.tvEvaluate, "field 'mBvEvaluate'");
    view = finder.findRequiredView(source, R.id.btn_consult, "field 'mBtnConsult'");
    target.mBtnConsult = finder.castView(view, R.id.btn_consult, "field 'mBtnConsult'");
    view = finder.findRequiredView(source, R.id.ll_person, "field 'llPerson'");
    target.llPerson = finder.castView(view, R.id.ll_person, "field 'llPerson'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields set in bind; any field added there needs a matching line here.
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvPosition = null;
    target.mTvFrom = null;
    target.mTvTime = null;
    target.mBvEvaluate = null;
    target.mBtnConsult = null;
    target.llPerson = null;
  }
}
