/*
 * Connects the eight view fields of Consult_Adapter.ViewHolder to the views of a consultation row,
 * and later releases them. bind looks up each id in the source view, casts it to the field's type
 * and stores it on the holder. unbind sets the same fields back to null.
 */
package com.raldazo.yishibang.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class Consult_Adapter$ViewHolder$$ViewBinder<T extends Consult_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the row lacks the id, so
        // each of these ids must be present in the layout the holder is bound to.
        view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
        target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_from, "field 'mTvFrom'");
        target.mTvFrom = finder.castView(view, R.id.tv_from, "field 'mTvFrom'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.ll_person, "field 'llPerson'");
        target.llPerson = finder.castView(view, R.id.ll_person, "field 'llPerson'");
        view = finder.findRequiredView(source, R.id.tvEvaluate, "field 'tvEvaluate'");
        target.tvEvaluate = finder.castView(view, R.id.tvEvaluate, "field 'tvEvaluate'");
        view = finder.findRequiredView(source, R.id.btn_consult, "field 'btn_consult'");
        target.btn_consult = finder.castView(view, R.id.btn_consult, "field 'btn_consult'");
    }

    /**
     * Clearing the fields lets the holder drop its references to the row's views once it is
     * unbound.
     */
    @Override public void unbind(T target) {
        target.mTvState = null;
        target.mTvName = null;
        target.mTvFrom = null;
        target.mTvTime = null;
        target.ivIcon = null;
        target.llPerson = null;
        target.tvEvaluate = null;
        target.btn_consult = null;
    }
}
