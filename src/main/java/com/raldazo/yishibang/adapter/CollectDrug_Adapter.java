/*
 * Binds a list of favourite records to RecyclerView rows that show each record's product. Every
 * row view shares this adapter as its click listener. onBindViewHolder stores the row's position
 * in the view's tag, and onClick reads it back and passes it to the listener set with
 * setOnItemClickListenter.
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
import com.raldazo.yishibang.bean.FavoriteMineBean;
import com.raldazo.yishibang.bean.ShopProductSearchBean;

import java.util.List;

/** The user's favourite products: image, name, category and price; a tap reports the row. */
public class CollectDrug_Adapter extends RecyclerView.Adapter<CollectDrug_Adapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<FavoriteMineBean.FavoritesBean> mList;
    private PharmacyGridView_Adapter.OnItemClickListenter mOnItemClickListenter;

    public CollectDrug_Adapter(Context context, List<FavoriteMineBean.FavoritesBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListenter(PharmacyGridView_Adapter.OnItemClickListenter listenter) {
        mOnItemClickListenter = listenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_collectdrug, parent, false);
        // One listener serves all rows; the tapped row is recovered from the tag.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag is set on every bind, so a recycled view reports its current position, not the
        // one it was created for.
        holder.itemView.setTag(position);
        ShopProductSearchBean.ProductsBean product = mList.get(position).getProduct();
        ImageLoader.getInstance().displayImage(product.getImg() + "!middle.jpg", holder.mIvIcon);
        holder.mTvName.setText(product.getName());
        holder.mTvCategory.setText(product.getCategory());
        // The price is printed as returned, with no number formatting, after a full-width ￥ sign.
        holder.mTvMoneny.setText("￥" + product.getPrice());
    }

    @Override
    public int getItemCount() {
        // The caller's list is counted directly, so a change to it needs a notify call before the
        // rows reflect it.
        return mList.size();
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps are ignored.
        if (mOnItemClickListenter != null) {
            mOnItemClickListenter.onItemClick(v, (Integer) v.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvIcon;
        TextView mTvName;
        TextView mTvCategory;
        TextView mTvMoneny;

        ViewHolder(View view) {
            super(view);
            mIvIcon = (ImageView) view.findViewById(R.id.ivIcon);
            mTvName = (TextView) view.findViewById(R.id.tvName);
            mTvCategory = (TextView) view.findViewById(R.id.tvCategory);
            mTvMoneny = (TextView) view.findViewById(R.id.tvMoneny);
        }
    }
}
