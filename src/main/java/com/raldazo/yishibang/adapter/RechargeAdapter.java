/*
 * Supplies recharge options to an AdapterView, one row per RechargeBean, showing the price after
 * "￥" and the actual amount after "售价：". The rechargebool flag picks the highlighted or
 * white-bordered background. Rows are recycled, and a Recharge_item holder stored in the view's
 * tag avoids repeated findViewById calls.
 */
package com.raldazo.yishibang.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.RechargeBean;

import java.util.List;

//充值界面适配器
public class RechargeAdapter extends BaseAdapter {
    private List<RechargeBean> listRecharges;


    public RechargeAdapter(List<RechargeBean> lists) {
        listRecharges = lists;
    }

    @Override
    public int getCount() {
        // The list must be non-null; its size is read directly.
        return listRecharges.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the RechargeBean, so callers that need the bean
        // must index the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Recharge_item holder = null;
        // Inflates and looks up child views only for a new row; a recycled convertView already
        // carries its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_item,
                    null);
            holder = new Recharge_item();
            holder.llPrice = (LinearLayout) convertView.findViewById(R.id.llPrice);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.tvActual = (TextView) convertView.findViewById(R.id.tvActual);
            convertView.setTag(holder);
        } else
            holder = (Recharge_item) convertView.getTag();

        // Both branches set the background because a recycled view may still show the previous
        // row's selection state.
        if (listRecharges.get(position).rechargebool) {
            holder.llPrice.setBackgroundResource(R.mipmap.ic_pre_chongzhi);
        } else {
            holder.llPrice.setBackgroundResource(R.drawable.white_border);
        }
        // Concatenates the price field after the currency sign, e.g. price 50 shows "￥50".
        holder.tvPrice.setText("￥"+listRecharges.get(position).price);
        holder.tvActual.setText("售价："+listRecharges.get(position).actual);
        return convertView;
    }

    class Recharge_item {
        LinearLayout llPrice;
        TextView tvPrice;
        TextView tvActual;
    }
}
