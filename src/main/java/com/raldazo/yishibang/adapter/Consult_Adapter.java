/*
 * Shows the user's own consultation questions in a RecyclerView, one row per QuestionsBean.
 * onBindViewHolder fills in the title, content, update time and a replied or unreplied label, and
 * attaches per-row listeners. Tapping the person area opens WebH5Activity on the question's detail
 * page, and the consult button opens Consult_Activity. Taps on the row itself go through the
 * adapter's onClick, which passes the row's tagged position to the listener set with
 * setOnItemClickListenter.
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
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.activity.Consult_Activity;
import com.raldazo.yishibang.bean.QuestionMineBean;

import java.util.List;

/**
 * 咨询
 */
public class Consult_Adapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<QuestionMineBean.QuestionsBean> mList;

    public OnItemClickListenter mOnItemClickListenter = null;
    /**
     * Used to build and start the Intents fired from the row's buttons.
     */
    private Context mContext;

    public Consult_Adapter(Context context, List<QuestionMineBean.QuestionsBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consuit, null);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder myHolder = (ViewHolder) holder;
        // The tag carries the position to onClick; it is reset on every bind because rows are
        // recycled.
        myHolder.itemView.setTag(position);
        final QuestionMineBean.QuestionsBean bean = mList.get(position);
        myHolder.mTvName.setText(bean.getTitle());
        myHolder.mTvFrom.setText(bean.getContent());
        myHolder.mTvTime.setText(bean.getUpdateTime());

        // A question with no answers shows 未回复 (not replied); a single answer or more shows 已回复
        // (replied).
        if (bean.getAnswers().size() == 0){
            myHolder.mTvState.setText("未回复");
        }else {
            myHolder.mTvState.setText("已回复");
        }
        // Listeners are set again on each bind and capture this bind's bean, so a recycled row
        // opens the question it currently shows.
        myHolder.llPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebH5Activity.class);
                intent.putExtra("title", "咨询详情");
                // The question id is appended as the id query parameter of the detail page
                // address.
                intent.putExtra("url", "http://api.example/question/view.jsp?id=" + bean.getId());
                mContext.startActivity(intent);
            }
        });
        myHolder.tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        myHolder.btn_consult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extras are passed, so Consult_Activity starts without being told which
                // question was tapped.
                Intent intents = new Intent(mContext,Consult_Activity.class);
                mContext.startActivity(intents);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList != null ? mList.size() : 0;
    }

    public void setOnItemClickListenter(OnItemClickListenter mOnItemClickListenter) {
        this.mOnItemClickListenter = mOnItemClickListenter;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListenter != null) {
            mOnItemClickListenter.onItemClick(v, (int) v.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_state)
        TextView mTvState;
        @Bind(R.id.tvEvaluate)
        Button tvEvaluate;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_from)
        TextView mTvFrom;
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.ll_person)
        LinearLayout llPerson;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.btn_consult)
        Button btn_consult;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped row view and its adapter position, which is read from the row's tag.
     */
    public interface OnItemClickListenter {
        void onItemClick(View v, int position);
    }
}
