/*
 * Copies the four view references SystemAndOrderMessageActivity needs out of a view source and
 * clears them again. bind looks up each id as a required view and casts it to the field's type
 * before assigning it. unbind nulls every field that bind set, so the activity stops holding those
 * views.
 */
package com.raldazo.yishibang.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.raldazo.yishibang.R;

public class SystemAndOrderMessageActivity$$ViewBinder<T extends SystemAndOrderMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is what a missing-view error reports, so it must match the field
        // being assigned on the next line.
        view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
        target.mRvContent = finder.castView(view, R.id.rv_content, "field 'mRvContent'");
        view = finder.findRequiredView(source, R.id.xRefreshView, "field 'mXRefreshView'");
        target.mXRefreshView = finder.castView(view, R.id.xRefreshView, "field 'mXRefreshView'");
        view = finder.findRequiredView(source, R.id.tvNull, "field 'mTvNull'");
        target.mTvNull = finder.castView(view, R.id.tvNull, "field 'mTvNull'");
    }

    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mRvContent = null;
        target.mXRefreshView = null;
        target.mTvNull = null;
    }
}
