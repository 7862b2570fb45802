/*
 * Shows a two-pane picker: organs on the left from "organ/list", and on the right the diseases of
 * the chosen organ from "disease/list", filtered by sex. Receive turns each response into a
 * message, 1 for organs and 2 for diseases. The Handler parses that JSON with fastjson and updates
 * the lists that the adapters display. Once organs arrive, the first organ's diseases are
 * requested automatically. The hosting Query_Activity can also pick an organ and sex through
 * selectorOrganList.
 */
package com.raldazo.yishibang.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.renlera.base.fragment.BaseFragment;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.activity.DideaseInfo2_Activity;
import com.raldazo.yishibang.activity.Query_Activity;
import com.raldazo.yishibang.adapter.Query_LeftAdapter;
import com.raldazo.yishibang.adapter.Query_RightAdapter;
import com.raldazo.yishibang.bean.OrganListBean;
import com.raldazo.yishibang.bean.OrganTwoBean;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class Right_Fragment extends BaseFragment implements Query_Activity.OrganListener {

	@Bind(R.id.lv_left)
	ListView mLvLeft;
	@Bind(R.id.rv_right)
	RecyclerView mRvRight;
	private List<OrganListBean.OrgansBeanX> mleftList;
	private Query_LeftAdapter mLeftAdapter;
	private Query_RightAdapter mRightAdapter;
	private List<OrganTwoBean.DiseasesBean> mRightList;
	/**
	 * Sent as query.ifMale. It starts as true, and selectorOrganList changes it only for sex 0 or
	 * 1.
	 */
	private boolean sex=true;
	/**
	 * Built during field initialisation, so it handles messages on the looper of the thread that
	 * created the fragment.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				//大部位数据.
				case 1:
					OrganListBean organListBean = JSON.parseObject(msg.obj.toString(), OrganListBean.class);
					if (organListBean != null) {
						if (organListBean.getStatus().equals("1")) {
							if (organListBean.getOrgans() != null && organListBean.getOrgans().size() > 0) {
								// Organs are appended without clearing, so each successful
								// "organ/list" response adds its rows to those already shown.
								mleftList.addAll(organListBean.getOrgans());
								OrganListBean.OrgansBeanX organsBeanX=mleftList.get(0);
								addRight(organsBeanX.getId());
							}
						}
					}
					// The left list is refreshed even when parsing or the status check fails.
					mLeftAdapter.notifyDataSetChanged();
					break;
				//部位下的疾病数据
				case 2:
					OrganTwoBean organTwoBean = JSON.parseObject(msg.obj.toString(), OrganTwoBean.class);
					if (organTwoBean != null) {
						if (organTwoBean.getStatus().equals("1")) {
							if (organTwoBean.getDiseases() != null && organTwoBean.getDiseases().size() > 0) {
								// The list is cleared and refilled in place because the current
								// right adapter holds this same list object. An empty or failed
								// result leaves it as addRight cleared it, which is empty.
								mRightList.clear();
								mRightList.addAll(organTwoBean.getDiseases());
								if (mRightAdapter != null) {
									mRightAdapter.notifyDataSetChanged();
								}
							}
						}
					}
					break;
			}
		}
	};

	@Override
	public void setContentView() {
		layout_2 = R.layout.fragment_right;
	}

	@Override
	public void initViews() {
		ButterKnife.bind(this, view);
	}

	@Override
	public void initDatas() {
		mleftList = new ArrayList<>();
		mRightList = new ArrayList<>();
		params = new RequestParams();
		mLvLeft.setSelection(0);
		post("organ/list", params);
		mLeftAdapter = new Query_LeftAdapter(getContext(), mleftList);
		mLvLeft.setAdapter(mLeftAdapter);
		mLvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Guards against taps before any organ has loaded. Otherwise the tapped row is
				// highlighted and its diseases are requested.
				if(mleftList.size()>0){
					OrganListBean.OrgansBeanX organsBeanX=mleftList.get(position);
					mLeftAdapter.setSelectPosition(position);
					addRight(organsBeanX.getId());
				}
			}
		});
	}

	@Override
	public void setDatas() {

	}

	@Override
	public void setListener() {
		// Casts the host, so the fragment must live in a Query_Activity or a ClassCastException is
		// thrown.
		Query_Activity activity=(Query_Activity)getActivity();
		activity.setOrganListener(this);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void ResumeDatas() {

	}


	@Override
	public void Receive(String requestname, String response) {
		Message msg = new Message();
		msg.obj = response;
		// Any other request name leaves what at 0, which no case handles.
		if (requestname.equals("organ/list")) {
			msg.what = 1;
		} else if (requestname.equals("disease/list")) {
			msg.what = 2;
		}
		mHandler.sendMessage(msg);
	}

	/**
	 * Sends the request first, then clears the list and attaches a fresh layout manager and
	 * adapter over mRightList. The empty list shows until message 2 refills it. The click listener
	 * reads mRightList at click time, so position indexes the current diseases. Each disease's
	 * getDepartment() is dereferenced for departmentId.
	 */
	private void addRight(int id) {
		params = new RequestParams();
		params.put("query.organId", id);
		params.put("query.ifMale",sex);
		post("disease/list", params);
		mRightList.clear();
		mRvRight.setLayoutManager(new LinearLayoutManager(getContext()));
		mRightAdapter = new Query_RightAdapter(getContext(), mRightList);
		mRvRight.setAdapter(mRightAdapter);
		mRightAdapter.notifyDataSetChanged();
		mRightAdapter.setOnItemViewClickListenter(new Query_RightAdapter.OnItemViewClickListenter() {
			@Override
			public void onItemViewClick(View view, int position) {
				Intent intent=new Intent(getContext(),DideaseInfo2_Activity.class);
				intent.putExtra("code",123456);
				intent.putExtra("title",mRightList.get(position).getName());
				intent.putExtra("id",mRightList.get(position).getId());
				intent.putExtra("departmentId",mRightList.get(position).getDepartment().getId());
				intent.putExtra("content",mRightList.get(position).getNotice());
				Jump(intent);
			}
		});
	}

	@Override
	public void selectorOrganList(int organId, int sex) {
		// Example: organId 7 found at index 3 with sex 0 sets ifMale to false, highlights position
		// 3 and requests "disease/list" for organ 7. When no loaded organ has that id, nothing is
		// requested.
		if(sex==0){
			this.sex=false;
		}else if(sex==1){
			this.sex=true;
		}
		for (int i=0;i<mleftList.size();i++){
			OrganListBean.OrgansBeanX organsBeanX=mleftList.get(i);
			if(organsBeanX.getId()==organId){
				mLeftAdapter.setSelectPosition(i);
				addRight(organId);
			}
		}

	}
}
