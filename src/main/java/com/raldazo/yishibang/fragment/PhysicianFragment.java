/*
 * Shows the user's doctors, newest first, as a paged RecyclerView inside an XRefreshView, with an
 * empty layout and a button that opens Physician_Activity. getUserDoctor posts user-doctor/mine
 * for page begin. A pull-to-refresh resets begin to 1 and a load-more increments it, each after a
 * delay. Receive forwards each reply to mHandler, which clears mList on page 1, appends rows,
 * switches between the list and the empty layout, decides whether more pages may load and stops
 * both indicators before notifying the adapter.
 */
package com.raldazo.yishibang.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.andview.refreshview.XRefreshView;
import com.renlera.base.fragment.BaseFragment;
import com.renlera.utils.Contact;
import com.renlera.view.HeaderLoadingView;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.activity.Physician_Activity;
import com.raldazo.yishibang.adapter.PhysicianService_Adapter;
import com.raldazo.yishibang.bean.EvaluateTextBean;
import com.raldazo.yishibang.bean.UserDoctorMineBean;
import com.raldazo.yishibang.view.RecycleViewDivider;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生受用详情
 */

public class PhysicianFragment extends BaseFragment {

    /**
     * Passed to the adapter along with mList; this class only creates it empty and never adds to
     * it.
     */
    private List<EvaluateTextBean> mEvaluateTextBeen;
    @Bind(R.id.bt_go)
    Button mBtGo;
    @Bind(R.id.ll_kong)
    LinearLayout mLlKong;
    @Bind(R.id.rv_content)
    RecyclerView mRvContent;
    @Bind(R.id.xRefreshView)
    XRefreshView mXRefreshView;
    private PhysicianService_Adapter mPhysicianService_adapter;
    /**
     * Rows shown by the adapter; the handler clears and appends to this same instance.
     */
    private List<UserDoctorMineBean.UserDoctorsBean> mList;
    /**
     * Page number sent as query.begin, starting at 1.
     */
    private int begin = 1;

    @Override
    public void setContentView() {
        layout_2 = R.layout.fragment_phsician;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this, view);
    }

    @Override
    public void initDatas() {
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setPinnedTime(100);
        mXRefreshView.setMoveForHorizontal(true);
        mRvContent.setHasFixedSize(true);
        HeaderLoadingView headerLoadingView = new HeaderLoadingView(getContext());
        mXRefreshView.setCustomHeaderView(headerLoadingView);
        mEvaluateTextBeen = new ArrayList<>();
        mList = new ArrayList<>();

        mRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContent.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 1, Color.BLACK));

        getUserDoctor();
        // The adapter receives the same list instances, so the handler's later changes reach it
        // through notifyDataSetChanged.
        mPhysicianService_adapter = new PhysicianService_Adapter(getContext(), mList, mEvaluateTextBeen);
        mRvContent.setAdapter(mPhysicianService_adapter);
    }

    private void getUserDoctor() {
        params = new RequestParams();
        params.put("query.begin", begin);
        params.put("query.desc", true);
        params.put("query.order", "addTime");
        // The token is added only when both the login bean and its token are present; otherwise
        // the request is sent without it.
        if (Contact.userLoginBean != null) {
            if (Contact.userLoginBean.getAccessToken() != null) {
                params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
            }
        }
        post("user-doctor/mine", params);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        // The button is routed to onClick, which opens Physician_Activity.
        mBtGo.setOnClickListener(this);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // After 1000 ms, the list restarts from page 1; the handler clears mList when that
                // reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        begin = 1;
                        getUserDoctor();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // After 600 ms, the next page is requested: begin 2 becomes 3, and that reply is
                // appended to the rows already shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        begin += 1;
                        getUserDoctor();
                    }
                }, 600);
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
        // Other request names keep what at 0, and the handler ignores them.
        if (requestname.equals("user-doctor/mine")) {
            msg.what = 1;
        }
        mHandler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {
        if (v == mBtGo) {
            Jump(Physician_Activity.class);
        }
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Page 1 replaces the list and re-enables load-more, which a previous last
                    // page turned off.
                    if (begin == 1) {
                        mList.clear();
                        mXRefreshView.setPullLoadEnable(true);
                    }
                    UserDoctorMineBean userDoctorMineBean = JSON.parseObject(msg.obj.toString(), UserDoctorMineBean.class);
                    if (userDoctorMineBean != null && userDoctorMineBean.getStatus().equals("1")) {
                        if (userDoctorMineBean.getUserDoctors() != null && userDoctorMineBean.getUserDoctors().size() > 0) {
                            mList.addAll(userDoctorMineBean.getUserDoctors());
                            // Hides the empty layout ll_kong and shows the list once any row is
                            // present. An empty first page shows ll_kong again.
                            if (mList.size() > 0) {
                                mLlKong.setVisibility(View.GONE);
                                mXRefreshView.setVisibility(View.VISIBLE);
                            }
                            // A page with fewer than 10 rows is the last one. For example, pages
                            // of 10 and then 4 rows end paging after the second.
                            if (userDoctorMineBean.getUserDoctors().size() < 10) {
                                mXRefreshView.setPullLoadEnable(false);
                            }
                        } else {
                            // An empty later page keeps the rows already listed and only disables
                            // load-more.
                            mXRefreshView.setPullLoadEnable(false);
                            if (mList.size() == 0) {
                                mLlKong.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // A null reply or a status other than "1" disables load-more but, unlike
                        // an empty page, leaves the list and ll_kong as they were.
                        mXRefreshView.setPullLoadEnable(false);
                    }

                    // Both indicators are stopped whichever gesture sent the request, before the
                    // adapter redraws from mList.
                    mXRefreshView.stopLoadMore();
                    mXRefreshView.stopRefresh();
                    mPhysicianService_adapter.notifyDataSetChanged();
                // Case 1 has no break and falls through to here, which only breaks.
                default:
                    break;
            }
        }

        ;
    };
}
