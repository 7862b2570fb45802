/*
 * Shows a paged list of doctors fetched with the "doctor/search" request, with one popup to pick a
 * department and another to pick a sort order, each of which re-runs the search. Requests go out
 * through the inherited post call. Replies come back to OnReceive, which tags them by request name
 * and hands them to mHandler, and mHandler parses the JSON and refreshes either the doctor list or
 * the department popup. The shared params object and the page counter begin hold the current
 * query. A new filter or sort rebuilds params with begin set to 1, while refresh and load-more
 * resend the same params with only the page changed, so the active filters stay in force.
 */
package com.raldazo.yishibang.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.andview.refreshview.XRefreshView;
import com.renlera.base.activity.BaseActivity;
import com.renlera.view.HeaderLoadingView;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.KeShiAdapter;
import com.raldazo.yishibang.adapter.Physician_Adapter;
import com.raldazo.yishibang.bean.DepartmentListBean;
import com.raldazo.yishibang.bean.DoctorSearchBean;
import com.raldazo.yishibang.bean.ShopProductCategoryListBean;
import com.raldazo.yishibang.view.RecycleViewDivider;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class Physician_Activity extends BaseActivity {
    @Bind(R.id.ivBack)
    ImageView mIvBack;
    @Bind(R.id.tvTitle)
    TextView mTvTitle;
    @Bind(R.id.iv_keshi)
    LinearLayout mIvKeshi;
    @Bind(R.id.iv_paixu)
    LinearLayout mIvPaixu;
    @Bind(R.id.ll_showPop)
    LinearLayout mLlShowPop;
    @Bind(R.id.tv)
    TextView mTv;
    @Bind(R.id.tvPaiXu)
    TextView mTvPaiXu;
    @Bind(R.id.tvNull)
    TextView mTvNull;
    @Bind(R.id.rlTop)
    RelativeLayout mRlTop;
    @Bind(R.id.view)
    View mView;
    @Bind(R.id.rv_content)
    RecyclerView mRvContent;
    @Bind(R.id.xRefreshView)
    XRefreshView mXRefreshView;

    /**
     * Adapter over mList. mHandler edits the list in place and then calls notifyDataSetChanged, so
     * the adapter and mHandler must keep sharing this same list instance.
     */
    private Physician_Adapter mAdapter;
    /**
     * Page number sent as query.begin. When mHandler sees it equal to 1, it clears mList before
     * adding the reply.
     */
    private int begin = 1;

    /**
     * Holds whichever popup was opened last, sort or department. Both show methods overwrite it,
     * so dismiss calls act only on the most recent popup.
     */
    private PopupWindow mPopupWindow;
    /**
     * mLlPrice and the field below are the two rows of the sort popup. They are reassigned on
     * every showPaiXuPopWindow call, and onClick tells them apart by reference.
     */
    private LinearLayout mLlPrice;
    private LinearLayout mLlMonthSales;
    private List<DoctorSearchBean.DoctorsBean> mList;
    private List<ShopProductCategoryListBean.ProductCategoriesBean> mPopPharmacyList;
    /**
     * Backs the department popup's adapter. mHandler case 2 fills it, and the item-click listener
     * reads it by list position.
     */
    private List<DepartmentListBean.DepartmentsBean> mKeShiPopList;
    private KeShiAdapter mKeShiAdapter;
    /**
     * Department id as a string. It starts from the intent's "id" extra, which defaults to 0, and
     * is replaced when a department is picked. The sort clicks send it only once mTv no longer
     * reads "选择科室".
     */
    private String mId;

    /**
     * This Handler is created with the activity, so it is tied to the main thread's Looper.
     * handleMessage therefore runs on the UI thread, whichever thread called OnReceive.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Doctor search reply.
                case 1:
                    // A first page replaces the list. It also turns load-more back on, because an
                    // earlier short page may have switched it off.
                    if (begin == 1) {
                        mList.clear();
                        mXRefreshView.setPullLoadEnable(true);
                    }
                    DoctorSearchBean doctorSearchBean = JSON.parseObject(msg.obj.toString(), DoctorSearchBean.class);
                    // Only a status of "1" counts as success. Any other status takes the else
                    // branch, which shows mTvNull.
                    if (doctorSearchBean != null && doctorSearchBean.getStatus().equals("1")) {
                        if (doctorSearchBean.getDoctors() != null && doctorSearchBean.getDoctors().size() > 0) {
                            mXRefreshView.setVisibility(View.VISIBLE);
                            mTvNull.setVisibility(View.GONE);
                            mList.addAll(doctorSearchBean.getDoctors());
                            // A page with fewer than 10 doctors is taken as the last one. For
                            // example, 7 doctors on page 2 turn load-more off, so no request for
                            // page 3 is made.
                            if (doctorSearchBean.getDoctors().size() < 10) {
                                mXRefreshView.setPullLoadEnable(false);
                            }
                        } else {
                            // An empty successful reply only stops load-more. mTvNull stays as it
                            // was, so an empty first page shows a blank list with no empty-state
                            // text.
                            mXRefreshView.setPullLoadEnable(false);
                        }
                    } else {
                        mXRefreshView.setPullLoadEnable(false);
                        mTvNull.setVisibility(View.VISIBLE);
                    }
                    // Both stop calls are made so that whichever of refresh or load-more triggered
                    // this reply ends its animation.
                    mXRefreshView.stopLoadMore();
                    mXRefreshView.stopRefresh();
                    mAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    // Department list reply. The list is replaced only when the reply is
                    // successful and non-empty, so a failed or empty reply keeps the earlier
                    // entries.
                    DepartmentListBean departmentListBean = JSON.parseObject(msg.obj.toString(), DepartmentListBean.class);
                    if (departmentListBean != null && departmentListBean.getStatus().equals("1")) {
                        if (departmentListBean.getDepartments() != null && departmentListBean.getDepartments().size() > 0) {
                            mKeShiPopList.clear();
                            mKeShiPopList.addAll(departmentListBean.getDepartments());
                        }
                    }
                    mKeShiAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.antivity_physician);
    }

    @Override
    public void initViews() {
        // initDatas and setListener dereference the bound fields, so they depend on this binding
        // having run before them.
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas() {
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setPinnedTime(100);
        mXRefreshView.setMoveForHorizontal(true);
        mRvContent.setHasFixedSize(true);
        HeaderLoadingView header = new HeaderLoadingView(this);
        mXRefreshView.setCustomHeaderView(header);
        mList = new ArrayList<>();
        mKeShiPopList = new ArrayList<>();
        mPopPharmacyList = new ArrayList<>();

        // The first query is chosen from the intent extras. A non-null "title" gives a search by
        // the "id" department, a "findString" gives a search by name, and with neither present all
        // doctors are listed, sorted by orderSize descending only when "type" is 0 (it defaults to
        // -1).
        int type = getIntent().getIntExtra("type", -1);
        String title = getIntent().getStringExtra("title");
        int id = getIntent().getIntExtra("id", 0);
        mId = id + "";
        if (title != null) {
            // mTv shows the department name. onClick later compares this text with "选择科室" to
            // decide whether to send mId with a new sort.
            mTv.setText(title);
            params = new RequestParams();
            params.put("query.departmentId", id);
            params.put("query.state", 1);
            params.put("query.begin", begin);
            // Every branch assigns params before posting, which is what lets getDoctorList reuse
            // it later for refresh and load-more.
            post("doctor/search", params);
        } else {
            String findString = getIntent().getStringExtra("findString");
            if (findString != null) {
                {
                    params = new RequestParams();
                    params.put("query.state", 1);
                    params.put("query.name", findString);
                    params.put("query.begin", begin);
                    post("doctor/search", params);
                }
            } else {
                params = new RequestParams();
                if (type == 0) {
                    mTvTitle.setText("搜索结果");
                    params.put("query.order", "orderSize");
                    params.put("query.desc", true);
                }
                params.put("query.state", 1);
                params.put("query.begin", begin);
                post("doctor/search", params);
            }
        }


        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, Color.BLACK));
        mAdapter = new Physician_Adapter(this, mList);
        mRvContent.setAdapter(mAdapter);
    }

    /**
     * Sends the last doctor search again for page begin, so its department, name and order filters
     * carry into refresh and load-more.
     */
    private void getDoctorList() {
        // params still holds the filters from whichever search ran last, including searches
        // started from the popups, so paging stays within that result set.
        params.put("query.begin", begin);
        post("doctor/search", params);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        // These three views, plus the two sort-popup rows registered in showPaiXuPopWindow, are
        // all handled by this activity's onClick.
        mIvBack.setOnClickListener(this);
        mIvKeshi.setOnClickListener(this);
        mIvPaixu.setOnClickListener(this);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // The reload waits 1000 ms before running. Setting begin back to 1 makes mHandler
                // clear the list and re-enable load-more when the reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        begin = 1;
                        getDoctorList();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // begin is raised before the request goes out. For example, after pages 1
                        // and 2 have loaded, the next load-more asks for page 3.
                        begin++;
                        getDoctorList();
                    }
                }, 600);
            }
        });
    }

    @Override
    public void ResumeDatas() {

    }


    @Override
    public void OnReceive(String requestname, String response) {
        // Replies are routed by request name. Any name other than the two shown leaves what at 0,
        // which mHandler has no case for, so such replies are dropped.
        Message msg = new Message();
        msg.obj = response;
        if (requestname.equals("doctor/search")) {
            msg.what = 1;
        } else if (requestname.equals("department/list")){
            msg.what = 2;
        }
        // Sending the message moves the JSON parsing and all view updates onto mHandler's thread.
        mHandler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mIvKeshi) {
            showKeShiPopWindow();
        } else if (v == mIvPaixu) {
            showPaiXuPopWindow();
        } else if (v == mLlPrice) {
            // A department counts as chosen once mTv shows anything other than "选择科室". Only then
            // is mId added to the query.
            if (!mTv.getText().toString().equals("选择科室")) {
                params = new RequestParams();
                params.put("query.order", "orderSize");
                params.put("query.desc", true);
                params.put("query.departmentId", mId);
                params.put("query.state", 1);
                // A new sort starts again from page 1, which clears the list.
                params.put("query.begin", begin = 1);
                post("doctor/search", params);
            } else {
                params = new RequestParams();
                params.put("query.order", "orderSize");
                params.put("query.desc", true);
                params.put("query.state", 1);
                params.put("query.begin", begin = 1);
                post("doctor/search", params);
            }
            // This label is read back by the department picker, which uses it to keep the same
            // sort when the department changes.
            mTvPaiXu.setText("按照销量排序");
            mPopupWindow.dismiss();
        } else if (v == mLlMonthSales) {
            if (!mTv.getText().toString().equals("选择科室")) {
                params = new RequestParams();
                params.put("query.order", "goodScore");
                params.put("query.desc", true);
                params.put("query.departmentId", mId);
                params.put("query.state", 1);
                params.put("query.begin", begin = 1);
                post("doctor/search", params);
            } else {
                params = new RequestParams();
                params.put("query.order", "goodScore");
                params.put("query.desc", true);
                params.put("query.state", 1);
                params.put("query.begin", begin = 1);
                post("doctor/search", params);
            }
            mTvPaiXu.setText("按照好评率排序");
            mPopupWindow.dismiss();
        }
    }

    /**
     * Builds a new full-screen, focusable popup on every call and drops it below mLlShowPop.
     * Touches that reach the popup's root view dismiss it, and returning false lets the touch
     * continue its normal handling.
     */
    private void showPaiXuPopWindow() {
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.item_start_paixu_pop, null);
        mPopupWindow = null;
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(popupWindowView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPopupWindow.dismiss();
                return false;
            }
        });
        mPopupWindow.showAsDropDown(mLlShowPop, 0, 0);
        // The rows are looked up again in each newly inflated view and stored in fields, so that
        // onClick can match the clicked view against them.
        mLlPrice = (LinearLayout) popupWindowView.findViewById(R.id.llPrice);
        mLlMonthSales = (LinearLayout) popupWindowView.findViewById(R.id.llMonthSales);

        mLlPrice.setOnClickListener(this);
        mLlMonthSales.setOnClickListener(this);
    }

    private void showKeShiPopWindow() {
        // The department list is requested before the popup opens. Until the reply arrives, the
        // list shows whatever mKeShiPopList already holds, and mHandler case 2 then refreshes it
        // through mKeShiAdapter.
        post("department/list", new RequestParams());
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.pharmacy_window, null);
        mPopupWindow = null;
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(popupWindowView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPopupWindow.dismiss();
                return false;

            }
        });
        mPopupWindow.showAsDropDown(mLlShowPop, 0, 0);
        ListView listView = (ListView) popupWindowView.findViewById(R.id.window_list);
        // A new adapter is made on each call and stored in the field, because that field is the
        // one mHandler case 2 notifies.
        mKeShiAdapter = new KeShiAdapter(mKeShiPopList);
        listView.setAdapter(mKeShiAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DepartmentListBean.DepartmentsBean departmentsBean = mKeShiPopList.get(position);
                // The current sort label decides the query. "智能排序" sends no order, and the two
                // sort labels resend their matching order. Any other label sends no request, but
                // the department name and mId below are still updated.
                String paixu = mTvPaiXu.getText().toString();
                if (!paixu.equals("智能排序")) {
                    if (paixu.equals("按照销量排序")) {
                        params = new RequestParams();
                        params.put("query.order", "orderSize");
                        params.put("query.departmentId", departmentsBean.getId());
                        params.put("query.desc", true);
                        params.put("query.state", 1);
                        params.put("query.begin", begin = 1);
                        post("doctor/search", params);
                    } else if (paixu.equals("按照好评率排序")) {
                        params = new RequestParams();
                        params.put("query.departmentId", departmentsBean.getId());
                        params.put("query.order", "goodScore");
                        params.put("query.desc", true);
                        params.put("query.state", 1);
                        params.put("query.begin", begin = 1);
                        post("doctor/search", params);
                    }
                } else {
                    params = new RequestParams();
                    params.put("query.departmentId", departmentsBean.getId());
                    params.put("query.state", 1);
                    params.put("query.begin", begin = 1);
                    post("doctor/search", params);
                }
                // Recording the pick in mId and mTv makes later sort clicks include this
                // department.
                mId = departmentsBean.getId() + "";
                mTv.setText(departmentsBean.getName());
                mPopupWindow.dismiss();
            }
        });
    }
}
