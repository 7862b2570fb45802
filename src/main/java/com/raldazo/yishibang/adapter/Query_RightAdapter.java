/*
 * Shows disease beans by name in item_query_right rows, whose root view is itself the TextView. A
 * tap goes to the optional OnItemViewClickListenter together with the row's current adapter
 * position; with no listener set, a tap does nothing.
 */
package com.raldazo.yishibang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.OrganTwoBean;

import java.util.List;

/** The diseases of the chosen body part, one name a row. */
public class Query_RightAdapter extends RecyclerView.Adapter<Query_RightAdapter.Holder> {

    private final Context mContext;
    private final List<OrganTwoBean.DiseasesBean> mList;
    /**
     * Stays null until setOnItemViewClickListenter is called. Each click reads it again.
     */
    private OnItemViewClickListenter mListener;

    public Query_RightAdapter(Context context, List<OrganTwoBean.DiseasesBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemViewClickListenter(OnItemViewClickListenter listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_query_right, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.tvName.setText(mList.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read when the tap happens rather than at bind, so it matches
                    // the list after later inserts or removals. It can be NO_POSITION (-1) during
                    // a pending layout.
                    mListener.onItemViewClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;

        Holder(View itemView) {
            super(itemView);
            // The whole row is the TextView, so item_query_right's root must be a TextView or this
            // cast throws ClassCastException.
            tvName = (TextView) itemView;
        }
    }

    /**
     * Callback for row taps. The position indexes the list handed to the constructor.
     */
    public interface OnItemViewClickListenter {
        void onItemViewClick(View view, int position);
    }
}
