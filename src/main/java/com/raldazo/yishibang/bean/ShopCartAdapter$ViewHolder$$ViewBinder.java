/*
 * Fills the nine view fields of a ShopCartAdapter row holder from an inflated cart row, and clears
 * them on unbind. Each view is found by id in the source and cast to its field's type. A missing
 * id or a mismatched type raises an exception carrying the quoted field description.
 */
package com.raldazo.yishibang.bean;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class ShopCartAdapter$ViewHolder$$ViewBinder<T extends ShopCartAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'mCheckbox'");
    target.mCheckbox = finder.castView(view, R.id.checkbox, "field 'mCheckbox'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tvMoneny, "field 'mTvMoneny'");
    target.mTvMoneny = finder.castView(view, R.id.tvMoneny, "field 'mTvMoneny'");
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'mBtnDelete'");
    target.mBtnDelete = finder.castView(view, R.id.btnDelete, "field 'mBtnDelete'");
    // tv_num and tvNum are separate ids. mTv_Num holds the count inside the add/delete controls,
    // and mTvNum holds the quantity label shown outside edit mode.
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTv_Num'");
    target.mTv_Num = finder.castView(view, R.id.tv_num, "field 'mTv_Num'");
    view = finder.findRequiredView(source, R.id.btnAdd, "field 'mBtnAdd'");
    target.mBtnAdd = finder.castView(view, R.id.btnAdd, "field 'mBtnAdd'");
    view = finder.findRequiredView(source, R.id.llAddDelete, "field 'mLlAddDelete'");
    target.mLlAddDelete = finder.castView(view, R.id.llAddDelete, "field 'mLlAddDelete'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tvNum, "field 'mTvNum'");
  }

  /**
   * Nulls the same nine fields that bind set, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.mCheckbox = null;
    target.mImageView = null;
    target.mTvName = null;
    target.mTvMoneny = null;
    target.mBtnDelete = null;
    target.mTv_Num = null;
    target.mBtnAdd = null;
    target.mLlAddDelete = null;
    target.mTvNum = null;
  }
}
