/*
 * Builds the home screen: an outpatient entry, two event lists and a news list, each with a link
 * to a fuller page. initDatas wires the adapters and posts two requests; Receive turns each reply
 * into a handler message tagged 1 for events or 2 for news, and the handler parses the JSON and
 * refills the matching list in place before notifying its adapters. Both event adapters read the
 * same events list, so one refill updates both. Clicks are routed by comparing the clicked view
 * with the stored ones.
 */
package com.raldazo.yishibang.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.longtu.base.view.ScrollListView;
import com.loopj.android.http.RequestParams;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.activity.ActivityListAvtivity;
import com.raldazo.yishibang.activity.OutpatientService_Activity;
import com.raldazo.yishibang.activity.Refer_Activity;
import com.raldazo.yishibang.adapter.EventAdapter;
import com.raldazo.yishibang.adapter.EventAdapter2;
import com.raldazo.yishibang.adapter.HomeListView_Adapter;
import com.raldazo.yishibang.bean.EventListBean;
import com.raldazo.yishibang.bean.NewsBean;
import com.renlera.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: the outpatient entry, the hot events (the first four of "event/list") with a link to all
 * events, and the health news of "blog/search" with a link to the article tabs.
 */
public class HomeFragment extends BaseFragment {

    private View mRlOutpatient;
    private TextView mTvEventMore;
    private TextView mTvNewsMore;
    private ScrollListView mLvEvent;
    private ScrollListView mLvEvent2;
    private ScrollListView mLvNews;
    /**
     * Shared by both event adapters and refilled in place, so each refill reaches both.
     */
    private List<EventListBean.EventsBean> mEvents;
    private List<NewsBean.BlogsBean> mNews;
    private EventAdapter mEventAdapter;
    private EventAdapter2 mEventAdapter2;
    private HomeListView_Adapter mNewsAdapter;

    /**
     * Built without a Looper, so it delivers on the thread that creates the fragment; Receive
     * hands replies here so lists and adapters change on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    EventListBean eventListBean = JSON.parseObject(msg.obj.toString(), EventListBean.class);
                    // A reply is applied only when it parses, has status "1" and carries an events
                    // list; otherwise the rows already shown stay.
                    if (eventListBean != null && "1".equals(eventListBean.getStatus()) && eventListBean.getEvents() != null) {
                        mEvents.clear();
                        mEvents.addAll(eventListBean.getEvents());
                        mEventAdapter.notifyDataSetChanged();
                        mEventAdapter2.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    NewsBean newsBean = JSON.parseObject(msg.obj.toString(), NewsBean.class);
                    // Same rule as for events: status "1" and a blogs list, otherwise the news
                    // shown is left alone.
                    if (newsBean != null && "1".equals(newsBean.getStatus()) && newsBean.getBlogs() != null) {
                        mNews.clear();
                        mNews.addAll(newsBean.getBlogs());
                        mNewsAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void setContentView() {
        layout_2 = R.layout.fragment_home;
    }

    @Override
    public void initViews() {
        mRlOutpatient = view.findViewById(R.id.rlOutpatient);
        mTvEventMore = (TextView) view.findViewById(R.id.tvEventMore);
        mTvNewsMore = (TextView) view.findViewById(R.id.tvNewsMore);
        mLvEvent = (ScrollListView) view.findViewById(R.id.lvEvent);
        mLvEvent2 = (ScrollListView) view.findViewById(R.id.lvEvent2);
        mLvNews = (ScrollListView) view.findViewById(R.id.lvNews);
    }

    @Override
    public void initDatas() {
        // Lists and adapters are made before the requests go out, because the handler refills
        // these very lists when the replies arrive.
        mEvents = new ArrayList<>();
        mNews = new ArrayList<>();
        mEventAdapter = new EventAdapter(mEvents);
        mEventAdapter2 = new EventAdapter2(mEvents);
        mNewsAdapter = new HomeListView_Adapter(getContext(), mNews);
        mLvEvent.setAdapter(mEventAdapter);
        mLvEvent2.setAdapter(mEventAdapter2);
        mLvNews.setAdapter(mNewsAdapter);
        params = new RequestParams();
        // Events query: descending by addTime, with begin set to 1.
        params.put("query.desc", true);
        params.put("query.begin", 1);
        params.put("query.order", "addTime");
        post("event/list", params);
        // News is requested with no parameters.
        post("blog/search", new RequestParams());
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        mRlOutpatient.setOnClickListener(this);
        mTvEventMore.setOnClickListener(this);
        mTvNewsMore.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void Receive(String requestname, String response) {
        // Any other request name leaves what at 0, which falls to the handler's default case and
        // is dropped.
        Message msg = new Message();
        msg.obj = response;
        if (requestname.equals("event/list")) {
            msg.what = 1;
        } else if (requestname.equals("blog/search")) {
            msg.what = 2;
        }
        mHandler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by identity against the fields set in initViews.
        if (v == mRlOutpatient) {
            intent = new Intent(getContext(), OutpatientService_Activity.class);
            intent.putExtra("title", "门诊服务");
            Jump(intent);
        } else if (v == mTvEventMore) {
            Jump(ActivityListAvtivity.class);
        } else if (v == mTvNewsMore) {
            Jump(Refer_Activity.class);
        }
    }
}
