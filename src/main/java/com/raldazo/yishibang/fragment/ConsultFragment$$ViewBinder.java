/*
 * Connects the four views that ConsultFragment marks with @Bind to their layout ids. bind looks up
 * each id in the source view and stores the cast result in the target's field. unbind sets those
 * fields back to null.
 */
package com.raldazo.yishibang.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class ConsultFragment$$ViewBinder<T extends com.raldazo.yishibang.fragment.ConsultFragment>
        implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, and
        // castView converts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.bt_go, "field 'mBtGo'");
        target.mBtGo = finder.castView(view, R.id.bt_go, "field 'mBtGo'");
        view = finder.findRequiredView(source, R.id.ll_kong, "field 'mLlKong'");
        target.mLlKong = finder.castView(view, R.id.ll_kong, "field 'mLlKong'");
        view = finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
        target.mRvContent = finder.castView(view, R.id.rv_content, "field 'mRvContent'");
        view = finder.findRequiredView(source, R.id.xRefreshView, "field 'mXRefreshView'");
        target.mXRefreshView = finder.castView(view, R.id.xRefreshView, "field 'mXRefreshView'");
    }

    @Override
    public void unbind(T target) {
        target.mBtGo = null;
        target.mLlKong = null;
        target.mRvContent = null;
        target.mXRefreshView = null;
    }
}
