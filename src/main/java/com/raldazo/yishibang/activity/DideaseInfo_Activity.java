/*
 * Fills a screen for the id and title it is started with, using four server lists: diseases,
 * doctors and drugs searched by that id, and blog posts searched by the title. initDatas reads
 * both extras, creates the backing lists and posts the four searches. OnReceive tags each reply
 * with a code from 1 to 4 by request name, and handleMessage parses the JSON and fills the
 * matching view. Doctors and drugs go into one-row grids whose span count equals the item count,
 * diseases become clickable tags in a FlowLayout, and blogs feed the list adapter built in
 * setDatas. Tapping an item or header opens another screen with extras from the tapped record.
 */
package com.raldazo.yishibang.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.renlera.base.activity.BaseActivity;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.DiseaseRV_Adapter;
import com.raldazo.yishibang.adapter.Drug_Adapter;
import com.raldazo.yishibang.adapter.HomeListView_Adapter;
import com.raldazo.yishibang.adapter.PersonTag_Adapter;
import com.raldazo.yishibang.bean.DieaseInfoDoctorSearchBean;
import com.raldazo.yishibang.bean.DieaseInfoShopProductSearchBean;
import com.raldazo.yishibang.bean.DiseaseSearchBean;
import com.raldazo.yishibang.bean.NewsBean;
import com.raldazo.yishibang.view.FlowLayout;
import com.longtu.base.view.ScrollListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病信息
 */
public class DideaseInfo_Activity extends BaseActivity {

    @Bind(R.id.ivBack)
    ImageView mIvBack;   //返回键
    @Bind(R.id.rl_top)
    RelativeLayout mRlTop; //顶部图文混排
    @Bind(R.id.iv_diseaseInfoMore)
    RelativeLayout mIvDiseaseInfoMore; //疾病更多
    @Bind(R.id.gd_drug)
    RecyclerView mGdDrug;   //药品搜索
    @Bind(R.id.ySCoach)
    HorizontalScrollView mYSCoach; //药品控件
    @Bind(R.id.tv_None)
    TextView mTvNone;       //搜索不到
    @Bind(R.id.gd_person)
    RecyclerView mGdPerson;  //医生九宫格
    @Bind(R.id.yPCoach)
    HorizontalScrollView mYPCoach; //医生滚动条
    @Bind(R.id.tvCoachNone)
    TextView mTvCoachNone;   //搜索不到
    @Bind(R.id.listView)
    ScrollListView mListView; //相关博客列表
    @Bind(R.id.tv_title)
    TextView mTvTitle; //传过来的疾病文字
    @Bind(R.id.ll_bing)
    LinearLayout ll_bing;
    /**
     * Screen title from the Intent; it is shown in mTvTitle and sent as the blog search text.
     */
    private String mTitle;
    /**
     * Backing lists for drugs, doctors and blogs. They are created in initDatas and only ever
     * appended to by the handler.
     */
    private List<DieaseInfoShopProductSearchBean.ProductsBean> mDrugList;
    private List<DieaseInfoDoctorSearchBean.DoctorsBean> mPersonList;
    private List<NewsBean.BlogsBean> mMsgList;
    private HomeListView_Adapter mAdapter;
    private Drug_Adapter mDrug_adapter;
    private PersonTag_Adapter mPersonTag_adapter;
    /**
     * Last tag TextView built in the disease case; it is reassigned for every disease.
     */
    private TextView mTv;
    @Bind(R.id.rlPhysician)
    RelativeLayout rlPhysician;
    @Bind(R.id.rlDrug)
    RelativeLayout rlDrug;
    @Bind(R.id.iv_msgMore)
    RelativeLayout mIvMsgMore;
    private String mDiseaseName;
    /**
     * Department id from the Intent. It is sent with the disease, doctor and drug searches and
     * passed on to child screens.
     */
    private int mId;
    private FlowLayout mFlowLayout;

