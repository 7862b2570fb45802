/*
 * Shows the user's doctors in a RecyclerView, one row per UserDoctorsBean, filling in the name,
 * department plus job title, hospital, end time and photo. Each bind attaches three click
 * listeners that capture that row's bean and start an activity: ChatActivity for the consult
 * button, a PersonWebInfo profile page for the person area, and HomeDoctorConfirmOrder for the
 * evaluate button. The constructor keeps the caller's list as passed, so rows follow whatever that
 * list holds when the RecyclerView next binds.
 */
package com.raldazo.yishibang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.activity.ChatActivity;
import com.raldazo.yishibang.activity.HomeDoctorConfirmOrder;
import com.raldazo.yishibang.activity.PersonWebInfo;
import com.raldazo.yishibang.bean.EvaluateTextBean;
import com.raldazo.yishibang.bean.UserDoctorMineBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;

//医生服务
public class PhysicianService_Adapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Row data read by position in onBindViewHolder; it may be null, which getItemCount reports as
     * zero rows.
     */
    private List<UserDoctorMineBean.UserDoctorsBean> mList;
    SimpleDateFormat formatter;
    private List<EvaluateTextBean> mEvaluateTextBeen;

    /**
     * Stores the given lists as they are, without copying, so later changes to them show up on the
     * next bind.
     */
    public PhysicianService_Adapter(Context context, List<UserDoctorMineBean.UserDoctorsBean> list, List<EvaluateTextBean> evaluateTextBeen) {
        mContext = context;
        mList = list;
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mEvaluateTextBeen = evaluateTextBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the RecyclerView does not supply layout params to the
        // item layout's root, so the row falls back to default sizing.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phsician, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this adapter's ViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The bean is final so the anonymous listeners below read this position's doctor; a
        // recycled holder gets new listeners on its next bind, replacing the old ones.
        final UserDoctorMineBean.UserDoctorsBean userDoctorsBean = mList.get(position);
        viewHolder.mTvName.setText(userDoctorsBean.getDoctor().getName());
        // Joins the department name and job title with one space, e.g. department "Pediatrics" and
        // title "Attending" give "Pediatrics Attending".
        viewHolder.mTvPosition.setText(userDoctorsBean.getDoctor().getDepartment().getName() + " " + userDoctorsBean.getDoctor().getJobTitle());
        viewHolder.mTvFrom.setText(userDoctorsBean.getDoctor().getHospital().name);
        // The end time is shown as the string the bean returns, with no date formatting applied.
        viewHolder.mTvTime.setText(userDoctorsBean.getEndTime());
        ImageLoader.getInstance().displayImage(userDoctorsBean.getDoctor().getUser().getPhoto(), viewHolder.mIvIcon);
        viewHolder.mBtnConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChatActivity.class);
                // The userId extra carries the doctor's user getEasemobId value, not the doctor id
                // used by the other two listeners.
                intent.putExtra("userId", userDoctorsBean.getDoctor().getUser().getEasemobId());
                intent.putExtra("name", userDoctorsBean.getDoctor().getName());
                // No avatar is passed to the chat screen; the extra is an empty string.
                intent.putExtra("avatar", "");
                mContext.startActivity(intent);
            }
        });
        viewHolder.llPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile page at a URL built from the doctor id, e.g. id 42 gives
                // "…/doctor/view?id=42", and passes the display fields alongside it.
                Intent intent = new Intent(mContext, PersonWebInfo.class);
                intent.putExtra("id", userDoctorsBean.getDoctor().getId());
                intent.putExtra("url", "http://api.app.example/doctor/view?id=" + userDoctorsBean.getDoctor().getId());
                intent.putExtra("title", userDoctorsBean.getDoctor().getName());
                intent.putExtra("img", userDoctorsBean.getDoctor().getUser().getPhoto());
                intent.putExtra("jobTitle", userDoctorsBean.getDoctor().getJobTitle());
                intent.putExtra("orderSize", userDoctorsBean.getDoctor().getOrderSize());
                intent.putExtra("descriptionName", userDoctorsBean.getDoctor().getDepartment().getName());
                intent.putExtra("description", userDoctorsBean.getDoctor().getAdept());
                intent.putExtra("hospital", userDoctorsBean.getDoctor().getHospital().name);
                mContext.startActivity(intent);
            }
        });
        viewHolder.mBvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the same doctor extras as the profile listener except url, plus a fixed
                // type value naming the service being ordered.
                Intent intent = new Intent(mContext, HomeDoctorConfirmOrder.class);
                intent.putExtra("id", userDoctorsBean.getDoctor().getId());
                intent.putExtra("title", userDoctorsBean.getDoctor().getName());
                intent.putExtra("img", userDoctorsBean.getDoctor().getUser().getPhoto());
                intent.putExtra("jobTitle", userDoctorsBean.getDoctor().getJobTitle());
                intent.putExtra("orderSize", userDoctorsBean.getDoctor().getOrderSize());
                intent.putExtra("descriptionName", userDoctorsBean.getDoctor().getDepartment().getName());
                intent.putExtra("description",userDoctorsBean.getDoctor().getAdept());
                intent.putExtra("hospital", userDoctorsBean.getDoctor().getHospital().name);
                intent.putExtra("type", "在线问诊");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list, so an adapter created before data arrives shows an empty
        // list.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor through the matching
     * ViewBinder, which requires every annotated id to exist in item_phsician.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_icon)
        ImageView mIvIcon;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_position)
        TextView mTvPosition;
        @Bind(R.id.tv_from)
        TextView mTvFrom;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tvEvaluate)
        Button mBvEvaluate;
        @Bind(R.id.btn_consult)
        Button mBtnConsult;
        @Bind(R.id.ll_person)
        LinearLayout llPerson;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface listener {
        void pay(int position);
    }
}
