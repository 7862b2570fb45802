/*
 * Feeds a list widget one row of event titles taken from the front of the list passed in. getView
 * reuses the row view and its holder through the view tag and fills a slot only when its entry
 * exists. Each filled title gets a click handler that opens EventWebActivity for that event.
 */
package com.raldazo.yishibang.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.activity.EventWebActivity;
import com.raldazo.yishibang.bean.EventListBean;

import java.util.List;

/**
 * Shows at most the first two events, as one row that displays entry 0 in the left slot and
 * entry 1 in the right slot.
 */
public class EventAdapter extends BaseAdapter {

    /**
     * Held by reference, so changes the caller makes to this list show up on the next getView.
     */
    private List<EventListBean.EventsBean> mEventBeanList;

    public EventAdapter(List<EventListBean.EventsBean> mEvents) {
        this.mEventBeanList = mEvents;
    }

    @Override
    public int getCount() {
        // Always one row when the list is non-null, whatever its size. With an empty list the
        // row stays blank because of the size checks below.
        return mEventBeanList != null ? 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        // Position is always 0 here because getCount is at most 1. With a null list this returns a
        // boxed Integer 0 rather than null.
        return mEventBeanList != null ? mEventBeanList.get(position) : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row keeps its holder in the view tag, so the ButterKnife lookups run only
        // when a new row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eventlist, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // getView is reached only when getCount returned 1, so the list is non-null at this point.
        if (mEventBeanList.size() > 0) {
            //填充数据
            final EventListBean.EventsBean eventsBean = mEventBeanList.get(0);
            viewHolder.mTvF.setText(eventsBean.getTitle());
            // The listener captures this entry, so a tap opens the event that was bound here. The
            // url extra appends the event id, e.g. id 15 gives a URL ending in id=15.
            viewHolder.mTvF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(parent.getContext(), EventWebActivity.class);
                    intent.putExtra("name", "活动详情");
                    intent.putExtra("title", eventsBean.getTitle());
                    intent.putExtra("img", eventsBean.getImg());
                    intent.putExtra("url", "http://api.service.example/event/view.jsp?id=" + eventsBean.getId());
                    parent.getContext().startActivity(intent);
                }
            });
        }

        // With exactly one event only the left slot is filled. The right slot needs two or more
        // entries.
        if (mEventBeanList.size() > 1) {
            //填充数据
            final EventListBean.EventsBean eventsBean = mEventBeanList.get(1);
            viewHolder.mTvS.setText(eventsBean.getTitle());
            viewHolder.mTvS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(parent.getContext(), EventWebActivity.class);
                    intent.putExtra("name", "活动详情");
                    intent.putExtra("title", eventsBean.getTitle());
                    intent.putExtra("img", eventsBean.getImg());
                    intent.putExtra("url", "http://api.service.example/event/view.jsp?id=" + eventsBean.getId());
                    // Only the right slot adds this extra; the left slot's intent carries just
                    // name, title, img and url.
                    intent.putExtra("right", "分享");
                    parent.getContext().startActivity(intent);
                }
            });
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvF)
        TextView mTvF;
        @Bind(R.id.ll_hot1)
        LinearLayout mLlHot1;
        @Bind(R.id.tvS)
        TextView mTvS;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
