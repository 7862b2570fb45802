/*
 * Lists the user's doctor service orders, newest first, as a paged RecyclerView inside an
 * XRefreshView. getPhysicianIndend posts doctor-service-order/search for page begin. A
 * pull-to-refresh resets begin to 1 after a delay, and a load-more increments it after a delay.
 * Receive forwards each reply to mHandler, which clears the list on page 1, appends the rows,
 * decides whether further pages may load, toggles the empty text tvNull and stops both indicators.
 * mList is the same list the adapter displays, so changes appear after notifyDataSetChanged.
 */
package com.raldazo.yishibang.fragment;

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
import com.renlera.view.HeaderLoadingView;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.MyPhysicianIndend_Adapter;
import com.raldazo.yishibang.bean.DoctorServiceOrderSearchBean;
import com.raldazo.yishibang.view.RecycleViewDivider;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class MyPhysicianIndend_Fragment extends BaseFragment {
    @Bind(R.id.rv_content)
    RecyclerView mRvContent;
    @Bind(R.id.xRefreshView)
    XRefreshView mXRefreshView;
    @Bind(R.id.tvNull)
    TextView mTvNull;
    /**
     * Shared with mAdapter; the handler only clears and appends to this instance and never
     * replaces it, so the adapter sees every page.
     */
    private List<DoctorServiceOrderSearchBean.DoctorServiceOrdersBean> mList;
    private MyPhysicianIndend_Adapter mAdapter;
    /**
     * Page number sent as query.begin; it starts at 1 and returns to 1 on refresh.
     */
    private int begin = 1;

    @Override
    public void setContentView() {
        layout_2 = R.layout.fragment_myphysicianindend;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this, view);
    }

    @Override
    public void initDatas() {
        // Load-more starts enabled; the handler turns it off when a page comes back short, empty
        // or failed.
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setPinnedTime(100);
        mXRefreshView.setMoveForHorizontal(true);
        mRvContent.setHasFixedSize(true);
        HeaderLoadingView headerLoadingView = new HeaderLoadingView(getContext());
        mXRefreshView.setCustomHeaderView(headerLoadingView);
        mList = new ArrayList<>();
        mRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContent.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 1, Color.BLACK));
        // The adapter is built on the same mList instance, so later appends reach it without
        // rebinding.
        mAdapter = new MyPhysicianIndend_Adapter(getContext(), mList);
        getPhysicianIndend();
        mRvContent.setAdapter(mAdapter);
    }

    private void getPhysicianIndend() {
        params = new RequestParams();
        if (Contact.userLoginBean.getAccessToken() != null) {
            params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
        }
        // Sorting by addTime descending puts the newest orders on page 1.
        params.put("query.desc", true);
        params.put("query.order", "addTime");
        params.put("query.begin", begin);
        post("doctor-service-order/search", params);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // After 1000 ms, the list restarts from page 1; the handler clears mList when that
                // page's reply arrives.
                new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										begin = 1;
										getPhysicianIndend();
									}
								},
                        1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // After 600 ms, the next page is requested: begin 1 becomes 2, and that reply is
                // appended.
                new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										begin += 1;
										getPhysicianIndend();
									}
								},
                        600);
            }
        });
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void Receive(String requestname, String response) {
        Message msg = new Message();
        msg.obj = response;
        // Any other request name keeps what at 0, which the handler ignores.
        if (requestname.equals("doctor-service-order/search")) {
            msg.what = 1;
        }
        mHandler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {

    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Page 1 replaces the list and re-enables load-more, which an earlier short
                    // page may have turned off.
                    if (begin == 1) {
                        mList.clear();
                        mXRefreshView.setPullLoadEnable(true);
                    }
                    DoctorServiceOrderSearchBean doctorServiceOrderSearchBean = JSON.parseObject(msg.obj.toString(), DoctorServiceOrderSearchBean.class);
                    if (doctorServiceOrderSearchBean != null && doctorServiceOrderSearchBean.getStatus().equals("1")) {
                        if (doctorServiceOrderSearchBean.getDoctorServiceOrders() != null && doctorServiceOrderSearchBean.getDoctorServiceOrders().size() > 0) {
                            mXRefreshView.setVisibility(View.VISIBLE);
                            mTvNull.setVisibility(View.GONE);
                            mList.addAll(doctorServiceOrderSearchBean.getDoctorServiceOrders());
                            // A page with fewer than 10 orders is taken as the last, so pages of
                            // 10 and then 3 rows stop paging after page 2.
                            if (doctorServiceOrderSearchBean.getDoctorServiceOrders().size() < 10) {
                                mXRefreshView.setPullLoadEnable(false);
                            }
                        } else {
                            // An empty page stops paging; an empty first page shows tvNull.
                            mXRefreshView.setPullLoadEnable(false);
                            if (mList.size() == 0) {
                                mTvNull.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // A null reply or a status other than "1" stops paging and shows tvNull,
                        // even when earlier pages are still listed.
                        mXRefreshView.setPullLoadEnable(false);
                        mTvNull.setVisibility(View.VISIBLE);
                    }

                    // Both indicators are stopped whichever gesture triggered the request, so
                    // neither is left running.
                    mXRefreshView.stopLoadMore();
                    mXRefreshView.stopRefresh();
                    mAdapter.notifyDataSetChanged();
                // Case 1 has no break and falls through to here, which only breaks.
                default:
                    break;
            }
        }

        ;
    };
}
