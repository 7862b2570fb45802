/*
 * Shows the signed-in user's own consultation questions as a paged list with pull-to-refresh and
 * load-more. initDatas sets up the list and sends the first request. The refresh listener resets
 * or advances the page counter begin and requests again. Receive forwards each reply to mHandler,
 * which parses it, replaces or extends mList and switches load-more on or off. begin, mList and
 * mAdapter are shared between the listener and the handler, so begin has to be set before
 * getCousultList runs. The button opens Consult_Activity.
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
import com.raldazo.yishibang.activity.Consult_Activity;
import com.raldazo.yishibang.adapter.Consult_Adapter;
import com.raldazo.yishibang.bean.QuestionMineBean;
import com.raldazo.yishibang.view.RecycleViewDivider;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的问诊
 */

public class ConsultFragment extends BaseFragment {

    @Bind(R.id.bt_go)
    Button mBtGo;
    @Bind(R.id.ll_kong)
    LinearLayout mLlKong;
    @Bind(R.id.rv_content)
    RecyclerView mRvContent;
    @Bind(R.id.xRefreshView)
    XRefreshView mXRefreshView;
    /**
     * Backing list handed to mAdapter; it is changed in place so the adapter sees every change
     * after notifyDataSetChanged.
     */
    private List<QuestionMineBean.QuestionsBean> mList;
    private Consult_Adapter mAdapter;
    /**
     * One-based page number sent as query.begin; the value 1 makes the handler clear the list
     * before adding the reply.
     */
    private int begin = 1;

    @Override
    public void setContentView() {
        layout_2 = R.layout.fragment_consult;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this, view);
    }

    @Override
    public void initDatas() {
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setPinnedTime(100);
        mXRefreshView.setMoveForHorizontal(true);//设置滑动不冲突
        mRvContent.setHasFixedSize(true);
        HeaderLoadingView header = new HeaderLoadingView(getContext());
        mXRefreshView.setCustomHeaderView(header);

        mList = new ArrayList<>();
        mRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContent.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 1, Color.BLACK));
        // The adapter is built here but is only attached to the RecyclerView by mHandler, once at
        // least one question has arrived.
        mAdapter = new Consult_Adapter(getContext(), mList);
        getCousultList();
    }

    private void getCousultList() {
        params = new RequestParams();
        // The token is added only when a login exists; otherwise the request goes out without it.
        if (Contact.userLoginBean != null && Contact.userLoginBean.getAccessToken() != null) {
            params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
        }
        params.put("query.desc", true);
        params.put("query.order", "addTime");
        params.put("query.begin", begin);//分页参数，第几页
        post("question/mine", params);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        mBtGo.setOnClickListener(this);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // The reload waits 1000 ms; begin is reset to 1 inside the delayed task so the
                // handler treats the reply as a fresh first page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        begin = 1;
                        getCousultList();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more waits 600 ms, then asks for the next page, e.g. begin 2 becomes 3, and
                // the handler appends that reply instead of replacing the list.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        begin++;
                        getCousultList();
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
        // Only "question/mine" sets what to 1; any other name leaves what at 0, which the handler
        // drops through its default case.
        Message msg = new Message();
        msg.obj = response;
        if (requestname.equals("question/mine")) {
            msg.what = 1;
        }
        mHandler.sendMessage(msg);
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // begin is 1 for the first load and after a refresh, so old items are dropped
                    // and load-more is re-enabled before the new page is added.
                    if (begin == 1) {//数据初始化
                        mList.clear();
                        mXRefreshView.setPullLoadEnable(true);
                    }
                    QuestionMineBean questionMineBean = JSON.parseObject(msg.obj.toString(), QuestionMineBean.class);
                    if (questionMineBean != null && questionMineBean.getStatus().equals("1")) {
                        if(questionMineBean.getQuestions()!=null && questionMineBean.getQuestions().size()>0){
                            mList.addAll(questionMineBean.getQuestions());
                            if(mList.size()>0){
                                mLlKong.setVisibility(View.GONE);
                                mXRefreshView.setVisibility(View.VISIBLE);
                                mRvContent.setAdapter(mAdapter);
                            }
                            // A page with fewer than 10 questions is taken as the last: with 25
                            // questions, pages 1 and 2 return 10 each, page 3 returns 5 and
                            // load-more is switched off.
                            if (questionMineBean.getQuestions().size()<10){
                                mXRefreshView.setPullLoadEnable(false);
                            }
                        }
                        else {

                            // An empty page, like a status other than "1" below, also ends paging.
                            mXRefreshView.setPullLoadEnable(false);
                        }
                    } else {
                        mXRefreshView.setPullLoadEnable(false);
                    }
                    // Both indicators are stopped on every reply, whichever gesture started the
                    // request.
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
    public void onClick(View v) {
        if (v == mBtGo) {
            Jump(Consult_Activity.class);
        }
    }

}
