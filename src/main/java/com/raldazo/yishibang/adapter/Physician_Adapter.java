/*
 * Lists doctors from a search result, one row per DoctorsBean, showing the photo, name, job title,
 * department title and an adept line after the "擅长:" label. Tapping a row's mLlPhysician container
 * opens PersonWebInfo with a profile URL and display fields taken from that bean. The adapter also
 * registers itself as the click listener of each inflated row, and its onClick passes the position
 * read from the view's tag to an OnItemClickLitener when one is set.
 */
package com.raldazo.yishibang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlera.utils.OptionsUtils;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.activity.PersonWebInfo;
import com.raldazo.yishibang.bean.DoctorSearchBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 搜索列表，找医生，医生列表
 *
 */
public class Physician_Adapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context mContext;
    /**
     * getItemCount calls size() on this list directly, so it must be non-null.
     */
    private List<DoctorSearchBean.DoctorsBean> mList;

    public Physician_Adapter(Context context, List<DoctorSearchBean.DoctorsBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context and a null root, so the RecyclerView does not apply
        // layout params to the row root.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_physician, null);
        // Clicks on the row root go to this adapter's onClick, which is separate from the
        // mLlPhysician listener set in onBindViewHolder.
        inflate.setOnClickListener(this);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final DoctorSearchBean.DoctorsBean doctorsBean = mList.get(position);
        // Appends "!middle.jpg" to the photo URL, so "…/a.png" becomes "…/a.png!middle.jpg", and
        // loads it with options from OptionsUtils.getSimpleOptions(100).
        ImageLoader.getInstance().displayImage(doctorsBean.getUser().getPhoto()+"!middle.jpg", viewHolder.ivIcon, OptionsUtils.getSimpleOptions(100));
        viewHolder.mTvName.setText(doctorsBean.getName());
        viewHolder.mTvZhiwei.setText(doctorsBean.getJobTitle());
        viewHolder.mTvKeshi.setText(doctorsBean.getDepartment().getTitle());
        // A null adept shows the bare label instead of "擅长:null" from string concatenation.
        if (doctorsBean.getAdept()!=null) {
            viewHolder.mTvShanChang.setText("擅长:" + doctorsBean.getAdept());
        }else{
            viewHolder.mTvShanChang.setText("擅长:");
        }
        // The listener captures this binding's bean and is replaced on each rebind, so a recycled
        // row opens the doctor it currently shows.
        viewHolder.mLlPhysician.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonWebInfo.class);
                intent.putExtra("id", doctorsBean.getId());
                intent.putExtra("url", "http://api.app.example/doctor/view?id=" + doctorsBean.getId());
                intent.putExtra("title", doctorsBean.getName());
                intent.putExtra("img", doctorsBean.getUser().getPhoto());
                intent.putExtra("jobTitle", doctorsBean.getJobTitle());
                intent.putExtra("orderSize", doctorsBean.getOrderSize());
                intent.putExtra("descriptionName", doctorsBean.getDepartment().getName());
                intent.putExtra("description", doctorsBean.getAdept());
                intent.putExtra("hospital", doctorsBean.getHospital().name);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Both branches give mList.size(), so an empty list yields 0.
        return mList.size() != 0 ? mList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivIcon)
        ImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_zhiwei)
        TextView mTvZhiwei;
        @Bind(R.id.tv_keshi)
        TextView mTvKeshi;
        @Bind(R.id.tv_shanChang)
        TextView mTvShanChang;
        @Bind(R.id.llPhysician)
        LinearLayout mLlPhysician;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Forwards only when a listener is set, casting the view's tag to Integer as the position.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickLitener != null) {
            mOnItemClickLitener.onItemClick(v, (Integer) v.getTag());
        }
    }

    private OnItemClickLitener mOnItemClickLitener;


    /**
     * Callback that receives the clicked row view and its position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
