/*
 * Shows a user's doctor-service orders in a RecyclerView, one item_myphysicianindent row per order
 * in the list passed to the constructor. onBindViewHolder first resets the row to a default state:
 * the consult button shown with the default label, and the evaluate button hidden. It then adjusts
 * the row by the order's state and fills in number, price, doctor details and end time. The click
 * handlers capture that row's holder and order. The consult button branches on its current label
 * to open a chat or a payment page, the row body opens the order detail page, and the evaluate
 * button opens a comment page carrying the access token.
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

import com.renlera.activity.WebH5Activity;
import com.renlera.utils.Contact;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.activity.ChatActivity;
import com.raldazo.yishibang.activity.WebZyH5Activity;
import com.raldazo.yishibang.bean.DoctorServiceOrderSearchBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyPhysicianIndend_Adapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<DoctorServiceOrderSearchBean.DoctorServiceOrdersBean> mList;
    /**
     * Holds the label last chosen during binding. It is shared by all rows and overwritten on each
     * bind, so the per-row state lives in each button's text.
     */
    private String mBtnText;

    public MyPhysicianIndend_Adapter(Context context, List<DoctorServiceOrderSearchBean.DoctorServiceOrdersBean> mList) {
        this.mContext = context;
        this.mList = mList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myphysicianindent, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final DoctorServiceOrderSearchBean.DoctorServiceOrdersBean doctorServiceOrdersBean = mList.get(position);
        ImageLoader.getInstance().displayImage(doctorServiceOrdersBean.getDoctor().getUser().getPhoto(), viewHolder.mIvIcon);
        // The reset before the state checks matters because holders are recycled. Without it, a
        // row could keep a hidden button or a payment label from an earlier order.
        mBtnText = "继续咨询";
        viewHolder.mBtnConsult.setText(mBtnText);
        viewHolder.mBtnConsult.setVisibility(View.VISIBLE);
        viewHolder.mTvEvaluate.setVisibility(View.GONE);
        viewHolder.mTvState.setText(doctorServiceOrdersBean.getStatements());
        // State 1 hides the consult button and shows evaluate only while the comment state is 0.
        // State 0 relabels the button for payment, and state -1 hides it. Any other state keeps
        // the defaults; for example, state 2 shows the consult button with the default label and
        // no evaluate button.
        if (doctorServiceOrdersBean.getState() == 1) {
            viewHolder.mBtnConsult.setVisibility(View.GONE);
            if (doctorServiceOrdersBean.getCommentState() == 0) viewHolder.mTvEvaluate.setVisibility(View.VISIBLE);
            else viewHolder.mTvEvaluate.setVisibility(View.GONE);

        } else if (doctorServiceOrdersBean.getState() == 0) {
            mBtnText = "付款";
            viewHolder.mBtnConsult.setText(mBtnText);
            viewHolder.mBtnConsult.setVisibility(View.VISIBLE);
        } else if (doctorServiceOrdersBean.getState() == -1) {
            viewHolder.mBtnConsult.setVisibility(View.GONE);
        }

        viewHolder.mTvIndentNum.setText("订单编号:" + doctorServiceOrdersBean.getNo());
        // A service whose name equals the monthly-plan name is priced per month, and anything else
        // per use. A price of 30 reads ¥30/月 or ¥30/次.
        if (doctorServiceOrdersBean.getDoctorService().getName().equals("包月服务"))
            viewHolder.mTvMoneny.setText("¥" + doctorServiceOrdersBean.getDoctorService().getPrice() + "/月");
        else
            viewHolder.mTvMoneny.setText("¥" + doctorServiceOrdersBean.getDoctorService().getPrice() + "/次");
        viewHolder.mTvName.setText(doctorServiceOrdersBean.getDoctor().getName());
        viewHolder.mTvPosition.setText(doctorServiceOrdersBean.getDoctor().getDepartment().getTitle() + " | " + doctorServiceOrdersBean.getDoctor().getJobTitle());
        viewHolder.mTvFrom.setText("人民医院");
        // The end time shows only when a doctor response exists. Clearing the text otherwise stops
        // a recycled row from showing another order's date.
        if (doctorServiceOrdersBean.getUserDoctorResponse() != null)
            viewHolder.mTvTime.setText("至" + doctorServiceOrdersBean.getUserDoctorResponse().getEndTime());
        else viewHolder.mTvTime.setText("");

        viewHolder.mBtnConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen from the label set during binding, not from the order
                // state, so changing either label string means changing this comparison too.
                String s = viewHolder.mBtnConsult.getText().toString();
                if (s.equals("继续咨询")) {
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    intent.putExtra("userId", doctorServiceOrdersBean.getUserDoctorResponse().getDoctor().getUser().getEasemobId());
                    intent.putExtra("name", doctorServiceOrdersBean.getDoctor().getName());
                    mContext.startActivity(intent);
                } else if (s.equals("付款")) {
                    Intent intent = new Intent(mContext, WebZyH5Activity.class);
                    intent.putExtra("url", "http://api.clinic.example/doctorServiceOrder/pay.jsp?id=" + doctorServiceOrdersBean.getId());
                    intent.putExtra("title", "订单详情");
                    mContext.startActivity(intent);
                }
            }
        });
        viewHolder.llGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebH5Activity.class);
                intent.putExtra("title", "订单详情");
                intent.putExtra("url", "http://api.clinic.example/doctorServiceOrder/detail.jsp?id=" + doctorServiceOrdersBean.getId());
                mContext.startActivity(intent);
            }
        });
        viewHolder.mTvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebH5Activity.class);
                intent.putExtra("title", "评价");
                // The access token is read from Contact.userLoginBean when the button is tapped,
                // not when the row is bound.
                intent.putExtra("url", "http://api.clinic.example/doctorComment/save/" + doctorServiceOrdersBean.getId() + "?accessToken=" + Contact.userLoginBean.getAccessToken().getAccessToken());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns the list size, which is 0 for an empty list.
        return mList.size() != 0 ? mList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvIndentNum)
        TextView mTvIndentNum;
        @Bind(R.id.tvState)
        TextView mTvState;
        @Bind(R.id.ivIcon)
        ImageView mIvIcon;
        @Bind(R.id.tvName)
        TextView mTvName;
        @Bind(R.id.tvPosition)
        TextView mTvPosition;
        @Bind(R.id.tvFrom)
        TextView mTvFrom;
        @Bind(R.id.tvTime)
        TextView mTvTime;
        @Bind(R.id.tvMoneny)
        TextView mTvMoneny;
        @Bind(R.id.btnConsult)
        Button mBtnConsult;
        @Bind(R.id.tvEvaluate)
        Button mTvEvaluate;
        @Bind(R.id.llGo)
        LinearLayout llGo;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
