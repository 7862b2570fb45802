/*
 * Shows shop products as a RecyclerView grid, one item_pharmacy_gridview cell per ProductsBean in
 * the list given to the constructor, and forwards cell taps to an optional listener. The adapter
 * is itself the click listener of every cell. onCreateViewHolder registers it, onBindViewHolder
 * stores the cell's current position in the view tag, and onClick reads that tag back to report
 * the position. No tap is reported until setOnItemClickListenter supplies a listener.
 */
package com.raldazo.yishibang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.ShopProductSearchBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PharmacyGridView_Adapter extends RecyclerView.Adapter implements View.OnClickListener {
    public OnItemClickListenter mOnItemClickListenter = null;
    private Context mContext;
    private List<ShopProductSearchBean.ProductsBean> mList;

    public PharmacyGridView_Adapter(Context context, List<ShopProductSearchBean.ProductsBean> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_pharmacy_gridview, null);
        inflate.setOnClickListener(this);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The tag is rewritten on every bind, so a recycled cell reports its new position rather
        // than the one it was created at.
        viewHolder.itemView.setTag(position);
        ShopProductSearchBean.ProductsBean productsBean = mList.get(position);
        viewHolder.mTvContent.setText(productsBean.getName());
        // A fixed suffix is appended to the product's image path. For example, a path ending in
        // a.png requests a.png!middle.jpg.
        ImageLoader.getInstance().displayImage(productsBean.getImg() + "!middle.jpg", viewHolder.mImageView);
        viewHolder.mTvMoneny.setText("￥" + productsBean.getPrice());
        // Only the prescription and non-prescription category names set a badge background; other
        // categories keep the cell's current background.
        if (productsBean.getCategory().equals("处方药"))
            viewHolder.mtvChufang.setBackgroundResource(R.drawable.btn_bg_yellow);//设置背景色
        else if (productsBean.getCategory().equals("非处方药"))
            viewHolder.mtvChufang.setBackgroundResource(R.drawable.btn_bg_green);//设置背景色
        viewHolder.mtvChufang.setText(productsBean.getCategory());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives 0 cells.
        return mList != null ? mList.size() : 0;
    }

    public void setOnItemClickListenter(OnItemClickListenter mOnItemClickListenter) {
        this.mOnItemClickListenter = mOnItemClickListenter;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListenter != null) {
            // The tag is the Integer stored during binding, and unboxing it yields the position.
            mOnItemClickListenter.onItemClick(v, (Integer) v.getTag());
        }
    }


    public interface OnItemClickListenter {
        void onItemClick(View v, int position);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.imageView)
        ImageView mImageView;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.tv_moneny)
        TextView mTvMoneny;
        @Bind(R.id.tv_chufang)
        TextView mtvChufang;
        @Bind(R.id.ll_0)
        LinearLayout mLl0;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
