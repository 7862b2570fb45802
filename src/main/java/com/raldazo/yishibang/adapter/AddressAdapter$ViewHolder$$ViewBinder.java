/*
 * Copies the seven row views of an address item into an AddressAdapter.ViewHolder and clears them
 * again. bind finds each id with findRequiredView and casts it with castView, passing the field
 * name for their error text. unbind sets the same seven fields to null so the holder stops holding
 * the row's views.
 */
package com.raldazo.yishibang.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class AddressAdapter$ViewHolder$$ViewBinder<T extends AddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id, or a view of the wrong type for the cast, makes bind fail and quote the field
    // name, so every id here must exist in the row layout.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete'");
    target.mTvDelete = (TextView) finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
    view = finder.findRequiredView(source, R.id.tv_bianji, "field 'mTvBianji'");
    target.mTvBianji = (TextView) finder.castView(view, R.id.tv_bianji, "field 'mTvBianji'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'mCheckBox'");
    target.mCheckBox = (CheckBox) finder.castView(view, R.id.checkbox, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.rlAddress, "field 'mRlAddress'");
    target.mRlAddress = (RelativeLayout) finder.castView(view, R.id.rlAddress, "field 'mRlAddress'");
  }

  /**
   * Nulls exactly the fields that bind fills; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvDelete = null;
    target.mTvBianji = null;
    target.mCheckBox = null;
    target.mRlAddress = null;
  }
}
