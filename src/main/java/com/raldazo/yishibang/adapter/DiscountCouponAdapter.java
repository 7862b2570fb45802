/*
 * Shows each user coupon's amount, title and spending threshold in one row, taken from the coupon
 * nested in each list entry.
 */
package com.raldazo.yishibang.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.Coupon;

import java.util.List;

/** The user's coupons: "¥money", the title and "满requirement可用". The list is the caller's. */
public class DiscountCouponAdapter extends ListBaseAdapter<Coupon.UserCouponsBean> {

    public DiscountCouponAdapter(List<Coupon.UserCouponsBean> list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated from the parent's context only when none is being recycled.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discountcoupon, parent, false);
        }
        // Each entry wraps the coupon. A coupon with money 10 and requirement 100 shows as ¥10 and
        // 满100可用.
        Coupon.UserCouponsBean.CouponBean coupon = mList.get(position).getCoupon();
        ((TextView) convertView.findViewById(R.id.tvMoney)).setText("¥" + coupon.getMoney());
        ((TextView) convertView.findViewById(R.id.tvTitle)).setText(coupon.getTitle());
        ((TextView) convertView.findViewById(R.id.tvRequirement)).setText("满" + coupon.getRequirement() + "可用");
        return convertView;
    }
}
