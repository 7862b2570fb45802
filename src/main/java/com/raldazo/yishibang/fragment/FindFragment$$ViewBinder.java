/*
 * Connects the eight views of FindFragment to their layout ids. bind finds each id in the source
 * view, failing with the quoted field name when it is absent. It then casts the view to the
 * field's declared type, for example mRlMsg to FrameLayout and mGvDisease to RecyclerView. unbind
 * sets the same fields back to null.
 */
package com.raldazo.yishibang.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class FindFragment$$ViewBinder<T extends com.raldazo.yishibang.fragment.FindFragment>
        implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_selector_city, "field 'mLlSelectorCity'");
        target.mLlSelectorCity = finder.castView(view, R.id.ll_selector_city, "field 'mLlSelectorCity'");
        view = finder.findRequiredView(source, R.id.ll_find, "field 'mLlFind'");
        target.mLlFind = finder.castView(view, R.id.ll_find, "field 'mLlFind'");
        view = finder.findRequiredView(source, R.id.tvMsgNum, "field 'mTvMsgNum'");
        target.mTvMsgNum = finder.castView(view, R.id.tvMsgNum, "field 'mTvMsgNum'");
        view = finder.findRequiredView(source, R.id.rlMsg, "field 'mRlMsg'");
        target.mRlMsg = finder.castView(view, R.id.rlMsg, "field 'mRlMsg'");
        view = finder.findRequiredView(source, R.id.gvDisease, "field 'mGvDisease'");
        target.mGvDisease = finder.castView(view, R.id.gvDisease, "field 'mGvDisease'");
        view = finder.findRequiredView(source, R.id.llFuJin, "field 'mLlFuJin'");
        target.mLlFuJin = finder.castView(view, R.id.llFuJin, "field 'mLlFuJin'");
        // R.id.listView is also the id bound by the coupon screen; each binder looks it up only
        // inside its own source view.
        view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.tvCity, "field 'mTvCity'");
        target.mTvCity = finder.castView(view, R.id.tvCity, "field 'mTvCity'");
    }

    /**
     * After this every bound field is null, so using the views again needs bind to run first.
     */
    @Override
    public void unbind(T target) {
        target.mLlSelectorCity = null;
        target.mLlFind = null;
        target.mTvMsgNum = null;
        target.mRlMsg = null;
        target.mGvDisease = null;
        target.mLlFuJin = null;
        target.mListView = null;
        target.mTvCity = null;
    }
}
