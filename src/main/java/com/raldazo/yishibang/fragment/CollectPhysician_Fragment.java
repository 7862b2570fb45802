/*
 * Shows the user's favorited physicians as a paged list with pull-to-refresh and load-more, using
 * the same paging flow as the product list. getCollectPhysician posts begin to favorite/mine, and
 * Receive forwards each reply to mHandler. mHandler parses the reply, resets mList on page 1,
 * appends entries and turns load-more off after a page of fewer than 10. initViews binds the views
 * and initDatas builds mList and the adapter and sends the first request; setDatas then attaches
 * the adapter and setListener wires clicks and paging, so both need the binding and adapter to
 * exist.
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
import com.raldazo.yishibang.activity.PersonWebInfo;
import com.raldazo.yishibang.adapter.CollectPhysician_Adapter;
import com.raldazo.yishibang.adapter.PharmacyGridView_Adapter;
import com.raldazo.yishibang.bean.FavoriteMineDoctorBean;
import com.raldazo.yishibang.view.RecycleViewDivider;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class CollectPhysician_Fragment extends BaseFragment {

    @Bind(R.id.rv_content)RecyclerView mRvContent;
    @Bind(R.id.xRefreshView)
    XRefreshView mXRefreshView;
    @Bind(R.id.tvNull)TextView   mTvNull;
    private CollectPhysician_Adapter  mAdapter;
    private  List<FavoriteMineDoctorBean.FavoritesBean> mList;
    /**
     * Current page sent as query.begin; refresh sets it to 1 and load-more adds 1 before each
     * request.
     */
    private int begin=1;
    @Override
    public void setContentView() {
        layout_2 = R.layout.fragment_collectphysician;
    }

    @Override
    public void initViews() {
        // The three view fields stay null until this call.
        ButterKnife.bind(this,view);
    }

    @Override
    public void initDatas() {
        // The list exists before the request, so mHandler can clear and fill it when the reply
        // arrives.
        mList=new ArrayList<>();
        mAdapter = new CollectPhysician_Adapter( mList);
        getCollectPhysician();
    }

    private void getCollectPhysician() {
        // Fresh params each call, so query.begin carries the value of begin at send time.
        params=new RequestParams();
        params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
        params.put("query.begin",begin);
        params.put("query.type","医师收藏");
        post("favorite/mine", params);
    }

    @Override
    public void setDatas() {
        mRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContent.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, Color.BLACK));
        mRvContent.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        mAdapter.setOnItemClickListenter(new PharmacyGridView_Adapter.OnItemClickListenter() {
            @Override
            public void onItemClick(View view, int position) {
                // Unlike the product list, no parsed-reply check guards this; position indexes
                // mList directly, and the doctor's user and department are read for the extras.
                FavoriteMineDoctorBean.FavoritesBean favoritesBean=mList.get(position);
                intent=new Intent(getContext(), PersonWebInfo.class);
                intent.putExtra("id",favoritesBean.getDoctor().getId());
                // The detail page URL is built from the doctor id, which is also sent on its own
                // as id.
                intent.putExtra("url", "http://api.clinic.example/doctor/view?id="+favoritesBean.getDoctor().getId());
                intent.putExtra("title",favoritesBean.getDoctor().getName());
                intent.putExtra("img",favoritesBean.getDoctor().getUser().getPhoto());
                intent.putExtra("jobTitle",favoritesBean.getDoctor().getJobTitle());
                intent.putExtra("orderSize",favoritesBean.getDoctor().getOrderSize());
                intent.putExtra("descriptionName",favoritesBean.getDoctor().getDepartment().getName());
                intent.putExtra("description",favoritesBean.getDoctor().getAdept());
                Jump(intent);
            }
        });
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Both gestures wait before requesting, 1000 ms for refresh and 600 ms for
                // load-more, posted to the current thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        begin = 1;
                        getCollectPhysician();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        begin++;
                        getCollectPhysician();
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
        // Only a favorite/mine reply gets what 1; any other name leaves 0 and mHandler drops it.
        Message msg=new Message();
        msg.obj=response;
        if(requestname.equals("favorite/mine")){
            msg.what=1;
        }
        mHandler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {

    }
    private  FavoriteMineDoctorBean  mFavoriteMineDoctorBean;
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // Page 1 clears old rows and re-enables load-more that a previous short page
                    // may have disabled.
                    if (begin==1) {
                        mList.clear();
                        mXRefreshView.setPullLoadEnable(true);
                    }
                    mFavoriteMineDoctorBean=JSON.parseObject(msg.obj.toString(),FavoriteMineDoctorBean.class);
                    if (mFavoriteMineDoctorBean!=null&&mFavoriteMineDoctorBean.getStatus().equals("1")) {
                        if( mFavoriteMineDoctorBean.getFavorites()!=null&&mFavoriteMineDoctorBean.getFavorites().size() > 0) {
                            mXRefreshView.setVisibility(View.VISIBLE);
                            mTvNull.setVisibility(View.GONE);
                            mList.addAll(mFavoriteMineDoctorBean.getFavorites());
                            // A page under 10 is treated as the last: 4 entries turn load-more
                            // off, while 10 leave it on, and a following empty page disables it in
                            // the else branch.
                            if(mFavoriteMineDoctorBean.getFavorites().size()<10)
                                mXRefreshView.setPullLoadEnable(false);
                        } else {
                            mXRefreshView.setPullLoadEnable(false);
                        }
                    } else {
                        // A missing reply object or a status other than 1 shows the empty label
                        // and stops paging.
                        mXRefreshView.setPullLoadEnable(false);
                        mTvNull.setVisibility(View.VISIBLE);
                    }
                    // Both indicators stop and the adapter is notified on every reply, whether or
                    // not rows changed.
                    mXRefreshView.stopLoadMore();
                    mXRefreshView.stopRefresh();
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
