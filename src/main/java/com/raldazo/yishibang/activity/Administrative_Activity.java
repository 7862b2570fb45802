/*
 * Screen that shows departments in a four-column grid and diseases as tappable text labels, both
 * loaded from the server. initDatas sends both requests and builds the adapter. OnReceive tags
 * each reply with a code and passes it to the handler, which parses the JSON, fills the lists and
 * builds the views. Tapping a department opens a detail screen with its name and ID. Tapping a
 * disease label opens another screen with its name, taboo text, ID and department ID. Two more
 * rows open other screens.
 */
package com.raldazo.yishibang.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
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
import com.renlera.utils.ToastUtil;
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

public class Administrative_Activity extends BaseActivity implements DiseaseRVLongAdapter.OnItemClickListener {

    @Bind(R.id.ivBack)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;
    @Bind(R.id.rl_gengduojibing)
    RelativeLayout mRlGengduojibing;
    @Bind(R.id.fl_bing)
    LinearLayout mFlBing;
    @Bind(R.id.rv)
    RecyclerView mRv;

    @Bind(R.id.rlFind)
    RelativeLayout rlFind;

    private DiseaseRVLongAdapter mAdapter;
    /**
     * A single FlowLayout made in code. Every disease label is added to it, and it is placed into
     * mFlBing after the labels are built.
     */
    private FlowLayout mFlowLayout;
    /**
     * Departments shown in the grid. onItemClick reads from it by position.
     */
    private List<DepartmentListBean.DepartmentsBean> mList;
    private List<HomeDieaseListBean.DiseasesBean> mDiseasesBeen;
    private GridLayoutManager mGridLayoutManager;
    private HomeDieaseListBean.DiseasesBean mDiseasesBean;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_administrtive);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        mFlowLayout = new FlowLayout(this);
    }

    @Override
    public void initDatas() {
        mList = new ArrayList<>();
        mDiseasesBeen = new ArrayList<>();
        params = new RequestParams();
        // setDatas and setListener dereference mAdapter and mGridLayoutManager, so they depend on
        // this method having run first.
        post("department/list", params);

        mAdapter = new DiseaseRVLongAdapter(this,mList);
        getDieaseList();

        mGridLayoutManager = new GridLayoutManager(this, 4);
    }

    private void getDieaseList() {
        params = new RequestParams();
        post("disease/list",params);
    }

    @Override
    public void setDatas() {
        mRv.setLayoutManager(mGridLayoutManager);
        // The span count here repeats the GridLayoutManager's 4; change both together or the
        // spacing won't line up with the columns.
        mRv.addItemDecoration(new GridSpacingItemDecoration(4, 2, true));
        // Two divider decorations, one for each orientation, both with width argument 1 and the
        // txt_999 color, draw the grid lines between cells.
        mRv.addItemDecoration(new RecycleViewDivider(this, GridLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_999)));
        mRv.addItemDecoration(new RecycleViewDivider(this, GridLayoutManager.VERTICAL, 1, getResources().getColor(R.color.txt_999)));
        mRv.setAdapter(mAdapter);

    }

    @Override
    public void setListener() {
        mAdapter.setOnItemClickListener(this);
        mRlGengduojibing.setOnClickListener(this);
        rlFind.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the bound fields, not by ID.
        if (v == mRlGengduojibing) {
            Jump(Query_Activity.class);
        } else if (v == rlFind) {
            intent = new Intent(this, Find_Activity.class);
            intent.putExtra("type", 1);
            Jump(intent);
        }
    }

    /**
     * Message codes: 1 is the department list reply and 2 is the disease list reply.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    DepartmentListBean departmentListBean = JSON.parseObject(msg.obj.toString(), DepartmentListBean.class);
                    if (departmentListBean != null && departmentListBean.getStatus().equals("1")) {
                        if (departmentListBean.getDepartments() != null && departmentListBean.getDepartments().size() > 0) {
                            mList.addAll(departmentListBean.getDepartments());
                        }
                    }
                    // The refresh runs even when the status isn't "1" or the list is empty; in
                    // that case the grid just stays as it was.
                    mAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    HomeDieaseListBean homeDieaseListBean = JSON.parseObject(msg.obj.toString(), HomeDieaseListBean.class);
                    if (homeDieaseListBean != null && homeDieaseListBean.getStatus().equals("1")) {
                        if (homeDieaseListBean.getDiseases() != null && homeDieaseListBean.getDiseases().size() > 0) {
                            // Each reply appends to the list. The loop below then builds a label
                            // for every entry in the combined list, not only for the new ones.
                            mDiseasesBeen.addAll(homeDieaseListBean.getDiseases());

                            for (int i = 0; i < mDiseasesBeen.size(); i++) {
                                //获取当前循环到的对象
                                final HomeDieaseListBean.DiseasesBean mDiseasesBean = mDiseasesBeen.get(i);

                                // Kept final so the click listener below can capture it for this
                                // label alone.
                                final String mDiseasesName = mDiseasesBean.getName();

                                TextView tv = new TextView(Administrative_Activity.this);
                                tv.setText(mDiseasesName);
                                tv.setGravity(Gravity.CENTER);
                                tv.setTextColor(getResources().getColor(R.color.flcolor));
                                // dp2px(10) on a screen with density 2.0 gives
                                // (int)(10*2.0+0.5)=20 px of padding on each side.
                                int p = dp2px(10);
                                tv.setPadding(p, p, p, p);
                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setCornerRadius(5);
                                gradientDrawable.setColor(getResources().getColor(R.color.normalBg));
                                tv.setBackgroundResource(R.drawable.find_write_shape_touch_selector);

                                //相应你增加的TextView的监听事件
                                tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //显示当前的疾病名, 并跳转到当前疾病的详细页面
                                        ToastUtil.showShort(Administrative_Activity.this, mDiseasesName);

                                        Intent intent = new Intent(Administrative_Activity.this, DideaseInfo2_Activity.class);
                                        intent.putExtra("title", mDiseasesName);
                                        intent.putExtra("content", mDiseasesBean.getTaboo());
                                        intent.putExtra("id", mDiseasesBean.getId());
                                        // Assumes every disease carries a department; a null
                                        // department makes this tap throw.
                                        intent.putExtra("departmentId", mDiseasesBean.getDepartment().getId());
                                        Jump(intent);
                                    }
                                });
                                mFlowLayout.addView(tv);
                            }
                            //添加孩子视图
                            mFlBing.addView(mFlowLayout);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void OnReceive(String requestname, String response) {
        // Unmatched request names leave what at 0, and the handler ignores that code.
        Message msg = new Message();
        msg.obj = response;
        if (requestname.equals("department/list")) {
            msg.what = 1;
        } else if (requestname.equals("disease/list")) {
            msg.what = 2;
        }
        mHandler.sendMessage(msg);
    }

    //根据像素单位和输入进行px值的换算
    public int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 3 dp at density 1.5
        // gives 4.5+0.5=5.0, so 5 px.
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Assumes the adapter's positions follow the order of mList, since both start from the
        // same list.
        DepartmentListBean.DepartmentsBean mDepartmentsBean = mList.get(position);
        Intent intent = new Intent(this, DideaseInfo_Activity.class);
        intent.putExtra("title", mDepartmentsBean.getName());
        intent.putExtra("id", mDepartmentsBean.getId());
        Jump(intent);
    }
}
