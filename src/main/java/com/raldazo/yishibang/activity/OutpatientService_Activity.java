/*
 * Shows a department grid and a cloud of disease tags under a title taken from the launching
 * intent. `initDatas` posts two requests through the base class, "department/list" and
 * "disease/list". `OnReceive` tags each response with a message code and hands it to `mHandler`.
 * The handler parses the JSON with fastjson and either fills the shared department list behind the
 * grid adapter or builds one clickable `TextView` per disease inside `mFlowLayout`. Taps on a
 * department or a disease open a detail screen with that item's name and id.
 */
package com.raldazo.yishibang.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.renlera.base.activity.BaseActivity;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.DiseaseRVLongAdapter;
import com.raldazo.yishibang.bean.DepartmentListBean;
import com.raldazo.yishibang.bean.HomeDieaseListBean;
import com.raldazo.yishibang.utils.GridSpacingItemDecoration;
import com.raldazo.yishibang.view.FlowLayout;
import com.raldazo.yishibang.view.RecycleViewDivider;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class OutpatientService_Activity extends  BaseActivity implements DiseaseRVLongAdapter.OnItemClickListener{
    @Bind(R.id.ivBack)
    ImageView mIvBack;
    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;
    @Bind(R.id.tv_more)
    RelativeLayout mTvMore;
    @Bind(R.id.rl_disease)
    RecyclerView mRlDisease;
    @Bind(R.id.llBind)
    LinearLayout mLlBind;
    private DiseaseRVLongAdapter mDiseaseRVAdapter;
    private List<DepartmentListBean.DepartmentsBean> mList;
    @Bind(R.id.tvTitle)
    TextView mTvTitle;
    private List<HomeDieaseListBean.DiseasesBean> mDiseasesBeen;

    private FlowLayout mFlowLayout;

    @Override
    public void setContentView() {
        setContentView(R.layout.actvity_outpatientservice);
    }

    @Override
    public void initViews() {
        // Must run before any bound field is touched, because `initDatas` and `setListener` read
        // the fields it fills.
        ButterKnife.bind(this);

        // Created empty here; it is attached to `mLlBind` only when a non-empty disease list
        // arrives.
        mFlowLayout = new FlowLayout(this);
    }

    @Override
    public void initDatas() {
        String title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);


        mList = new ArrayList<>();
        mDiseasesBeen = new ArrayList<>();

        // The disease request is sent first. The department request follows, and each call builds
        // a fresh `params`.
        getDieaseList();

        params = new RequestParams();
        post("department/list", params);
        // The grid has four columns, and the same count of 4 is passed to the spacing decoration.
        GridLayoutManager gm = new GridLayoutManager(this, 4);
        mRlDisease.setLayoutManager(gm);
        mRlDisease.addItemDecoration(new GridSpacingItemDecoration(4, 2, true));
        mRlDisease.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, Color.BLACK));
        mRlDisease.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, Color.BLACK));
        // The handler later adds departments to this same `mList` and calls `notifyDataSetChanged`
        // on this adapter.
        mDiseaseRVAdapter = new DiseaseRVLongAdapter(this, mList);
        mRlDisease.setAdapter(mDiseaseRVAdapter);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        // `mDiseaseRVAdapter` is created in `initDatas`, so that method has to run before this
        // one.
        mIvBack.setOnClickListener(this);
        mDiseaseRVAdapter.setOnItemClickListener(this);
        mTvMore.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
        // Compares by identity against the bound views; clicks from any other view do nothing.
        if(v == mIvBack){
            finish();
        }else if(v == mTvMore){
            Jump(Query_Activity.class);
        }
    }

    @Override
    public void OnReceive(String requestname, String response) {
        // A request name other than the two known ones leaves `what` at 0, and the handler has no
        // case for 0, so that response is dropped.
        Message msg = new Message();
        msg.obj = response;
        if(requestname.equals("department/list"))
            msg.what =1;
        else if(requestname.equals("disease/list"))
            msg.what=2;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onItemClick(View view, int position) {
        // `position` indexes `mList`, the list the adapter displays.
        DepartmentListBean.DepartmentsBean departmentsBean = mList.get(position);
        Intent intent = new Intent(this,DideaseInfo_Activity.class);
        intent.putExtra("title",departmentsBean.getName());
        intent.putExtra("id",departmentsBean.getId());
        Jump(intent);
    }

    /**
     * The handler is built without a looper argument, so it runs messages on the thread that
     * created the activity. That lets the UI updates below happen there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    DepartmentListBean departmentListBean = JSON.parseObject(msg.obj.toString(), DepartmentListBean.class);
                    // A status of "1" counts as success. On any other status, or on an empty list,
                    // nothing is added.
                    if (departmentListBean != null && departmentListBean.getStatus().equals("1")) {
                        if (departmentListBean.getDepartments() != null && departmentListBean.getDepartments().size() > 0) {
                            mList.addAll(departmentListBean.getDepartments());
                        }
                    }
                    // Runs even when nothing was added, so the grid simply redraws its current
                    // contents.
                    mDiseaseRVAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    HomeDieaseListBean homeDieaseListBean = JSON.parseObject(msg.obj.toString(), HomeDieaseListBean.class);
                    if (homeDieaseListBean != null && homeDieaseListBean.getStatus().equals("1")) {
                        if (homeDieaseListBean.getDiseases() != null && homeDieaseListBean.getDiseases().size() > 0) {
                            mDiseasesBeen.addAll(homeDieaseListBean.getDiseases());

                            // Walks the whole accumulated `mDiseasesBeen` list and builds one tag
                            // view for each disease.
                            for (int i = 0; i < mDiseasesBeen.size(); i++) {

                                // These are declared final so the click listener below can capture
                                // this item's values.
                                final HomeDieaseListBean.DiseasesBean mDiseasesBean = mDiseasesBeen.get(i);
                                final String mDiseasesName = mDiseasesBean.getName();
                                TextView mTextView = new TextView(OutpatientService_Activity.this);
                                mTextView.setText(mDiseasesName);
                                mTextView.setGravity(Gravity.CENTER);
                                mTextView.setTextColor(getResources().getColor(R.color.flcolor));
                                // Converts 10 dp using the screen density. At density 2.0 this
                                // gives 10*2.0+0.5 = 20.5, which truncates to 20 px per side.
                                int padding = dp2px(10);
                                //通过代码的方式设置内边距的方法
                                mTextView.setPadding(padding, padding, padding, padding);

                                //设置 GradientDrawable 的圆角和颜色
                                GradientDrawable drawable = new GradientDrawable();
                                drawable.setCornerRadius(5f); // 设置4个角的圆角的半径，单位为像素
                                //用颜色来填充背景
                                drawable.setColor(getResources().getColor(R.color.normalBg));
                                //设置背景
                                mTextView.setBackgroundResource(R.drawable.find_write_shape_touch_selector);
                                //给这个 item 设置一个点击监听
                                mTextView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(OutpatientService_Activity.this,DideaseInfo2_Activity.class);
                                        intent.putExtra("title",mDiseasesName);
                                        intent.putExtra("content",mDiseasesBean.getTaboo());
                                        intent.putExtra("id",mDiseasesBean.getId());
                                        // Reads the department id through the disease's nested
                                        // department object.
                                        intent.putExtra("departmentId",mDiseasesBean.getDepartment().getId());
                                        Jump(intent);
                                    }
                                });

                                mFlowLayout.addView(mTextView);
                            }

                            // The flow layout is attached once all the tags are in it.
                            mLlBind.addView(mFlowLayout);
                        }

                    }

                    break;
            }
        }
    };



    /**
     * The 0.5 makes the cast round to the nearest pixel rather than truncate. For example, 3 dp at
     * density 1.5 gives 4.5+0.5 = 5.0, so the result is 5.
     */
    public int dp2px(int dip) {

        //以只读的方式获取到屏幕的像素密度
        float density = getResources().getDisplayMetrics().density;

        //px = dp * density，再加 0.5 四舍五入
        return (int) (dip * density + 0.5f);
    }

    /**
     * 获取疾病列表
     */
    private void getDieaseList() {
        // Sends an empty parameter set. The reply comes back through `OnReceive` under
        // "disease/list" and is handled as message 2.
        params = new RequestParams();

        post("disease/list",params);
    }
}
