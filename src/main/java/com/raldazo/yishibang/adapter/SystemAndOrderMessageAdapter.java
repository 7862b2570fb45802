/*
 * Binds notification beans to item_mymessage rows that show the category, the content, the update
 * time, an optional count badge and an icon. Instead of creating a listener on every bind, the
 * adapter itself is the click listener of each row view it inflates. It finds the tapped row from
 * the position stored in the view's tag during binding. The listener therefore receives the
 * position as it was at that row's last bind.
 */
package com.raldazo.yishibang.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.NotificationMineBean;
import com.renlera.utils.OptionsUtils;

import java.util.List;

/** System and order notifications, one row each; a tap goes to the listener with its position. */
public class SystemAndOrderMessageAdapter extends RecyclerView.Adapter<SystemAndOrderMessageAdapter.ViewHolder>
        implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final List<NotificationMineBean.NotificationsBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public SystemAndOrderMessageAdapter(List<NotificationMineBean.NotificationsBean> list) {
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mymessage, parent, false);
        // Set once when the view is created, because the same row view is rebound many times and
        // the adapter is the one shared listener.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NotificationMineBean.NotificationsBean bean = mList.get(position);
        // onClick reads this tag back, so the position it reports is the one from the last bind of
        // this view.
        holder.itemView.setTag(position);
        holder.tvCategory.setText(bean.getCategory());
        holder.tvContent.setText(bean.getContent());
        holder.tvTime.setText(bean.getUpdateTime());
        // The badge appears whenever getModelVal is non-null, including when it is an empty
        // string, and is hidden without taking space when it is null.
        holder.tvNum.setVisibility(bean.getModelVal() != null ? View.VISIBLE : View.GONE);
        holder.tvNum.setText(bean.getModelVal());
        ImageLoader.getInstance().displayImage(bean.getImg(), holder.ivIcon, OptionsUtils.getSimpleOptions(100));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The cast unboxes the Integer tag. Every bind sets that tag, so it exists before a
            // bound row can be tapped.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvCategory;
        final TextView tvContent;
        final TextView tvTime;
        final TextView tvNum;

        ViewHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.ivUserIcon);
            tvCategory = (TextView) view.findViewById(R.id.tvUserName);
            tvContent = (TextView) view.findViewById(R.id.tvMsg);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvNum = (TextView) view.findViewById(R.id.tvMsgNum);
            // Notifications here are not deleted.
            view.findViewById(R.id.tv_delete).setVisibility(View.GONE);
        }
    }
}