    /**
     * All reply-driven view work runs here. A Handler built with no arguments is tied to the
     * looper of the thread that creates the activity, so these view updates run on that thread.
     * Each case parses msg.obj as JSON and changes data only when status is "1".
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The blog list is appended, never cleared; getBlogList's "blog/search" reply
                    // lands here.
                    NewsBean newsBean = JSON.parseObject(msg.obj.toString(), NewsBean.class);
                    if (null != newsBean && newsBean.getStatus().equals("1")) {
                        if (null != newsBean.getBlogs()) {
                            if (newsBean.getBlogs().size() > 0) {
                                mMsgList.addAll(newsBean.getBlogs());
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                // Doctor reply: appends the doctors, then rebuilds the layout manager and adapter
                // on every reply. The span count is the list size, so all doctors sit in one row;
                // 4 doctors give 4 columns. The size > 0 check also keeps the span at least 1,
                // which GridLayoutManager requires.
                case 2:
                    DieaseInfoDoctorSearchBean dieaseInfoDoctorSearchBean = JSON.parseObject(msg.obj.toString(), DieaseInfoDoctorSearchBean.class);
                    if (null != dieaseInfoDoctorSearchBean && dieaseInfoDoctorSearchBean.getStatus().equals("1")) {
                        if (null != dieaseInfoDoctorSearchBean.getDoctors()) {
                            if (dieaseInfoDoctorSearchBean.getDoctors().size() > 0) {
                                mPersonList.addAll(dieaseInfoDoctorSearchBean.getDoctors());
                                mGdPerson.setLayoutManager(new GridLayoutManager(DideaseInfo_Activity.this, mPersonList.size()));
                                mPersonTag_adapter = new PersonTag_Adapter(DideaseInfo_Activity.this, mPersonList);
                                mGdPerson.setAdapter(mPersonTag_adapter);
                                mPersonTag_adapter.notifyDataSetChanged();
                                // The click position indexes mPersonList, the same list given to
                                // the adapter. The tapped doctor's record therefore supplies the
                                // detail page URL and every extra passed to PersonWebInfo.
                                mPersonTag_adapter.setOnItemClickListener(new DiseaseRV_Adapter.OnItemClickListener()

                                                                          {
                                                                              @Override

                                                                              public void onItemClick(View view, int position) {
                                                                                  Log.e("doctorUrl======>", "http://api.medapp.example/doctor/view.jsp?id=" + mPersonList.get(position).getId());
                                                                                  intent = new Intent(DideaseInfo_Activity.this, PersonWebInfo.class);

                                                                                  intent.putExtra("url", "http://api.medapp.example/doctor/view.jsp?id=" + mPersonList.get(position).getId());
                                                                              DieaseInfoDoctorSearchBean.DoctorsBean doctor = mPersonList.get(position);
                                                                              intent.putExtra("id", doctor.getId());
                                                                              intent.putExtra("title", doctor.getName());
                                                                              intent.putExtra("img", doctor.getUser().getPhoto());
                                                                              intent.putExtra("jobTitle", doctor.getJobTitle());
                                                                              intent.putExtra("orderSize", doctor.getOrderSize());
                                                                              intent.putExtra("descriptionName", doctor.getDepartment().getName());
                                                                              intent.putExtra("description", doctor.getAdept());
                                                                              intent.putExtra("hospital", doctor.getHospital().name);
                                                                                  Jump(intent);
                                                                              }
                                                                          }
                                );
                            }
                        }
                    }
                    break;
                // Disease reply: makes one tag per disease inside the FlowLayout created in
                // initViews, then adds that layout under ll_bing after the loop.
                case 3:
                    final DiseaseSearchBean diseaseSearchBean = JSON.parseObject(msg.obj.toString(), DiseaseSearchBean.class);
                    if (null != diseaseSearchBean && diseaseSearchBean.getStatus().equals("1")) {
                        if (null != diseaseSearchBean.getDiseases()) {
                            if (diseaseSearchBean.getDiseases().size() > 0) {
                                for (int i = 0; i < diseaseSearchBean.getDiseases().size(); i++) {
                                    // diseasesBean is a final local for each pass, so each tag's
                                    // listener captures its own disease. mDiseaseName and mTv are
                                    // fields overwritten on every pass, and the listener reads
                                    // neither.
                                    final DiseaseSearchBean.DiseasesBean diseasesBean = diseaseSearchBean.getDiseases().get(i);
                                    mDiseaseName = diseasesBean.getName();
                                    mTv = new TextView(DideaseInfo_Activity.this);
                                    mTv.setText(mDiseaseName);
                                    mTv.setGravity(Gravity.CENTER);
                                    mTv.setTextColor(getResources().getColor(R.color.flcolor));
                                    mTv.setTextSize(12);
                                    // Padding is 5 dp converted to pixels, e.g. 15 px at density
                                    // 3.
                                    int padding = dp2px(5);
                                    mTv.setPadding(padding, padding, padding, padding);
                                    // 设置背景
                                    GradientDrawable gd = new GradientDrawable();
                                    gd.setCornerRadius(5); // 设置角的弧度
                                    gd.setColor(getResources().getColor(R.color.flcolor));
                                    // The visible background comes from this drawable resource;
                                    // the text itself is flcolor at 12 sp.
                                    mTv.setBackgroundResource(R.drawable.find_write_shape_touch_selector);
                                    mTv.setOnClickListener(new View.OnClickListener()

                                    {
                                        @Override
                                        public void onClick(View v) {
                                            // Opens the second disease screen with the disease's
                                            // name, taboo text and id, plus this screen's
                                            // department id mId.
                                            Intent intent = new Intent(DideaseInfo_Activity.this, DideaseInfo2_Activity.class);
                                            intent.putExtra("title", diseasesBean.getName());
                                            intent.putExtra("content", diseasesBean.getTaboo());
                                            intent.putExtra("id", diseasesBean.getId());
                                            intent.putExtra("departmentId", mId);
                                            Jump(intent);
                                        }
                                    });
                                    mFlowLayout.addView(mTv);
                                }
                                ll_bing.addView(mFlowLayout);
                            }
                        }
                    }
                    break;
                // Drug reply: same pattern as the doctor case. Products form one row with span
                // equal to the product count, and the adapter is rebuilt after each append.
                case 4:
                    DieaseInfoShopProductSearchBean dieaseInfoShopProductSearchBean = JSON.parseObject(msg.obj.toString(), DieaseInfoShopProductSearchBean.class);
                    if (null != dieaseInfoShopProductSearchBean && dieaseInfoShopProductSearchBean.getStatus().equals("1")) {
                        if (null != dieaseInfoShopProductSearchBean.getProducts()) {
                            if (dieaseInfoShopProductSearchBean.getProducts().size() > 0) {
                                mDrugList.addAll(dieaseInfoShopProductSearchBean.getProducts());
                                mGdDrug.setLayoutManager(new GridLayoutManager(DideaseInfo_Activity.this, mDrugList.size()));
                                mDrug_adapter = new Drug_Adapter(DideaseInfo_Activity.this, mDrugList);
                                mGdDrug.setAdapter(mDrug_adapter);
                                mDrug_adapter.notifyDataSetChanged();
                                mDrug_adapter.setOnItemClickListener(new DiseaseRV_Adapter.OnItemClickListener()

                                                                     {
                                                                         @Override
                                                                         public void onItemClick(View view, int position) {
                                                                             // Routing depends on the category text. "处方药" opens
                                                                             // DrugInfo_Activity with the product page URL and
                                                                             // id. "非处方药" opens CDrugInfoActivity with id, URL,
                                                                             // image, price and name. Any other category does
                                                                             // nothing on tap.
                                                                             DieaseInfoShopProductSearchBean.ProductsBean productsBean = mDrugList.get(position);
                                                                             if (productsBean.getCategory().equals("处方药")) {
                                                                                 intent = new Intent(DideaseInfo_Activity.this, DrugInfo_Activity.class);
                                                                                 intent.putExtra("url", "http://api.medapp.example/product/view.jsp?id=" + productsBean.getId());
                                                                                 intent.putExtra("id", productsBean.getId());
                                                                                 Jump(intent);
                                                                             } else if (productsBean.getCategory().equals("非处方药")) {
                                                                                 intent = new Intent(DideaseInfo_Activity.this, CDrugInfoActivity.class);
                                                                                 intent.putExtra("id", productsBean.getId());
                                                                                 intent.putExtra("url", "http://api.medapp.example/product/view.jsp?id=" + productsBean.getId());
                                                                                 intent.putExtra("img", productsBean.getImg());
                                                                                 intent.putExtra("money", productsBean.getPrice());
                                                                                 intent.putExtra("title", productsBean.getName());
                                                                                 Jump(intent);
                                                                             }
                                                                         }
                                                                     }

                                );
                            }
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_diseaseinfo);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        mFlowLayout = new FlowLayout(this);
    }

    @Override
    public void initDatas() {
        // mId falls back to 0 when the Intent has no "id" extra.
        mId = getIntent().getIntExtra("id", 0);
        mTitle = getIntent().getStringExtra("title");
        mTvTitle.setText(mTitle);
        // The lists exist before any request is posted, so the handler always has lists to append
        // to. Replies are matched by request name, not by the order these calls are made.
        mPersonList = new ArrayList<>();
        mDrugList = new ArrayList<>();
        mMsgList = new ArrayList<>();
        getDiseaseList();
        getDoctorList();
        getBlogList();
        getDrugToDidease();
    }

    //获取相关博客
    private void getBlogList() {
        // params is a shared field that each request method replaces with a fresh RequestParams
        // before filling and posting it.
        params = new RequestParams();
        params.put("query.content", mTitle);
        post("blog/search", params);
    }

    //获取相关疾病列表
    private void getDiseaseList() {
        params = new RequestParams();
        params.put("query.departmentId", mId);
        post("disease/search", params);
    }

    //获取相关医生列表
    private void getDoctorList() {
        params = new RequestParams();
        params.put("query.departmentId", mId);
        params.put("query.state", 1);
        post("doctor/search", params);
    }

    //获取相关科室药品列表
    private void getDrugToDidease() {
        params = new RequestParams();
        params.put("query.departmentId", mId);
        post("shop/product/search", params);
    }

    @Override
    public void setDatas() {
        mAdapter = new HomeListView_Adapter(DideaseInfo_Activity.this, mMsgList);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        // The activity itself listens for clicks on these five header views, and onClick tells
        // them apart by identity.
        mIvBack.setOnClickListener(this);
        rlPhysician.setOnClickListener(this);
        rlDrug.setOnClickListener(this);
        mIvDiseaseInfoMore.setOnClickListener(this);
        mIvMsgMore.setOnClickListener(this);

    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
        // Back closes the screen. The doctor and drug headers pass the title and department id on,
        // while the disease and blog "more" headers open their screens with no extras.
        if (v == mIvBack) {//返回键
            finish();
        } else if (v == rlPhysician) { //相关科室医生列表
            intent = new Intent(this, Physician_Activity.class);
            intent.putExtra("title", mTitle);
            intent.putExtra("id", mId);
            Jump(intent);
        } else if (v == rlDrug) {//相关药品
            intent = new Intent(this, PharmacyHome_Activity.class);
            intent.putExtra("title", mTitle);
            intent.putExtra("id", mId);
            Jump(intent);
        } else if (v == mIvDiseaseInfoMore) {//疾病更多
            Jump(Query_Activity.class);
        } else if (v == mIvMsgMore) {//相关博客
            Jump(Refer_Activity.class);
        }
    }

    @Override
    public void OnReceive(String requestname, String response) {
        // Routes a reply by the request name given to post: blog is 1, doctor 2, disease 3,
        // product 4. A name matching none leaves what at 0, which no case handles, so that reply
        // is dropped. equals is called on requestname, so it must not be null.
        Message mMsg = new Message();
        mMsg.obj = response;
        if (requestname.equals("blog/search")) {
            mMsg.what = 1;
        } else if (requestname.equals("doctor/search")) {
            mMsg.what = 2;
        } else if (requestname.equals("disease/search")) {
            mMsg.what = 3;
        } else if (requestname.equals("shop/product/search")) {
            mMsg.what = 4;
        }

        // Sending to the Handler moves the parsing and view work onto the Handler's looper thread,
        // whatever thread called OnReceive.
        handler.sendMessage(mMsg);
    }

    //像素转换
    public int dp2px(int dp) {
        // With density 2.0, dp2px(5) gives (int)(5 * 2.0 + 0.5) = 10.
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel instead of truncating; 5 dp at
        // density 1.5 is 7.5 + 0.5 = 8, not 7.
        return (int) (dp * density + 0.5f);
    }
}
