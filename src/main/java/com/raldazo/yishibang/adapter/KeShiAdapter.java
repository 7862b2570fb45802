/*
 * Renders each department bean as an item_pop_name row that shows its name, inflating from the
 * parent's context only when no recycled view is offered. Count, item and id come from
 * ListBaseAdapter over the caller's list.
 */
package com.raldazo.yishibang.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.DepartmentListBean;

import java.util.List;

/** The departments of the pharmacy_window popup: one name per row. The list is the caller's. */
public class KeShiAdapter extends ListBaseAdapter<DepartmentListBean.DepartmentsBean> {

    public KeShiAdapter(List<DepartmentListBean.DepartmentsBean> list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused, so inflation happens only for the first rows that
        // become visible.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_name, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvName)).setText(mList.get(position).getName());
        return convertView;
    }
}
