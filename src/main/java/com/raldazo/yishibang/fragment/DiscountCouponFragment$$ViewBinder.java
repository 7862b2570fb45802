/*
 * Binds the coupon count text, the coupon list and the empty-state text of DiscountCouponFragment
 * to their ids. It fails with the quoted field name if an id is absent. unbind clears the three
 * fields.
 */
package com.raldazo.yishibang.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.raldazo.yishibang.R;

public class DiscountCouponFragment$$ViewBinder<T extends com.raldazo.yishibang.fragment.DiscountCouponFragment>
        implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvDisCountCoupon, "field 'mTvDisCountCoupon'");
        target.mTvDisCountCoupon = finder.castView(view, R.id.tvDisCountCoupon, "field 'mTvDisCountCoupon'");
        view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.tvNull, "field 'mTvNull'");
        target.mTvNull = finder.castView(view, R.id.tvNull, "field 'mTvNull'");
    }

    /**
     * Nulling the fields drops the fragment's references to these views.
     */
    @Override
    public void unbind(T target) {
        target.mTvDisCountCoupon = null;
        target.mListView = null;
        target.mTvNull = null;
    }
}
