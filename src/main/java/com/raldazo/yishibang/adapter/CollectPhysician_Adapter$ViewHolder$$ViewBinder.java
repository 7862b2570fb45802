/*
 * Connects each view field of CollectPhysician_Adapter.ViewHolder to the matching view in an
 * inflated favourite-doctor row, and later releases them. ButterKnife.bind(this, view) in the
 * holder's constructor leads to bind, which looks up each id in the source view and stores the
 * cast result on the holder. unbind clears the same seven fields.
 */
package com.raldazo.yishibang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class CollectPhysician_Adapter$ViewHolder$$ViewBinder<T extends CollectPhysician_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // row, so every id here must exist in the layout the holder is bound to; castView then
        // casts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.ivIcon, "field 'mIvIcon'");
        target.mIvIcon = finder.castView(view, R.id.ivIcon, "field 'mIvIcon'");
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.tvAdministrative, "field 'mTvAdministrative'");
        target.mTvAdministrative = finder.castView(view, R.id.tvAdministrative, "field 'mTvAdministrative'");
        view = finder.findRequiredView(source, R.id.tvPosition, "field 'mTvPosition'");
        target.mTvPosition = finder.castView(view, R.id.tvPosition, "field 'mTvPosition'");
        view = finder.findRequiredView(source, R.id.tvSkilled, "field 'mTvSkilled'");
        target.mTvSkilled = finder.castView(view, R.id.tvSkilled, "field 'mTvSkilled'");
        view = finder.findRequiredView(source, R.id.tvNum, "field 'mTvNum'");
        target.mTvNum = finder.castView(view, R.id.tvNum, "field 'mTvNum'");
        view = finder.findRequiredView(source, R.id.llContent, "field 'mLlContent'");
        target.mLlContent = finder.castView(view, R.id.llContent, "field 'mLlContent'");
    }

    /**
     * Nulls each field bound above so the holder keeps no references to the row's views.
     */
    @Override public void unbind(T target) {
        target.mIvIcon = null;
        target.mName = null;
        target.mTvAdministrative = null;
        target.mTvPosition = null;
        target.mTvSkilled = null;
        target.mTvNum = null;
        target.mLlContent = null;
    }
}
