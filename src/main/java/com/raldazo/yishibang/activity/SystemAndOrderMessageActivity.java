/*
 * Shows a paged, newest-first list of notifications, keeping only system and order messages, with
 * pull-to-refresh, load-more and a tap-to-open detail page. initDatas creates mList and requests
 * the page held in begin. OnReceive wraps each response in a Message for mHandler, which parses
 * it, clears mList when begin is 1, appends matching items, switches load-more on or off and
 * redraws the adapter. Refresh resets begin to 1 and load-more increments it, each after a delay,
 * and then requests again. setDatas wraps the mList made in initDatas, and setListener uses the
 * mAdapter made in setDatas, so they depend on that order.
 */
package com.raldazo.yishibang.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.andview.refreshview.XRefreshView;
import com.renlera.activity.WebH5Activity;
import com.renlera.base.activity.BaseActivity;
import com.renlera.utils.Contact;
import com.renlera.view.HeaderLoadingView;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.SystemAndOrderMessageAdapter;
import com.raldazo.yishibang.bean.NotificationMineBean;
import com.raldazo.yishibang.view.RecycleViewDivider;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SystemAndOrderMessageActivity extends BaseActivity implements SystemAndOrderMessageAdapter.OnItemClickListener {
    @Bind(R.id.ivBack)
    ImageView mIvBack;
    @Bind(R.id.rv_content)
    RecyclerView mRvContent;
    @Bind(R.id.xRefreshView)
    XRefreshView mXRefreshView;
    /**
     * Page number sent as query.begin, starting at 1; the handler treats 1 as a fresh load that
     * replaces the list.
     */
    private int begin = 1;
    private SystemAndOrderMessageAdapter mAdapter;
    /**
     * Same list instance the adapter displays; after creation it is only changed in handleMessage,
     * which then calls notifyDataSetChanged.
     */
    private List<NotificationMineBean.NotificationsBean> mList;

    @Bind(R.id.tvNull)
    TextView mTvNull;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_systemandordermessage);

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas() {
        mList = new ArrayList<>();
        // Starts enabled; the handler turns it off once a page comes back short or empty.
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setPinnedTime(100);
        mXRefreshView.setMoveForHorizontal(true);
        mRvContent.setHasFixedSize(true);
        HeaderLoadingView header = new HeaderLoadingView(this);
        mXRefreshView.setCustomHeaderView(header);
        getMsgList();
    }

    //拉取消息列表
    private void getMsgList() {
        // Replaces the shared params object on each call; results are sorted by addTime
        // descending, and the token is sent only when a login is present.
        params = new RequestParams();
        params.put("query.desc", true);
        params.put("query.order", "addTime");
        if (Contact.userLoginBean != null) {
            params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
        }
        params.put("query.begin", begin);
        // The reply comes back through OnReceive under this same request name, which is what
        // routes it to case 1.
        post("notification/mine", params);

    }

    @Override
    public void setDatas() {
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, Color.BLACK));
        mAdapter = new SystemAndOrderMessageAdapter(mList);
        mRvContent.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        mIvBack.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Waits 1000 ms before resetting to page 1, so the handler's begin == 1 branch
                // clears the old items.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        begin = 1;
                        getMsgList();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Advances to the next page before requesting it; since begin is then
                        // above 1, the handler appends instead of clearing.
                        begin++;
                        getMsgList();
                    }
                }, 600);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v==mIvBack){
            finish();
        }
    }

    @Override
    public void ResumeDatas() {

    }

    /**
     * Created with the no-argument constructor on the thread that builds the activity, so
     * handleMessage runs there and can touch the views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    NotificationMineBean notificationMineBean;
                    if (begin == 1) {
                        mList.clear();
                        mXRefreshView.setPullLoadEnable(true);
                    }
                    // Parsed after the clear, so a page 1 reply empties the list even when parsing
                    // yields nothing usable.
                    notificationMineBean = JSON.parseObject(msg.obj.toString(), NotificationMineBean.class);
                    if (notificationMineBean != null && notificationMineBean.getStatus().equals("1")) {
                        if (notificationMineBean.getNotifications() != null &&
                                notificationMineBean.getNotifications().size() > 0) {
                            mXRefreshView.setVisibility(View.VISIBLE);
                            mTvNull.setVisibility(View.GONE);
                            for (int i = 0; i < notificationMineBean.getNotifications().size(); i++) {
                                // Drops every other category; for example, a page of 10 with 4
                                // system, 3 order and 3 other items adds 7.
                                if (notificationMineBean.getNotifications().get(i).getCategory().equals("系统消息") ||
                                        notificationMineBean.getNotifications().get(i).getCategory().equals("订单消息")) {
                                    mList.add(notificationMineBean.getNotifications().get(i));
                                }
                            }
                            // Counts the raw page, not the kept items: in the example above, 10
                            // items keep load-more on, while a page of 7 turns it off as the last
                            // page.
                            if (notificationMineBean.getNotifications().size()<10){
                                mXRefreshView.setPullLoadEnable(false);
                            }

                        } else {
                            mXRefreshView.setPullLoadEnable(false);
                        }
                    } else {
                        // A null parse or a status other than "1" shows the empty-text view and
                        // stops paging.
                        mXRefreshView.setPullLoadEnable(false);
                        mTvNull.setVisibility(View.VISIBLE);
                    }
                    // Both indicators are stopped whichever gesture started the request.
                    mXRefreshView.stopLoadMore();
                    mXRefreshView.stopRefresh();
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void OnReceive(String requestname, String response) {
        Message msg = new Message();
        msg.obj = response;
        // Other request names leave what at 0, which falls to the default case and is ignored.
        if (requestname.equals("notification/mine")) {
            msg.what = 1;
        }
        mHandler.sendMessage(msg);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes mList directly, so it relies on the adapter showing exactly this list.
        if (mList.size()>0){
            NotificationMineBean.NotificationsBean notificationsBean=mList.get(position);
            intent=new Intent(SystemAndOrderMessageActivity.this,WebH5Activity.class);
            String type = "";
            // mList only holds these two categories, so type becomes one of them and is used as
            // the page title.
            if (notificationsBean.getCategory().equals("系统消息")){
                type = "系统消息";
            } else if (notificationsBean.getCategory().equals("订单消息")){
                type = "订单消息";
            }
            intent.putExtra("title", type);
            // The detail page is addressed by the notification's id alone.
            intent.putExtra("url", "http://api.messages.example/notification/view.jsp?id="+notificationsBean.getId());
            Jump(intent);
        }

    }
}
