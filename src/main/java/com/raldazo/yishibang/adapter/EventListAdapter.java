/*
 * Shows event beans as item_event rows with a title and an image loaded by the shared ImageLoader.
 * A tap builds an Intent for EventWebActivity and starts it from the stored context. The Intent
 * carries a fixed screen name, the event's title and image, a page address made of a fixed base
 * plus the event id, and a fixed right-hand label. The list is the caller's and is read by
 * position on each bind.
 */
package com.raldazo.yishibang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.activity.EventWebActivity;
import com.raldazo.yishibang.bean.EventListBean;

import java.util.List;

/** Rows of the event list: picture and title; a tap opens the event's page. */
public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.Holder> {

    private final Context mContext;
    private final List<EventListBean.EventsBean> mList;

    public EventListAdapter(Context context, List<EventListBean.EventsBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_event, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Final so the click listener below can capture it. Each bind captures that row's own
        // event, so a recycled holder opens the event it currently shows and not an earlier one.
        final EventListBean.EventsBean event = mList.get(position);
        holder.tvTitle.setText(event.getTitle());
        ImageLoader.getInstance().displayImage(event.getImg(), holder.ivImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EventWebActivity.class);
                intent.putExtra("name", "活动详情");
                intent.putExtra("title", event.getTitle());
                intent.putExtra("img", event.getImg());
                // The event id ends the query string; for example, id 42 gives an address ending
                // in ?id=42.
                intent.putExtra("url", "http://api.service.example/event/view.jsp?id=" + event.getId());
                intent.putExtra("right", "分享");
                // EventWebActivity receives these values under the keys name, title, img, url and
                // right, so renaming a key here has to be matched where they are read.
                mContext.startActivity(intent);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivImg;
        final TextView tvTitle;

        Holder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.ivImg);
            tvTitle = (TextView) itemView.findViewById(R.id.tvEventTitle);
        }
    }
}
