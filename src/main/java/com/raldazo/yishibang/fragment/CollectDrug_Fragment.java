/*
 * Shows the user's favorited products as a paged list with pull-to-refresh and load-more.
 * getCollectDrug posts the current page number to favorite/mine, and Receive wraps each reply in a
 * Message for mHandler. mHandler parses the reply, clears mList on page 1, appends the favorites
 * and disables load-more once a page holds fewer than 10 entries. begin, mList and
 * mFavoriteMineBean are shared by the paging listeners, the handler and item clicks, and
 * setListener uses mAdapter, so setDatas must run before it.
 */
package com.raldazo.yishibang.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.andview.refreshview.XRefreshView;
import com.renlera.base.fragment.BaseFragment;
import com.renlera.utils.Contact;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.activity.CDrugInfoActivity;
import com.raldazo.yishibang.activity.DrugInfo_Activity;
import com.raldazo.yishibang.adapter.CollectDrug_Adapter;
import com.raldazo.yishibang.adapter.PharmacyGridView_Adapter;
import com.raldazo.yishibang.bean.FavoriteMineBean;
import com.raldazo.yishibang.view.RecycleViewDivider;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class CollectDrug_Fragment extends BaseFragment{

	@Bind(R.id.rv_content)RecyclerView   mRvContent;
	@Bind(R.id.xRefreshView)
	XRefreshView mXRefreshView;
	@Bind(R.id.tvNull)TextView    mTvNull;
	/**
	 * Page number sent as query.begin; mHandler treats 1 as a fresh first page.
	 */
	private int begin=1;

	private CollectDrug_Adapter  mAdapter;

	private  List<FavoriteMineBean.FavoritesBean>  mList;
	@Override
	public void setContentView() {
		layout_2 = R.layout.fragment_collectdrug;
	}
	@Override
	public void initViews() {

	}
	@Override
	public void initDatas() {
		ButterKnife.bind(this,view);
	}

	@Override
	public void setDatas() {
		// Created before the request is sent, because mHandler clears and fills this list when the
		// reply arrives.
		mList=new ArrayList<>();
		getCollectDrug();
		mAdapter = new CollectDrug_Adapter(getContext(), mList);
		mRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
		mRvContent.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, Color.BLACK));
		mRvContent.setAdapter(mAdapter);
	}

	private void getCollectDrug() {
		params=new RequestParams();
		params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
		params.put("query.begin",begin);
		// The type value selects which kind of favorites the shared endpoint returns; the
		// physician list sends a different one.
		params.put("query.type","商品收藏");
		post("favorite/mine", params);
	}


	private  FavoriteMineBean mFavoriteMineBean;

	@Override
	public void ResumeDatas() {

	}

	@Override
	public void setListener() {
		mAdapter.setOnItemClickListenter(new PharmacyGridView_Adapter.OnItemClickListenter() {
			@Override
			public void onItemClick(View view, int position) {
				// Taps are ignored until at least one reply has parsed, and products in categories
				// other than the two matched open nothing.
				if(mFavoriteMineBean!=null) {
					FavoriteMineBean.FavoritesBean favoritesBean = mList.get(position);
					if (favoritesBean.getProduct().getCategory().equals("处方药")) {
						intent = new Intent(getContext(), DrugInfo_Activity.class);
						intent.putExtra("url", "http://api.clinic.example/product/view.jsp?id=" + favoritesBean.getProduct().getId());
						intent.putExtra("id", favoritesBean.getProduct().getId());
						intent.putExtra("img", favoritesBean.getProduct().getImg());
						intent.putExtra("money", favoritesBean.getProduct().getPrice());
						intent.putExtra("title", favoritesBean.getProduct().getName());
						Jump(intent);
					} else if (favoritesBean.getProduct().getCategory().equals("非处方药")) {
						intent = new Intent(getContext(), CDrugInfoActivity.class);
						// This branch passes the price through the shared Contact.mMoney instead
						// of as an extra.
						Contact.mMoney = favoritesBean.getProduct().getPrice();
						intent.putExtra("id", favoritesBean.getProduct().getId());
						intent.putExtra("url", "http://api.clinic.example/product/view.jsp?id=" + favoritesBean.getProduct().getId());
						intent.putExtra("img", favoritesBean.getProduct().getImg());
						intent.putExtra("title", favoritesBean.getProduct().getName());
						Jump(intent);
					}
				}
			}
		});
		mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
			@Override
			public void onRefresh(boolean isPullDown) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// Reset before requesting, so the reply is handled as page 1 and replaces
						// the list.
						begin = 1;
						getCollectDrug();
					}
				}, 1000);
			}

			@Override
			public void onLoadMore(boolean isSilence) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						begin++;
						getCollectDrug();
					}
				}, 600);
			}
		});

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void Receive(String requestname, String response) {
		// A request name other than favorite/mine leaves what at 0, which mHandler has no case
		// for.
		Message msg=new Message();
		msg.obj=response;
		if(requestname.equals("favorite/mine")){
			msg.what=1;
		}
		mHandler.sendMessage(msg);
	}
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case 1:
					if (begin==1) {
						mList.clear();
						// Re-enabled because a short earlier page may have turned load-more off.
						mXRefreshView.setPullLoadEnable(true);
					}
					mFavoriteMineBean=JSON.parseObject(msg.obj.toString(),FavoriteMineBean.class);
					if (mFavoriteMineBean!=null&&mFavoriteMineBean.getStatus().equals("1")) {
						if( mFavoriteMineBean.getFavorites()!=null&&mFavoriteMineBean.getFavorites().size() > 0) {
							mXRefreshView.setVisibility(View.VISIBLE);
							mTvNull.setVisibility(View.GONE);
							mList.addAll(mFavoriteMineBean.getFavorites());
							// Fewer than 10 marks the last page: a reply with 7 disables
							// load-more, while exactly 10 keeps it on, so the next page may come
							// back empty and take the else branch below.
							if( mFavoriteMineBean.getFavorites().size() < 10)
								mXRefreshView.setPullLoadEnable(false);
						} else {
							mXRefreshView.setPullLoadEnable(false);
						}
					} else {
						// A failed status shows the empty label even on later pages, while rows
						// kept from earlier pages stay in the list.
						mXRefreshView.setPullLoadEnable(false);
						mTvNull.setVisibility(View.VISIBLE);
					}
					// Both indicators are stopped whichever gesture started the request.
					mXRefreshView.stopLoadMore();
					mXRefreshView.stopRefresh();
					mAdapter.notifyDataSetChanged();
					break;
			}
		}
	};
}
