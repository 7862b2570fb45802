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
 * Shows blogs in the "推荐" category, newest addTime first.
 */
public class RecommendFragment extends BaseFragment {

	@Bind(R.id.rv)
	PullToRefreshListView mRv;
	private List<BlogSearchAllBean.BlogsBean> mList;
	private VP_adapter mAdapter;
	/** Page sent as query.begin: 1 for a new list and a refresh, one more for each load more. */
	private int begin;
	/**
	 * Receive forwards each raw response here. The list and adapter are only changed inside
	 * handleMessage.
	 */
	private  Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				// The list is replaced (first page) or added to (a later page) only when status is
				// "1" and at least one blog came back. An empty or failed result keeps the rows shown.
				case 1:
					BlogSearchAllBean blogSearchAllBean=JSON.parseObject(msg.obj.toString(),BlogSearchAllBean.class);
					if(blogSearchAllBean!=null){
						if(blogSearchAllBean.getStatus().equals("1")){
							if(blogSearchAllBean.getBlogs()!=null&&blogSearchAllBean.getBlogs().size()>0){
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
		layout_2= R.layout.listview;

	}

	@Override
	public void initViews() {
		ButterKnife.bind(this,view);
	}

	@Override
	public void initDatas() {
		// The list exists before the request goes out, so the handler always has a list to fill.
		mList=new ArrayList<>();
		begin = 1;
		getBlogList();
		mAdapter=new VP_adapter(getContext(),mList);
		mRv.setAdapter(mAdapter);
	}

	private void getBlogList() {
		params=new RequestParams();
		params.put("query.category", "推荐");
		params.put("query.desc", true);
		params.put("query.order", "addTime");
		params.put("query.begin", begin);
		post("blog/search",params);

	}

	@Override
	public void setDatas() {

	}

	@Override
	public void setListener() {
		mRv.setonRefreshingListener(new PullToRefreshListView.onRefreshingListener() {
			//刷新
			@Override
			public void onRefreshing() {
				// Refresh and load-more wait 3000 ms, ask for the first or the next page, newest
				// first, then end the spinner without waiting for the response.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						params=new RequestParams();
						params.put("query.category", "推荐");
						params.put("query.desc", true);
						params.put("query.order", "addTime");
						params.put("query.begin", begin = 1);
						post("blog/search",params);
						mRv.onRefreshComplete();
					}
				}, 3000);
			}

			//加载更多
			@Override
			public void onLoadMore() {
				new Handler().postDelayed(new Runnable() {
					public void run() {
						params=new RequestParams();
						params.put("query.category", "推荐");
						params.put("query.desc", true);
						params.put("query.order", "addTime");
						params.put("query.begin", ++begin);
						post("blog/search",params);
						mRv.onLoadmoreComplete();
					}
				}, 3000);

			}
		});

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void ResumeDatas() {

	}

	@Override
	public void Receive(String requestname, String response) {
		Message msg=new Message();
        msg.obj=response;
		// Any other request name leaves what at 0, which the handler ignores.
		if (requestname.equals("blog/search")){
            msg.what=1;
        }
		mHandler.sendMessage(msg);

	}
}
