/*
 * Shows a paged list of events fetched from "event/list", with pull-down refresh and pull-up
 * loading. initDatas builds the list, adapter and header and asks for page one; the refresh
 * listener resets or advances the page counter begin and asks again. Replies reach OnReceive,
 * which forwards them to mHandler. handleMessage parses them, fills the shared mList, toggles the
 * empty view and load-more, and redraws the adapter.
 */
package com.raldazo.yishibang.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.andview.refreshview.XRefreshView;
import com.renlera.base.activity.BaseActivity;
import com.renlera.view.HeaderLoadingView;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.EventListAdapter;
import com.raldazo.yishibang.bean.EventListBean;
import com.raldazo.yishibang.view.RecycleViewDivider;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表界面
 */
public class ActivityListAvtivity extends BaseActivity {

    @Bind(R.id.ivBack)
    ImageView mIvBack;
    @Bind(R.id.tvTitle)
    TextView mTvTitle;
    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;
    @Bind(R.id.rv_content)
    RecyclerView mRvContent;
    @Bind(R.id.xRefreshView)
    XRefreshView mXRefreshView;
    @Bind(R.id.tvNull)
    TextView mTvNull;
    /**
     * Backing list shared with mAdapter; the handler clears it or appends to it, then calls
     * notifyDataSetChanged.
     */
    private List<EventListBean.EventsBean> mList;
    private EventListAdapter mAdapter;
    /**
     * Page number sent as query.begin; starts at 1, is reset to 1 on refresh and goes up by one on
     * each load-more.
     */
    private int begin = 1;
    @Override
    public void setContentView() {
        setContentView(R.layout.activitylist_activity);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas() {
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setPinnedTime(100);
        mXRefreshView.setMoveForHorizontal(true);
        mRvContent.setHasFixedSize(true);
        HeaderLoadingView header = new HeaderLoadingView(this);
        mXRefreshView.setCustomHeaderView(header);
        mList = new ArrayList<>();
        mAdapter = new EventListAdapter(this, mList);
        getEventList();
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, Color.BLACK));
        mRvContent.setAdapter(mAdapter);
    }

    /**
     * 获取活动列表
     */
    private void getEventList() {
        // Asks for page begin ordered by addTime with query.desc set to true; only begin differs
        // between calls, so refresh and load-more differ just in that value.
        params = new RequestParams();
        params.put("query.desc",true);
        params.put("query.begin" ,begin);
        params.put("query.order" ,"addTime");
        post("event/list",params);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        mIvBack.setOnClickListener(this);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // The reload runs one second after the pull, and begin is reset inside the delayed
                // task, not at the moment of the pull.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        begin = 1;
                        getEventList();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // begin is raised before the request, so the first load-more after a fresh
                        // page 1 asks for page 2.
                        begin++;
                        getEventList();
                    }
                }, 600);
            }
        });
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void OnReceive(String requestname, String response) {
        // Only the "event/list" reply gets what = 1; any other request name leaves what at 0,
        // which handleMessage ignores.
        Message msg = new Message();
        msg.obj = response;
        if(requestname.equals("event/list")) {
            msg.what = 1;
        }
        mHandler.sendMessage(msg);
    }

    /**
     * Created while the activity is constructed, so it runs on the main thread's looper and the
     * list and view changes below happen on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // A page-1 reply replaces the list and re-enables load-more, which an earlier
                    // short page may have switched off.
                    if(begin ==1){
                        mList.clear();
                        mXRefreshView.setPullLoadEnable(true);
                    }
                    EventListBean eventListBean = JSON.parseObject(msg.obj.toString() ,EventListBean.class);
                    if(eventListBean != null && eventListBean.getStatus().equals("1")) {
                        if(eventListBean.getEvents() != null && eventListBean.getEvents().size() >0) {
                            mXRefreshView.setVisibility(View.VISIBLE);
                            mTvNull.setVisibility(View.GONE);
                            mList.addAll(eventListBean.getEvents());
                            // A page with fewer than 10 events counts as the last one. Example:
                            // page 1 returns 10 events, load-more asks for page 2, which returns
                            // 4; they are appended and load-more is switched off.
                            if(eventListBean.getEvents().size() <10){
                                mXRefreshView.setPullLoadEnable(false);
                            }
                        }else{
                            mXRefreshView.setPullLoadEnable(false);
                            // No event at all (an empty first page): the empty view says so.
                            if(begin ==1){
                                mTvNull.setVisibility(View.VISIBLE);
                            }
                        }
                    }else{
                        // A null parse or a status other than "1" turns load-more off and shows
                        // the empty view, even when earlier pages are listed.
                        mXRefreshView.setPullLoadEnable(false);
                        mTvNull.setVisibility(View.VISIBLE);
                    }
                    // Both spinners stop on every reply, whichever gesture started the request.
                    mXRefreshView.stopLoadMore();
                    mXRefreshView.stopRefresh();
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
