/*
 * Builds the discovery tab: a four-column grid of departments, a list of nearby doctors, the
 * current city and an unread-notification marker. initDatas sends three requests through the
 * inherited params field: notification count, department list and nearby doctors. Receive tags
 * each reply with a message code that mHandler uses to fill the matching list or show or hide the
 * marker. Clicks lead to the city picker, Find_Activity, notifications, the nearby-doctor screen
 * or a department page. The picked city comes back through onActivityResult.
 */
package com.raldazo.yishibang.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.renlera.base.fragment.BaseFragment;
import com.renlera.utils.Contact;
import com.renlera.utils.ToastUtil;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.activity.Administrative_Activity;
import com.raldazo.yishibang.activity.CitySelectActivity;
import com.raldazo.yishibang.activity.DideaseInfo_Activity;
import com.raldazo.yishibang.activity.Find_Activity;
import com.raldazo.yishibang.activity.LoginActivity;
import com.raldazo.yishibang.activity.MyMessageActivity;
import com.raldazo.yishibang.activity.Physician_Activity;
import com.raldazo.yishibang.adapter.DiseaseRV_Adapter;
import com.raldazo.yishibang.bean.DepartmentListBean;
import com.raldazo.yishibang.bean.DoctorNearbyBean;
import com.raldazo.yishibang.bean.NotificationRemindMineBean;
import com.raldazo.yishibang.utils.GridSpacingItemDecoration;
import com.longtu.base.view.ScrollListView;
import com.raldazo.yishibang.view.RecycleViewDivider;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现fragment
 */

public class FindFragment extends BaseFragment implements DiseaseRV_Adapter.OnItemClickListener   {


    @Bind(R.id.ll_selector_city)
    LinearLayout mLlSelectorCity;
    @Bind(R.id.ll_find)
    LinearLayout mLlFind;
    @Bind(R.id.tvMsgNum)
    TextView mTvMsgNum;
    @Bind(R.id.rlMsg)
    FrameLayout mRlMsg;
    @Bind(R.id.gvDisease)
    RecyclerView mGvDisease;
    @Bind(R.id.llFuJin)
    RelativeLayout mLlFuJin;
    @Bind(R.id.listView)
    ScrollListView mListView;
    @Bind(R.id.tvCity)
    TextView mTvCity;
    /**
     * Adapter and backing list for the nearby-doctor list; mHandler appends to mPhysician and then
     * notifies this adapter.
     */
    private PhysicianLV_Adapter mPhysicianAdapter;
    private List<DoctorNearbyBean.DoctorsBean> mPhysician;

    private List<DepartmentListBean.DepartmentsBean> mList;
    private DiseaseRV_Adapter mAdapter;
    /**
     * Used as the request code, as the result code the picker must return, and as the "code" extra
     * passed to the picker.
     */
    private final static int SELECT_CITY=202;

