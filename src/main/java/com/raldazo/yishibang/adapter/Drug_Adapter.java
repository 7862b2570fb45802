/*
 * Binds product beans to item_drug rows, each showing the product's name, its price after a yuan
 * sign, and an image loaded by the shared ImageLoader from the product's image address. The
 * adapter reads the caller's list by position on every bind, so later changes to that list appear
 * only after the caller notifies the adapter. A tap goes to an optional listener of
 * DiseaseRV_Adapter's click type, together with the row's current adapter position; with no
 * listener set, a tap does nothing.
 */
package com.raldazo.yishibang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.DieaseInfoShopProductSearchBean;

import java.util.List;

/** One-row strip of drugs: picture, name and price. */
public class Drug_Adapter extends RecyclerView.Adapter<Drug_Adapter.Holder> {

    private final Context mContext;
    /**
     * The caller's list, held by reference and not copied, so the caller and the adapter share it.
     */
    private final List<DieaseInfoShopProductSearchBean.ProductsBean> mList;
    /**
     * Stays null until setOnItemClickListener is called. Each click reads it again, so it can be
     * set or replaced at any time.
     */
    private DiseaseRV_Adapter.OnItemClickListener mListener;

    public Drug_Adapter(Context context, List<DieaseInfoShopProductSearchBean.ProductsBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(DiseaseRV_Adapter.OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_drug, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        DieaseInfoShopProductSearchBean.ProductsBean product = mList.get(position);
        holder.tvName.setText(product.getName());
        // Whatever getPrice returns is appended without formatting, so the adapter adds no
        // rounding or padding of its own.
        holder.tvPrice.setText("¥" + product.getPrice());
        ImageLoader.getInstance().displayImage(product.getImg(), holder.ivImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read when the tap happens rather than captured at bind, so
                    // the index stays right after rows are inserted or removed. It can be
                    // NO_POSITION (-1) while a layout update is pending.
                    mListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivImg;
        final TextView tvName;
        final TextView tvPrice;

        Holder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.ivImg);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
        }
    }
}
