/*
 * Shows the user's partner doctors as a paged, pull-to-refresh list. initDatas configures
 * XRefreshView, requests page 1 of "doctor/myPartner" and attaches a Physician_Adapter over mList.
 * The refresh listener resets the page counter begin to 1 and load-more increments it, each
 * calling getDoctorList again after a short delay. OnReceive forwards the reply to mHandler, which
 * clears mList on page 1, appends the returned doctors, decides whether more pages can load, stops
 * both indicators and notifies the adapter.
 */
package com.raldazo.yishibang.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.andview.refreshview.XRefreshView;
import com.renlera.base.activity.BaseActivity;
import com.renlera.utils.Contact;
import com.renlera.view.HeaderLoadingView;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.Physician_Adapter;
import com.raldazo.yishibang.bean.DoctorSearchBean;
import com.raldazo.yishibang.view.RecycleViewDivider;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友
 */
public class FirendsInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.ivBack)
    ImageView mIvBack;
    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;
    @Bind(R.id.rv_content)
    RecyclerView mRvContent;
    @Bind(R.id.xRefreshView)
    XRefreshView mXRefreshView;

    private Physician_Adapter mAdapter;
    private List<DoctorSearchBean.DoctorsBean> mList;
    /**
     * 1-based page number sent as query.begin. The listeners change it before each request, and
     * mHandler reads it to decide whether to clear the list.
     */
    private int begin = 1;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_friendsinfo);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas() {
        // Load-more starts enabled. mHandler turns it off once a page looks like the last one and
        // turns it back on when page 1 is reloaded.
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setPinnedTime(100);
        mXRefreshView.setMoveForHorizontal(true);


        mRvContent.setHasFixedSize(true);
        HeaderLoadingView header = new HeaderLoadingView(this);
        mXRefreshView.setCustomHeaderView(header);

        mList = new ArrayList<>();

        //获取好友数据
        getDoctorList();

        //设置adapter
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, Color.BLACK));
        mAdapter = new Physician_Adapter(this, mList);
        mRvContent.setAdapter(mAdapter);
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
                // Refresh waits 1000 ms, then reloads from page 1. The old rows are cleared only
                // when that reply arrives, so the list stays visible meanwhile.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        begin = 1;
                        //获取好友列表
                        getDoctorList();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more waits 600 ms, then requests the next page; for example, begin 2
                // becomes 3.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        begin++;
                        getDoctorList();
                    }
                }, 600);
            }
        });


    }

    /**
     * 获取好友列表
     */
    private void getDoctorList() {
        params = new RequestParams();
        // Requires a logged-in user: Contact.userLoginBean and its access token are dereferenced
        // with no check.
        params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
        params.put("query.begin", begin);
        post("doctor/myPartner", params);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void OnReceive(String requestname, String response) {
        Message msg = new Message();
        msg.obj = response;
        // Only the partner request maps to what = 1. Other names keep what at 0 and are dropped by
        // mHandler.
        if (requestname.equals("doctor/myPartner")) {
            msg.what = 1;
        }

        mHandler.sendMessage(msg);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:  //我的好友
                    // begin is read when the reply is handled, so it reflects the latest request.
                    // Page 1 means a fresh load, so old rows are removed and load-more is
                    // re-enabled.
                    if (begin == 1) {
                        mList.clear();
                        mXRefreshView.setPullLoadEnable(true);
                    }
                    DoctorSearchBean doctorSearchBean = JSON.parseObject(msg.obj.toString(), DoctorSearchBean.class);
                    if (doctorSearchBean != null && doctorSearchBean.getStatus().equals("1")) {
                        if (doctorSearchBean.getDoctors() != null && doctorSearchBean.getDoctors().size() > 0) {
                            mXRefreshView.setVisibility(View.VISIBLE);
                            mList.addAll(doctorSearchBean.getDoctors());
                            // Fewer than 10 doctors is taken as the last page. Example: page 3
                            // returning 7 rows appends them and disables load-more. Exactly 10
                            // keeps it on, and an empty following page then turns it off.
                            if (doctorSearchBean.getDoctors().size() < 10) {
                                mXRefreshView.setPullLoadEnable(false);
                            }
                        } else {
                            mXRefreshView.setPullLoadEnable(false);
                        }
                    } else {
                        mXRefreshView.setPullLoadEnable(false);
                    }
                    // Both stop calls run on every reply, success or failure, so whichever
                    // indicator started the request is dismissed.
                    mXRefreshView.stopLoadMore();
                    mXRefreshView.stopRefresh();
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
