/*
 * Looks up each view the cart screen needs by its resource id and stores it on the activity, cast
 * to the field's declared type. unbind sets the same fields back to null. bind must run before any
 * code reads these fields. Every lookup is required, so a layout missing one of these ids makes
 * bind throw rather than leave a field null. The quoted text passed with each lookup names the
 * target field, for use in that error.
 */
package com.raldazo.yishibang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class ShoppingCardActivity$$ViewBinder<T extends ShoppingCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView resolves the id inside source, then castView
   * converts the found view to the field's type. The local view is reused for all fourteen fields,
   * so the order of the pairs does not matter, but each cast must follow its own lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'mTvEdit'");
    target.mTvEdit = finder.castView(view, R.id.tvEdit, "field 'mTvEdit'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.cbAll, "field 'mCbAll'");
    target.mCbAll = finder.castView(view, R.id.cbAll, "field 'mCbAll'");
    view = finder.findRequiredView(source, R.id.tvAll, "field 'mTvAll'");
    target.mTvAll = finder.castView(view, R.id.tvAll, "field 'mTvAll'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tvNum, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.btnPay, "field 'mBtnPay'");
    target.mBtnPay = finder.castView(view, R.id.btnPay, "field 'mBtnPay'");
    view = finder.findRequiredView(source, R.id.tvOK, "field 'mTvOK'");
    target.mTvOK = finder.castView(view, R.id.tvOK, "field 'mTvOK'");
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'mBtnDelete'");
    target.mBtnDelete = finder.castView(view, R.id.btnDelete, "field 'mBtnDelete'");
    view = finder.findRequiredView(source, R.id.rlListView, "field 'mRlListView'");
    target.mRlListView = finder.castView(view, R.id.rlListView, "field 'mRlListView'");
    view = finder.findRequiredView(source, R.id.iv_0, "field 'mIv0'");
    target.mIv0 = finder.castView(view, R.id.iv_0, "field 'mIv0'");
    view = finder.findRequiredView(source, R.id.bt_insertAddress, "field 'mBtInsertAddress'");
    target.mBtInsertAddress = finder.castView(view, R.id.bt_insertAddress, "field 'mBtInsertAddress'");
    view = finder.findRequiredView(source, R.id.rl_null, "field 'mRlNull'");
    target.mRlNull = finder.castView(view, R.id.rl_null, "field 'mRlNull'");
  }

  /**
   * Clears exactly the fourteen fields that bind sets, so the activity stops holding its views.
   * Any code that reads them after this call gets null.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvEdit = null;
    target.mRlTop = null;
    target.mListView = null;
    target.mCbAll = null;
    target.mTvAll = null;
    target.mTvNum = null;
    target.mBtnPay = null;
    target.mTvOK = null;
    target.mBtnDelete = null;
    target.mRlListView = null;
    target.mIv0 = null;
    target.mBtInsertAddress = null;
    target.mRlNull = null;
  }
}
