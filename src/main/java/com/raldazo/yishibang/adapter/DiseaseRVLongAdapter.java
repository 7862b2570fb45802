/*
 * Lifts the base grid's cap and its 更多 label: the count is the list's size and each cell shows its
 * department's name, so 20 departments give 20 cells.
 */
package com.raldazo.yishibang.adapter;

import android.content.Context;

import com.raldazo.yishibang.bean.DepartmentListBean;

import java.util.List;

/** The full department grid: every department, no "更多" cell. */
public class DiseaseRVLongAdapter extends DiseaseRV_Adapter {

    public DiseaseRVLongAdapter(Context context, List<DepartmentListBean.DepartmentsBean> list) {
        super(context, list);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    protected String label(int position) {
        return mList.get(position).getName();
    }
}
