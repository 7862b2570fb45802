/*
 * Binds the six view fields of Physician_Adapter's ViewHolder to views looked up by id in source,
 * failing through findRequiredView when an id is missing and casting each view to the field's
 * type. unbind nulls the same six fields.
 */
package com.raldazo.yishibang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class Physician_Adapter$ViewHolder$$ViewBinder<T extends Physician_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_keshi, "field 'mTvKeshi'");
    target.mTvKeshi = finder.castView(view, R.id.tv_keshi, "field 'mTvKeshi'");
    view = finder.findRequiredView(source, R.id.tv_zhiwei, "field 'mTvZhiwei'");
    target.mTvZhiwei = finder.castView(view, R.id.tv_zhiwei, "field 'mTvZhiwei'");
    view = finder.findRequiredView(source, R.id.tv_shanChang, "field 'mTvShanChang'");
    target.mTvShanChang = finder.castView(view, R.id.tv_shanChang, "field 'mTvShanChang'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    // The id llPhysician feeds the field mLlPhysician; this is the container that onBindViewHolder
    // gives its profile click listener.
    view = finder.findRequiredView(source, R.id.llPhysician, "field 'mLlPhysician'");
    target.mLlPhysician = finder.castView(view, R.id.llPhysician, "field 'mLlPhysician'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same six fields set in bind; the two lists must stay in step.
    target.mTvName = null;
    target.mTvKeshi = null;
    target.mTvZhiwei = null;
    target.mTvShanChang = null;
    target.ivIcon = null;
    target.mLlPhysician = null;
  }
}
