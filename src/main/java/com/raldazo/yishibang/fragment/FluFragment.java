/*
 * Shows blog posts of the 流感 category in a pull-to-refresh list, newest first by addTime, and
 * loads them page by page. initDatas requests page 1, setDatas attaches mList to the list through
 * VP_adapter, and setListener wires pull-down to reload page 1 and load-more to fetch the next
 * page. Each server reply arrives in Receive, which passes it to mHandler. The handler parses the
 * JSON and either replaces or extends mList depending on begin. The request code and the handler
 * share mList, mAdapter and begin.
 */
package com.raldazo.yishibang.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.renlera.base.fragment.BaseFragment;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.BlogSearchAllBean;
import com.raldazo.yishibang.view.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：流感
 */

public class FluFragment extends BaseFragment {

    /**
     * Filled by the view binder when initViews calls ButterKnife.bind. It is package-private so
     * that binder can assign it.
     */
    @Bind(R.id.rv)
    PullToRefreshListView mRv;

    /**
     * The handler changes this list in place, and the adapter built on it in setDatas shows the
     * new rows after notifyDataSetChanged.
     */
    private List<BlogSearchAllBean.BlogsBean> mList;
    private VP_adapter mAdapter;
    /** Page sent as query.begin: 1 for a new list and a refresh, one more for each load more. */
    private int begin;

    /**
     * This handler is created as a field, so it runs messages on the thread that constructed the
     * fragment. It relies on mList from initDatas and mAdapter from setDatas both being set.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1, a blog/search reply, is handled. A status other than "1" or an empty
            // blogs list leaves the list unchanged.
            switch (msg.what) {
                case 1:
                    BlogSearchAllBean blogSearchAllBean = JSON.parseObject(msg.obj.toString(), BlogSearchAllBean.class);
                    if (blogSearchAllBean != null) {
                        if (blogSearchAllBean.getStatus().equals("1")) {
                            if (blogSearchAllBean.getBlogs() != null && blogSearchAllBean.getBlogs().size() > 0) {
                                // The first page replaces the whole list; a later page (load
                                // more) is appended.
                                if (begin == 1) {
                                    mList.clear();
                                }
                                mList.addAll(blogSearchAllBean.getBlogs());
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
            }
        }
    };


    @Override
    public void setContentView() {
        // Sets the inherited layout_2 field to the plain list layout.
        layout_2 = R.layout.listview;
    }

    @Override
    public void initViews() {
        // This has to run before setDatas and setListener, which use mRv.
        ButterKnife.bind(this, view);
    }

    @Override
    public void initDatas() {
        mList = new ArrayList<BlogSearchAllBean.BlogsBean>();
        // Starting at page 1 makes the first reply clear the list before filling it.
        begin = 1;
        getBlogList();
    }

    /**
     * 根据博客类型查询博客列表
     */
    private void getBlogList() {
        // params and post are inherited. The reply comes back in Receive under the request name
        // blog/search.
        params = new RequestParams();
        params.put("query.category", "流感");
        params.put("query.desc", true);
        params.put("query.order", "addTime");
        params.put("query.begin", begin);
        post("blog/search", params);
    }

    @Override
    public void setDatas() {
        mAdapter = new VP_adapter(getContext(), mList);
        mRv.setAdapter(mAdapter);

    }

    @Override
    public void setListener() {
        mRv.setonRefreshingListener(new PullToRefreshListView.onRefreshingListener() {
            @Override
            public void onRefreshing() {
                // Waits 3000 ms before asking for the first page again, newest first.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        params = new RequestParams();
                        params.put("query.category", "流感");
                        params.put("query.desc", true);
                        params.put("query.order", "addTime");
                        // Putting begin back to 1 is what makes the handler replace the list
                        // instead of appending to it.
                        params.put("query.begin", begin = 1);
                        post("blog/search", params);
                        // Ends the refresh indicator once the request is sent, not when the reply
                        // arrives.
                        mRv.onRefreshComplete();
                    }
                }, 3000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        params = new RequestParams();
                        params.put("query.category", "流感");
                        params.put("query.desc", true);
                        params.put("query.order", "addTime");
                        // begin rises before sending. For example, after page 1 the first
                        // load-more asks for page 2 and its reply is appended. An empty page
                        // leaves the list as it is, but begin stays raised.
                        params.put("query.begin", ++begin);
                        post("blog/search", params);
                        mRv.onLoadmoreComplete();
                    }
                }, 3000);
            }
        });

    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void Receive(String requestname, String response) {
        Message msg = new Message();
        msg.obj = response;
        if (requestname.equals("blog/search")) {
            // Any other request name leaves what at 0, and the handler's switch ignores it.
            msg.what = 1;
        }
        mHandler.sendMessage(msg);
    }
}
