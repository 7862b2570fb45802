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
 * Shows blog posts of the 育儿 category, newest by addTime first. Pull-to-refresh fetches the first
 * page again and load more the next one.
 */
public class TeachFragment extends BaseFragment {


    @Bind(R.id.rv)
    PullToRefreshListView mRv;
    private VP_adapter mAdapter;
    /** Page sent as query.begin: 1 for a new list and a refresh, one more for each load more. */
    private int begin;
    private List<BlogSearchAllBean.BlogsBean> mList;

    @Override
    public void setContentView() {
        layout_2 = R.layout.listview;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this, view);
    }

    @Override
    public void initDatas() {
        mList = new ArrayList<>();
        begin = 1;
        getBlogList();
    }


    /**
     * The first load sorts by addTime descending, as do the refresh and load-more posts.
     */
    private void getBlogList() {
        params = new RequestParams();
        params.put("query.category", "育儿");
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
                // 模拟刷新数据 重新拿数据
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        params = new RequestParams();
                        params.put("query.category", "育儿");
                        params.put("query.desc", true);
                        params.put("query.order", "addTime");
                        params.put("query.begin", begin = 1);
                        post("blog/search", params);
                        mRv.onRefreshComplete();
                    }
                }, 3000);

            }

            @Override
            public void onLoadMore() {
                // Fetches the next page, and the handler appends it to the list.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        params = new RequestParams();
                        params.put("query.category", "育儿");
                        params.put("query.desc", true);
                        params.put("query.order", "addTime");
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

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    BlogSearchAllBean blogSearchAllBean = JSON.parseObject(msg.obj.toString(), BlogSearchAllBean.class);
                    // A failed or empty reply leaves the current list as it was.
                    if (blogSearchAllBean != null && blogSearchAllBean.getStatus().equals("1")
                            && blogSearchAllBean.getBlogs() != null
                            && blogSearchAllBean.getBlogs().size() > 0) {
                        // Clearing (first page) and refilling keeps the same list object the
                        // adapter holds, so the adapter sees the new items.
                        if (begin == 1) {
                            mList.clear();
                        }
                        mList.addAll(blogSearchAllBean.getBlogs());
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    public void Receive(String requestname, String response) {
        Message msg = new Message();
        msg.obj = response;
        // Replies from every blog/search post share what 1.
        if (requestname.equals("blog/search")) {
            msg.what = 1;
        }
        mHandler.sendMessage(msg);
    }
}
