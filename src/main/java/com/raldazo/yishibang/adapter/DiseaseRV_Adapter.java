/*
 * Binds department names to grid cells and reports taps by position. getItemCount caps the grid at
 * 12 cells, and label swaps the name at position 11 for 更多. A subclass can override both to show
 * every department.
 */
package com.raldazo.yishibang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.DepartmentListBean;

import java.util.List;

/**
 * The department grid of the discover tab: the first 11 departments, then a "更多" cell (the
 * caller opens every department from cell 11).
 */
public class DiseaseRV_Adapter extends RecyclerView.Adapter<DiseaseRV_Adapter.Holder> {

    private static final int MORE = 11;

    protected final Context mContext;
    protected final List<DepartmentListBean.DepartmentsBean> mList;
    private OnItemClickListener mListener;

    public DiseaseRV_Adapter(Context context, List<DepartmentListBean.DepartmentsBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // 20 departments give 12 cells, with cell 11 reading 更多. 5 departments give 5 cells and no
        // 更多. With exactly 12, the 12th name is hidden behind 更多.
        return Math.min(mList.size(), MORE + 1);
    }

    protected String label(int position) {
        return position == MORE ? "更多" : mList.get(position).getName();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_department, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.tvName.setText(label(position));
        // A new listener is set on each bind. It reads the holder's position when tapped, so a row
        // moved since binding reports where it is now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing. During a layout change the position can
                // be RecyclerView.NO_POSITION.
                if (mListener != null) {
                    mListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;

        Holder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
