/*
 * Lists a user's favourited doctors in a RecyclerView, one row per FavoritesBean.
 * onCreateViewHolder inflates the row and makes the adapter its click listener. onBindViewHolder
 * fills the row from the bean's doctor and tags the row with its position. onClick turns a row tap
 * into a callback with that position on whatever listener setOnItemClickListenter installed.
 */
package com.raldazo.yishibang.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlera.utils.OptionsUtils;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.FavoriteMineDoctorBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 收藏的医生
 */
public class CollectPhysician_Adapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<FavoriteMineDoctorBean.FavoritesBean> mList;

    /**
     * Optional: while it is null, row taps are ignored. Its type is the listener interface
     * declared in PharmacyGridView_Adapter.
     */
    public PharmacyGridView_Adapter.OnItemClickListenter mOnItemClickListenter = null;

    public CollectPhysician_Adapter(List<FavoriteMineDoctorBean.FavoritesBean> list) {
        this.mList = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collecphysician, null);
        // One adapter instance handles clicks for every row; the row's position is read back from
        // the tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder myHolder = (ViewHolder) holder;
        // The position is stored on the row at each bind, so a recycled row reports the position
        // it currently shows, not the one it was created for.
        myHolder.itemView.setTag(position);
        FavoriteMineDoctorBean.FavoritesBean bean = mList.get(position);
        // Each bean is read through getDoctor(), and the photo and department through getUser()
        // and getDepartment(), so all of these must be non-null or binding throws.
        ImageLoader.getInstance().displayImage(bean.getDoctor().getUser().getPhoto(), myHolder.mIvIcon, OptionsUtils.getSimpleOptions(100));
        myHolder.mName.setText(bean.getDoctor().getName());
        myHolder.mTvAdministrative.setText(bean.getDoctor().getDepartment().getTitle());
        myHolder.mTvPosition.setText(bean.getDoctor().getJobTitle());
        myHolder.mTvSkilled.setText("擅长:" + bean.getDoctor().getAdept());
        // For an order size of 12 this shows 购买人数:12人.
        myHolder.mTvNum.setText("购买人数:" + bean.getDoctor().getOrderSize() + "人");

    }

    @Override
    public int getItemCount() {
        return mList.size() != 0 ? mList.size() : 0;
    }

    public void setOnItemClickListenter(PharmacyGridView_Adapter.OnItemClickListenter onItemClickListenter) {
        this.mOnItemClickListenter = onItemClickListenter;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListenter != null) {
            mOnItemClickListenter.onItemClick(v, (int) v.getTag());
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivIcon)
        ImageView mIvIcon;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.tvAdministrative)
        TextView mTvAdministrative;
        @Bind(R.id.tvPosition)
        TextView mTvPosition;
        @Bind(R.id.tvSkilled)
        TextView mTvSkilled;
        @Bind(R.id.tvNum)
        TextView mTvNum;
        @Bind(R.id.llContent)
        LinearLayout mLlContent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
