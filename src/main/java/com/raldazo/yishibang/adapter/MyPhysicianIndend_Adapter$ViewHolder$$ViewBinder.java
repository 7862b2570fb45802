/*
 * Fills and clears the eleven view fields of MyPhysicianIndend_Adapter.ViewHolder for one order
 * row. bind looks up each view by resource id through the Finder, which requires the view to
 * exist, and casts it to the field's type. The row layout therefore needs a Button at btnConsult
 * and at tvEvaluate, and a LinearLayout at llGo. unbind nulls the same eleven fields.
 */
package com.raldazo.yishibang.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class MyPhysicianIndend_Adapter$ViewHolder$$ViewBinder<T extends MyPhysicianIndend_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup carries a description naming its target field, which identifies that field when a
   * view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvIndentNum, "field 'mTvIndentNum'");
    target.mTvIndentNum = finder.castView(view, R.id.tvIndentNum, "field 'mTvIndentNum'");
    view = finder.findRequiredView(source, R.id.tvState, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.tvState, "field 'mTvState'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.ivIcon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tvPosition, "field 'mTvPosition'");
    target.mTvPosition = finder.castView(view, R.id.tvPosition, "field 'mTvPosition'");
    view = finder.findRequiredView(source, R.id.tvFrom, "field 'mTvFrom'");
    target.mTvFrom = finder.castView(view, R.id.tvFrom, "field 'mTvFrom'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tvTime, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tvMoneny, "field 'mTvMoneny'");
    target.mTvMoneny = finder.castView(view, R.id.tvMoneny, "field 'mTvMoneny'");
    view = finder.findRequiredView(source, R.id.btnConsult, "field 'mBtnConsult'");
    target.mBtnConsult = finder.castView(view, R.id.btnConsult, "field 'mBtnConsult'");
    view = finder.findRequiredView(source, R.id.tvEvaluate, "field 'mTvEvaluate'");
    target.mTvEvaluate = finder.castView(view, R.id.tvEvaluate, "field 'mTvEvaluate'");
    view = finder.findRequiredView(source, R.id.llGo, "field 'llGo'");
    target.llGo = finder.castView(view, R.id.llGo, "field 'llGo'");
  }

  /**
   * Only the eleven view fields are cleared. The holder object itself stays usable for a later
   * bind.
   */
  @Override public void unbind(T target) {
    target.mTvIndentNum = null;
    target.mTvState = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvPosition = null;
    target.mTvFrom = null;
    target.mTvTime = null;
    target.mTvMoneny = null;
    target.mBtnConsult = null;
    target.mTvEvaluate = null;
    target.llGo = null;
  }
}
