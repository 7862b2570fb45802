/*
 * Shows one disease: its title and text from the launching intent, plus three lists loaded from
 * the server. initDatas posts a doctor search and a product search for the department, and
 * setDatas posts a blog search and attaches the blog adapter. Each reply comes back through
 * OnReceive, which wraps it in a Message tagged by request name. The handler then parses the JSON
 * and fills the matching list and grid. Clicks on the four "more" rows open other screens with the
 * disease id or the department id.
 */
package com.raldazo.yishibang.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.renlera.activity.WebH5Activity;
import com.renlera.base.activity.BaseActivity;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.Drug_Adapter;
import com.raldazo.yishibang.adapter.HomeListView_Adapter;
import com.raldazo.yishibang.adapter.PersonTag_Adapter;
import com.raldazo.yishibang.bean.DieaseInfoDoctorSearchBean;
import com.raldazo.yishibang.bean.DieaseInfoShopProductSearchBean;
import com.raldazo.yishibang.bean.NewsBean;
import com.longtu.base.view.ScrollListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class DideaseInfo2_Activity extends BaseActivity {

    @Bind(R.id.ivBack)
    ImageView mIvBack;
    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;
    @Bind(R.id.iv_diseaseInfoMore)
    RelativeLayout mIvDiseaseInfoMore;
    @Bind(R.id.iv_physicianInfoMore)
    RelativeLayout mIvPhysicianInfoMore;
    @Bind(R.id.gd_drug)
    RecyclerView mGdDrug;
    @Bind(R.id.ySCoach)
    HorizontalScrollView mYSCoach;
    @Bind(R.id.tv_None)
    TextView mTvNone;
    @Bind(R.id.iv_drugInfoMore)
    RelativeLayout mIvDrugInfoMore;
    @Bind(R.id.gd_person)
    RecyclerView mGdPerson;
    @Bind(R.id.yPCoach)
    HorizontalScrollView mYPCoach;
    @Bind(R.id.tvCoachNone)
    TextView mTvCoachNone;
    @Bind(R.id.listView)
    ScrollListView mListView;
    @Bind(R.id.iv_msgMore)
    RelativeLayout mRlMsgMore;
    private List<NewsBean.BlogsBean> mMsgList;
    private HomeListView_Adapter mAdapter;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.ll_bing)
    LinearLayout ll_bing;
    @Bind(R.id.tv_bing)
    TextView tvBind;
    private String mTitle;
    /**
     * Used only to build the disease page URL in onClick; mDepartmentId drives the two searches
     * and is also handed to the drug and physician screens as their "id".
     */
    private int mId;
    private int mDepartmentId;
    @Bind(R.id.tvName)
    TextView mTvName;
    private List<DieaseInfoDoctorSearchBean.DoctorsBean> mPersonList;
    private PersonTag_Adapter mPersonTag_adapter;
    private String mContent;
    private int mCode;
    private List<DieaseInfoShopProductSearchBean.ProductsBean> mDrugList;
    private Drug_Adapter mDrug_adapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_diseaseinfo2);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        mTitle = getIntent().getStringExtra("title");
        // "id" is the disease (病症百科), "departmentId" its department (the searches).
        mId = getIntent().getIntExtra("id",0);
        mDepartmentId = getIntent().getIntExtra("departmentId",0);
        mContent = getIntent().getStringExtra("content");
        mCode = getIntent().getIntExtra("code", 0);
        // The title extra is shown twice: as HTML in mTvName here and as plain text in mTvTitle in
        // initDatas.
        mTvName.setText(Html.fromHtml(mTitle));
        tvBind.setText(mContent);
    }

    @Override
    public void initDatas() {
        getDoctorList();
        getDrugToDidease();
        mTvTitle.setText(mTitle);
        // The three lists are created here and afterwards are only appended to; the handler's
        // cases call addAll on them, so they must exist by the time any reply is handled.
        mPersonList = new ArrayList<>();
        mDrugList = new ArrayList<>();
        mMsgList = new ArrayList<>();
    }

    private void getDrugToDidease() {
//        根据科目
        params = new RequestParams();
        params.put("query.departmentId", mDepartmentId);
        post("shop/product/search", params);
    }

    private void getDoctorList() {
//        医师列表
        params = new RequestParams();
        params.put("query.departmentId", mDepartmentId);
        params.put("query.state", 1);
        post("doctor/search", params);
    }

    @Override
    public void setDatas() {

//        咨询列表
        params = new RequestParams();
        // The blog search is sent with empty parameters, so it does not depend on the disease or
        // department; its reply appends to mMsgList, which the adapter created just below already
        // holds.
        post("blog/search", params);
        mAdapter = new HomeListView_Adapter(this, mMsgList);
        mListView.setAdapter(mAdapter);

    }

    @Override
    public void setListener() {
        mIvDiseaseInfoMore.setOnClickListener(this);
        mIvDrugInfoMore.setOnClickListener(this);
        mIvPhysicianInfoMore.setOnClickListener(this);
        mRlMsgMore.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the bound fields; a click on any other view falls
        // through every branch and does nothing.
        if (v == mIvDiseaseInfoMore){
//            病症百科
            intent = new Intent(this,WebH5Activity.class);
            intent.putExtra("title","病症百科");
            // For example, mId 12 gives a URL ending in view.jsp?id=12; with no "id" extra, mId
            // stays 0 and that 0 goes into the URL.
            intent.putExtra("url","http://api.app.example/disease/view.jsp?id="+mId);
            Jump(intent);
        }else if (v == mIvDrugInfoMore){
//            相关药品
            intent = new Intent(this,PharmacyHome_Activity.class);
            intent.putExtra("title",mTitle);
            intent.putExtra("id",mDepartmentId);
            Jump(intent);
        }else if (v == mIvPhysicianInfoMore){
//            名医

            intent = new Intent(this,Physician_Activity.class);
            intent.putExtra("title",mTitle);
            intent.putExtra("id",mDepartmentId);

            Jump(intent);
        }else if (v == mRlMsgMore){
//            资询
            Jump(Refer_Activity.class);
        }
    }

    private Message mMsg;

    @Override
    public void OnReceive(String requestname, String response) {
        // A new Message is built for each reply and handed to handler rather than touching views
        // here, so parsing and UI updates run in handleMessage. A request name other than the
        // three below leaves what at 0, which no case in handleMessage matches, so that reply is
        // dropped.
        mMsg = new Message();
        mMsg.obj = response;
        if (requestname.equals("blog/search"))
            mMsg.what = 1;
        else if (requestname.equals("doctor/search"))
            mMsg.what = 2;
        else if (requestname.equals("shop/product/search"))
            mMsg.what = 4;
        handler.sendMessage(mMsg);
    }

    /**
     * Created as a field initializer without a Looper argument, so it is tied to the thread that
     * constructs the activity, the main thread; message codes 1, 2 and 4 select the blog, doctor
     * and product replies.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    NewsBean newsBean = JSON.parseObject(msg.obj.toString(), NewsBean.class);
                    if (newsBean != null) {
                        // Only a status of "1" with a non-empty list changes anything; any other
                        // status or an empty list leaves the current items in place.
                        if (newsBean.getStatus().equals("1")) {
                            if (newsBean.getBlogs() != null && newsBean.getBlogs().size() > 0) {
                                mMsgList.addAll(newsBean.getBlogs());
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case 2:
                    DieaseInfoDoctorSearchBean dieaseInfoDoctorSearchBean = JSON.parseObject(msg.obj.toString(), DieaseInfoDoctorSearchBean.class);
                    if (dieaseInfoDoctorSearchBean != null) {
                        if (dieaseInfoDoctorSearchBean.getStatus().equals("1")) {
                            if (dieaseInfoDoctorSearchBean.getDoctors() != null && dieaseInfoDoctorSearchBean.getDoctors().size() > 0) {
                                mPersonList.addAll(dieaseInfoDoctorSearchBean.getDoctors());
                                // The span count equals the number of doctors, so all of them sit
                                // on one row; for 4 doctors the grid has 4 columns. The size check
                                // above keeps the span count at 1 or more, which GridLayoutManager
                                // requires.
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(DideaseInfo2_Activity.this, mPersonList.size());
                                mGdPerson.setLayoutManager(gridLayoutManager);
                                // A new adapter over the whole list is made on each reply, and
                                // since addAll appends, a second reply would add its doctors after
                                // the first ones.
                                mPersonTag_adapter = new PersonTag_Adapter(DideaseInfo2_Activity.this, mPersonList);
                                mGdPerson.setAdapter(mPersonTag_adapter);
                                mPersonTag_adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case 4:
                    DieaseInfoShopProductSearchBean dieaseInfoShopProductSearchBean = JSON.parseObject(msg.obj.toString(), DieaseInfoShopProductSearchBean.class);
                    if (dieaseInfoShopProductSearchBean != null) {
                        if (dieaseInfoShopProductSearchBean.getStatus().equals("1")) {
                            if (dieaseInfoShopProductSearchBean.getProducts() != null && dieaseInfoShopProductSearchBean.getProducts().size() > 0) {
                                mDrugList.addAll(dieaseInfoShopProductSearchBean.getProducts());
                                // Same one-row layout as the doctor grid: 6 products give 6
                                // columns, each item getting a sixth of the width.
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(DideaseInfo2_Activity.this, mDrugList.size());
                                mGdDrug.setLayoutManager(gridLayoutManager);
                                mDrug_adapter = new Drug_Adapter(DideaseInfo2_Activity.this, mDrugList);
                                mGdDrug.setAdapter(mDrug_adapter);
                                mDrug_adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    break;
            }
        }
    };

}
