/*
 * Connects the address screen's five fields to views in its layout. bind finds each required id in
 * the source, casts it to the field's type and stores it in the target. unbind sets the same
 * fields back to null so the activity drops its view references. A missing id, or a view of
 * another type, makes bind fail with an error that names the field.
 */
package com.raldazo.yishibang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class MyAddress_Activity$$ViewBinder<T extends com.raldazo.yishibang.activity.MyAddress_Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.lv_address, "field 'mLvAddress'");
    target.mLvAddress = (ListView) finder.castView(view, R.id.lv_address, "field 'mLvAddress'");
    view = finder.findRequiredView(source, R.id.bt_insertAddress, "field 'mBtInsertAddress'");
    target.mBtInsertAddress = (Button) finder.castView(view, R.id.bt_insertAddress, "field 'mBtInsertAddress'");
    // Both add buttons are bound separately, but the activity's onClick treats them as the same
    // action.
    view = finder.findRequiredView(source, R.id.bt_insertNewAddress, "field 'mBtInsertNewAddress'");
    target.mBtInsertNewAddress = (Button) finder.castView(view, R.id.bt_insertNewAddress, "field 'mBtInsertNewAddress'");
    view = finder.findRequiredView(source, R.id.rl_null, "field 'mRlNull'");
    target.mRlNull = (RelativeLayout) finder.castView(view, R.id.rl_null, "field 'mRlNull'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mLvAddress = null;
    target.mBtInsertAddress = null;
    target.mBtInsertNewAddress = null;
    target.mRlNull = null;
  }
}
