/*
 * A list widget adapter whose single event row is built from entries 2 and 3 of the list it is
 * given. getView inflates item_eventlist only for a new row view, keeps the holder in the view
 * tag, and fills each slot only if the list reaches that entry. Each filled title opens
 * EventWebActivity with a name, the event's title and image, and a URL built from its id.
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
 * Same two-slot layout as EventAdapter, but for the third and fourth events. Entries 2 and 3 fill
 * the left and right slots of its one row.
 */
public class EventAdapter2 extends BaseAdapter {

    /**
     * Held by reference, so changes the caller makes to this list are seen on the next getView.
     */
    private List<EventListBean.EventsBean> mEventsBeanList;

    public EventAdapter2(List<EventListBean.EventsBean> mEventBeanList2) {

        this.mEventsBeanList = mEventBeanList2;
    }

    @Override
    public int getCount() {

        // Always one row for a non-null list. A list shorter than three entries leaves both slots
        // of the row untouched.
        return mEventsBeanList != null ? 1 : 0;
    }

    @Override
    public Object getItem(int position) {

        // Returns entry 0 by position, while the row displays entries 2 and 3. With a null
        // list this returns null.
        return mEventsBeanList != null ? mEventsBeanList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        // New rows get a holder stored in the tag and recycled rows read it back, so the
        // ButterKnife lookups run once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eventlist, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // getView runs only when getCount returned 1, so the list is non-null. For example, with 3
        // entries only the left slot shows entry 2, and with 4 or more both slots are filled.
        if (mEventsBeanList.size() > 2) {
            //填充数据
            final EventListBean.EventsBean eventsBean = mEventsBeanList.get(2);
            viewHolder.mTvF.setText(eventsBean.getTitle());
            // The handler captures the bound entry. Its url extra appends the event id, e.g. id 7
            // gives a URL ending in id=7.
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
        if (mEventsBeanList.size() > 3) {
            //填充数据
            final EventListBean.EventsBean eventsBean = mEventsBeanList.get(3);
            viewHolder.mTvS.setText(eventsBean.getTitle());
            // Unlike EventAdapter's right slot, this intent adds no extra beyond name, title, img
            // and url.
            viewHolder.mTvS.setOnClickListener(new View.OnClickListener() {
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


        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvF)
        TextView mTvF;
        @Bind(R.id.ll_hot1)
        LinearLayout mLlHot1;
        @Bind(R.id.tvS)
        TextView mTvS;
        @Bind(R.id.ll_hot2)
        LinearLayout mLlHot2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
