/*
 * Shows the logged-in user's contacts: initDatas posts member/mine, OnReceive codes the reply as
 * message 1, and mHandler refills the list with enabled members and toggles the empty, list and
 * limit views. Adding is refused once six contacts are listed. deleteMember posts member/delete,
 * and a successful reply toasts the server message, opens a fresh copy of this screen and finishes
 * this one.
 */
package com.raldazo.yishibang.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.renlera.base.activity.BaseActivity;
import com.renlera.utils.Contact;
import com.renlera.utils.ToastUtil;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.HomePersonAdapter;
import com.raldazo.yishibang.bean.MemberMineBean;
import com.raldazo.yishibang.bean.UserUpdateBean;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表页面
 */
public class HomePersonActivity extends BaseActivity {
    @Bind(R.id.ivBack)
    ImageView mIvBack;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_homeperson);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
    }

    @Bind(R.id.tvAdd)
    TextView mTvAdd;
    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;
    @Bind(R.id.llNoAdd)
    RelativeLayout mLlNoAdd;
    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.llListView)
    LinearLayout mLlListView;
    @Bind(R.id.tvNull)
    TextView mTvNull;

    private List<MemberMineBean.MembersBean> mList;
    private HomePersonAdapter mHomePersonAdapter;

    @Override
    public void initDatas() {
        // The adapter is given this same list object, which the handler clears and refills in
        // place, so a notifyDataSetChanged call is enough to show new data.
        mList = new ArrayList<>();
        getMemberList();
        mHomePersonAdapter = new HomePersonAdapter(this, mList);
        mListView.setAdapter(mHomePersonAdapter);
    }

    private void getMemberList() {
        params = new RequestParams();
        // Needs a logged-in user; the access token comes from the shared login data.
        params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
        post("member/mine", params);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        mTvAdd.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mTvAdd) {
            // The limit counts mList, which holds only enabled members.
            if (mList.size() >= 6) {
                new AlertDialog.Builder(this).setTitle("提示").setMessage("您已添加了6位联系人,无法继续添加").setNegativeButton("我知道了", null).show();
            } else {
                intent = new Intent(HomePersonActivity.this, AddPerson_activity.class);
                intent.putExtra("title", "添加联系人");
                intent.putExtra("code", 1);
                Jump(intent);
            }
        }
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    MemberMineBean memberMineBean = JSON.parseObject(msg.obj.toString(), MemberMineBean.class);
                    // An unsuccessful status leaves the list and views as they were.
                    if (memberMineBean != null && memberMineBean.getStatus().equals("1")) {
                        if (memberMineBean.getMembers() != null && memberMineBean.getMembers().size() > 0) {
                            // Clearing first keeps a repeated response from adding the same
                            // members twice.
                            mList.clear();
                            //只保留已启用的成员
                            for (int i = 0; i < memberMineBean.getMembers().size(); i++) {
                                MemberMineBean.MembersBean membersBean = memberMineBean.getMembers().get(i);
                                if (membersBean.getEnabled()) {
                                    mList.add(membersBean);
                                }
                            }
                            mLlListView.setVisibility(View.VISIBLE);
                            mTvNull.setVisibility(View.GONE);
                            // This check counts every returned member, disabled ones included, so
                            // it can differ from the size of mList.
                            if (memberMineBean.getMembers().size() == 6) {
                                mLlNoAdd.setVisibility(View.VISIBLE);
                                mHomePersonAdapter.notifyDataSetChanged();
                            } else {
                                mLlNoAdd.setVisibility(View.GONE);
                                mHomePersonAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty or missing member list only reveals tvNull; the list
                            // container keeps its current visibility.
                            mTvNull.setVisibility(View.VISIBLE);
                        }
                    }
                    mHomePersonAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    UserUpdateBean userUpdateBean = JSON.parseObject(msg.obj.toString(), UserUpdateBean.class);
                    if (userUpdateBean != null && userUpdateBean.getStatus().equals("1")) {
                        ToastUtil.showShort(HomePersonActivity.this, userUpdateBean.getMsg());
                        // Starting a new instance of this screen and finishing the current one is
                        // how the list is refreshed after a delete.
                        Jump(HomePersonActivity.class);
                        finish();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void OnReceive(String requestname, String response) {
        Message msg = new Message();
        msg.obj = response;
        // Unknown request names leave what at 0, which falls to the handler's default branch.
        if (requestname.equals("member/mine")) {
            msg.what = 1;
        } else if (requestname.equals("member/delete")) {
            msg.what = 2;
        }
        mHandler.sendMessage(msg);
    }

    public void distoryActivity() {
        finish();
    }

    /**
     * The result of the delete comes back through OnReceive as message 2.
     */
    public void deleteMember(String id) {
        params = new RequestParams();
        params.put("id", id);
        post("member/delete", params);
    }
}
