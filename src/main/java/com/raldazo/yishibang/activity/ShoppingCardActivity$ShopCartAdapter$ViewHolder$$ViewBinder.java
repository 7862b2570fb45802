/*
 * Binds the ten views of one cart row to that row's view holder and clears them again in unbind.
 * Each view is looked up by resource id inside the row view passed as source. Every lookup is
 * required, so a row layout lacking any of these ids fails during bind.
 */
package com.raldazo.yishibang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class ShoppingCardActivity$ShopCartAdapter$ViewHolder$$ViewBinder<T extends ShoppingCardActivity.ShopCartAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    // The row layout holds both tv_num and tvNum. tv_num feeds mTv_Num, which the adapter fills
    // with the bare quantity. tvNum feeds mTvNum, which gets the quantity prefixed with ×.
    // Swapping the two ids would swap which text each update lands in.
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTv_Num'");
    target.mTv_Num = finder.castView(view, R.id.tv_num, "field 'mTv_Num'");
    view = finder.findRequiredView(source, R.id.btnAdd, "field 'mBtnAdd'");
    target.mBtnAdd = finder.castView(view, R.id.btnAdd, "field 'mBtnAdd'");
    view = finder.findRequiredView(source, R.id.llAddDelete, "field 'mLlAddDelete'");
    target.mLlAddDelete = finder.castView(view, R.id.llAddDelete, "field 'mLlAddDelete'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tvNum, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'mLlContent'");
    target.mLlContent = finder.castView(view, R.id.llContent, "field 'mLlContent'");
  }

  /**
   * Resets all ten fields to null, matching bind field for field.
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
    target.mLlContent = null;
  }
}
