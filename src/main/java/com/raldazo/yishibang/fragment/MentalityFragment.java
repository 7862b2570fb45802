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
 * Lists blog posts in the 心理 category. Replies go through Receive to mHandler, which refills
 * mList.
 */
public class MentalityFragment extends BaseFragment{
    @Bind(R.id.rv)
    PullToRefreshListView mRv;
    private List<BlogSearchAllBean.BlogsBean> mList;
    private VP_adapter mAdapter;
    /** Page sent as query.begin: 1 for a new list and a refresh, one more for each load more. */
    private int begin;
    private Handler mHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    BlogSearchAllBean blogSearchAllBean = JSON.parseObject(msg.obj.toString(),BlogSearchAllBean.class);
                    if (blogSearchAllBean != null && blogSearchAllBean.getStatus().equals("1"))
                        if (blogSearchAllBean.getBlogs() != null && blogSearchAllBean.getBlogs().size()>0){
                            // Refills (first page) or adds to (later pages) the same list object
                            // that setDatas handed to the adapter. A reply with no blogs keeps the
                            // current items on screen.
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
    public void setContentView() {
        layout_2 = R.layout.listview;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this,view);
    }

    @Override
    public void initDatas() {
        // mList must exist before setDatas passes it to VP_adapter.
        mList = new ArrayList<>();
        begin = 1;
        getBlogList();
    }

    //获取心理分类数据
    private void getBlogList() {
        params = new RequestParams();
        // The first load asks for the newest posts first by addTime, as do the refresh and
        // load-more requests below.
        params.put("query.category","心理");
        params.put("query.desc",true);
        params.put("query.order","addTime");
        params.put("query.begin",begin);
        post("blog/search",params);
    }

    @Override
    public void setDatas() {
        mAdapter = new VP_adapter(getContext(),mList);
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        mRv.setonRefreshingListener(new PullToRefreshListView.onRefreshingListener() {
            @Override
            public void onRefreshing() {
                // Each request is posted 3000 ms after the gesture. onRefreshComplete runs in the
                // same runnable right after post, regardless of the reply.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        params = new RequestParams();
                        params.put("query.category","心理");
                        params.put("query.desc",true);
                        params.put("query.order","addTime");
                        params.put("query.begin",begin = 1);
                        post("blog/search", params);
                        mRv.onRefreshComplete();
                    }
                },3000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        params = new RequestParams();
                        params.put("query.category","心理");
                        params.put("query.desc",true);
                        params.put("query.order","addTime");
                        params.put("query.begin",++begin);
                        post("blog/search", params);
                        mRv.onLoadmoreComplete();
                    }
                },3000);
            }
        });
    }

    @Override
    public void ResumeDatas() {

    }

    /**
     * An unmatched request name leaves what at 0, which no handler case handles.
     */
    @Override
    public void Receive(String requestname, String response) {
        android.os.Message msg = new android.os.Message();
        msg.obj = response;
        if (requestname.equals("blog/search"))
            msg.what = 1;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onClick(View view) {

    }
}