    @Override
    public void setContentView() {
        layout_2 = R.layout.find_fragment;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this, view);
    }

    @Override
    public void initDatas() {
        // Each request creates a new params object before posting, so the three requests do not
        // share parameters even though they reuse one field.
        getMsgNum();//消息数量
        // Created before the request and the adapter, so the adapter and mHandler both work on
        // this one list.
        mList=new ArrayList<>();
        getList();
        mAdapter=new DiseaseRV_Adapter(getContext(),mList);
        // Spacing plus dividers in both directions draw the lines between the department tiles.
        mGvDisease.addItemDecoration(new GridSpacingItemDecoration(4, 2, true));
        mGvDisease.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, R.color.txt_999));
        mGvDisease.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 1, R.color.txt_999));
        mGvDisease.setAdapter(mAdapter);

        mPhysician=new ArrayList<>();
        params = new RequestParams();
        if(Contact.userLoginBean!=null && Contact.userLoginBean.getAccessToken()!=null){
            params.put("accessToken",Contact.userLoginBean.getAccessToken().getAccessToken());
        }
        // The request carries query.state 1 and the latitude and longitude stored in Contact; the
        // token is added only for a signed-in user.
        params.put("query.state",1);
        params.put("query.lat",Contact.latitude);
        params.put("query.lng",Contact.longitude);
        post("doctor/nearby",params);
        mPhysicianAdapter=new PhysicianLV_Adapter(getContext(),mPhysician);
        mListView.setAdapter(mPhysicianAdapter);

        // The grid's layout manager is set after the adapter and decorations; 4 is the column
        // count.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),4);
        mGvDisease.setLayoutManager(gridLayoutManager);
    }

    private void getList() {
        params=new RequestParams();
        post("department/list",params);
    }

    @Override
    public void setDatas() {
        // Shows the city stored in Contact until onActivityResult replaces it with the picked one.
        mTvCity.setText(Contact.CurCity);
    }

    @Override
    public void setListener() {
        mLlSelectorCity.setOnClickListener(this);
        mLlFind.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mRlMsg.setOnClickListener(this);
        mLlFuJin.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void Receive(String requestname, String response) {
        Message msg=new Message();
        msg.obj=response;
        // Codes are 1 for nearby doctors, 2 for departments and 3 for the notification count; an
        // unknown name leaves what at 0 and the handler drops it.
        if(requestname.equals("doctor/nearby")){
            msg.what=1;
        }else if(requestname.equals("department/list")){
            msg.what=2;
        }else if(requestname.equals("notification-remind/mine")){
            msg.what=3;
        }
        mHandler.sendMessage(msg);
    }

    /**
     * Bound to the looper of the thread that created the fragment, so the parsing and view updates
     * below run there.
     */
    private Handler mHandler=new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    DoctorNearbyBean doctorNearbyBean=JSON.parseObject(msg.obj.toString(), DoctorNearbyBean.class);
                    if(doctorNearbyBean!=null && doctorNearbyBean.getStatus().equals("1")){
                        if(doctorNearbyBean.getDoctors()!=null && doctorNearbyBean.getDoctors().size()>0){
                            // Replies are only appended here, so the list holds every doctor from
                            // every reply received.
                            mPhysician.addAll(doctorNearbyBean.getDoctors());
                        }
                    }
                    mPhysicianAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    DepartmentListBean departmentListBean=JSON.parseObject(msg.obj.toString(),DepartmentListBean.class);
                    if(departmentListBean!=null && departmentListBean.getStatus().equals("1")){
                        if(departmentListBean.getDepartments()!=null && departmentListBean.getDepartments().size()>0){
                            mList.addAll(departmentListBean.getDepartments());
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    NotificationRemindMineBean notificationRemindMineBean=JSON.parseObject(msg.obj.toString(),NotificationRemindMineBean.class);
                    if(notificationRemindMineBean!=null && notificationRemindMineBean.getStatus().equals("1")){
                        if(notificationRemindMineBean.getNotificationremind()!=null){
                            NotificationRemindMineBean.NotificationremindBean notificationremind=notificationRemindMineBean.getNotificationremind();
                            // Only visibility changes: a count above 0 shows mTvMsgNum, and 0
                            // hides it; the number itself is not written to the view.
                            if(notificationremind.getNotificationCount()>0){
                                mTvMsgNum.setVisibility(View.VISIBLE);
                            }else{
                                mTvMsgNum.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        if(v==mLlSelectorCity){
            intent=new Intent(getContext(),CitySelectActivity.class);
            intent.putExtra("code",SELECT_CITY);
            // The picker is started for a result with request code SELECT_CITY, which
            // onActivityResult checks.
            startActivityForResult(intent,SELECT_CITY);
        }else if(v==mLlFind){
            intent=new Intent(getContext(),Find_Activity.class);
            intent.putExtra("type",1);
            Jump(intent);
        }else if(v==mRlMsg){//通知消息
            // Without a login the tap opens LoginActivity instead of the message list; in both
            // branches the unread marker is hidden at once.
            if(Contact.userLoginBean==null){
                ToastUtil.showShort(getContext(),"请先登录");
                mTvMsgNum.setVisibility(View.GONE);
                Jump(LoginActivity.class);
            }else{
                mTvMsgNum.setVisibility(View.GONE);
                Jump(MyMessageActivity.class);
            }
        }else if(v==mLlFuJin){
            Jump(Physician_Activity.class);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        DepartmentListBean.DepartmentsBean departmentsBean=mList.get(position);
        // The tile at position 11, the twelfth, opens Administrative_Activity; every other tile
        // passes its department name and id to DideaseInfo_Activity.
        if(position==11){
            Jump(Administrative_Activity.class);
        }else{
            Intent intent=new Intent(getContext(), DideaseInfo_Activity.class);
            intent.putExtra("title",departmentsBean.getName());
            intent.putExtra("id",departmentsBean.getId());
            Jump(intent);
        }
    }

    /**
     * 通知消息数量
     */
    private void getMsgNum() {
        params = new RequestParams();
        if (Contact.userLoginBean!= null && Contact.userLoginBean.getAccessToken() != null) {
            params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
        }
        post("notification-remind/mine", params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 202: the picker has to reply with SELECT_CITY as its result code, not
        // RESULT_OK, for the city extra to be read.
        if(requestCode==SELECT_CITY && resultCode==SELECT_CITY){//返回选择的城市名
            String city= data.getStringExtra("city");
            mTvCity.setText(city);
        }
    }

}
