/*
 * Backs a list of notification rows, one item_mymessage row for each NotificationsBean in the list
 * given to the constructor. getView reuses a recycled row's ViewHolder through the view tag, or
 * inflates a new row and binds a holder to it, then fills the texts, the optional count badge and
 * the icon. The list reference is kept, not copied. The delete button removes the item from that
 * list in place and calls notifyDataSetChanged, so the caller's list shrinks too. Tapping the
 * content opens a web page for that notification and hides the badge.
 */
package com.raldazo.yishibang.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlera.activity.WebH5Activity;
import com.renlera.utils.OptionsUtils;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.NotificationMineBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyMessageAdapter extends BaseAdapter {
    private List<NotificationMineBean.NotificationsBean> mList;

    public MyMessageAdapter(List<NotificationMineBean.NotificationsBean> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size() != 0 ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // On an empty list this returns null without indexing; otherwise position must lie within
        // the list.
        return mList.size() != 0 ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        // A freshly inflated row stores its ViewHolder as its tag, so a recycled convertView skips
        // both inflation and the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mymessage, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final NotificationMineBean.NotificationsBean notificationsBean = mList.get(position);
        viewHolder.mTvUserName.setText(notificationsBean.getCategory());
        viewHolder.mTvMsg.setText(notificationsBean.getContent());
        // The badge shows only when the bean has a model value. The GONE branch is needed because
        // a recycled row may still carry a badge from its previous item.
        if (notificationsBean.getModelVal() != null) {
            viewHolder.mTvMsgNum.setText(notificationsBean.getModelVal());
            viewHolder.mTvMsgNum.setVisibility(View.VISIBLE);
        } else viewHolder.mTvMsgNum.setVisibility(View.GONE);
        viewHolder.mTvTime.setText(notificationsBean.getUpdateTime());
        ImageLoader.getInstance().displayImage(notificationsBean.getImg(), viewHolder.mIvUserIcon, OptionsUtils.getSimpleOptions(100));
        viewHolder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mList.remove(position);
                notifyDataSetChanged();
            }
        });
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.mRlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(parent.getContext(), WebH5Activity.class);
                intent.putExtra("title", notificationsBean.getTitle());
                intent.putExtra("url", "http://api.clinic.example/notification/view.jsp?id=" + notificationsBean.getId());
                parent.getContext().startActivity(intent);
                // Only the view is hidden and the bean is unchanged, so a later rebind from the
                // same bean shows the badge again.
                finalViewHolder.mTvMsgNum.setVisibility(View.GONE);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.ivUserIcon)
        ImageView mIvUserIcon;
        @Bind(R.id.tvUserName)
        TextView mTvUserName;
        @Bind(R.id.tvMsg)
        TextView mTvMsg;
        @Bind(R.id.tvTime)
        TextView mTvTime;
        @Bind(R.id.tvMsgNum)
        TextView mTvMsgNum;
        @Bind(R.id.tv_delete)
        TextView mTvDelete;
        @Bind(R.id.rlContent)
        RelativeLayout mRlContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
