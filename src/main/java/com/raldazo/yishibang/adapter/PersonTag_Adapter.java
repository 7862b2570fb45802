/*
 * Binds doctor beans to item_person_tag rows showing the doctor's name and a photo taken from the
 * doctor's user object through the shared ImageLoader. The list is the caller's and is read by
 * position on each bind. Taps go to an optional listener of DiseaseRV_Adapter's click type,
 * together with the row's current adapter position.
 */
package com.raldazo.yishibang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.DieaseInfoDoctorSearchBean;

import java.util.List;

/** One-row strip of doctors: photo and name. */
public class PersonTag_Adapter extends RecyclerView.Adapter<PersonTag_Adapter.Holder> {

    private final Context mContext;
    private final List<DieaseInfoDoctorSearchBean.DoctorsBean> mList;
    /**
     * Stays null until setOnItemClickListener is called. Each click reads it again, so replacing
     * it takes effect at once.
     */
    private DiseaseRV_Adapter.OnItemClickListener mListener;

    public PersonTag_Adapter(Context context, List<DieaseInfoDoctorSearchBean.DoctorsBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(DiseaseRV_Adapter.OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_person_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        DieaseInfoDoctorSearchBean.DoctorsBean doctor = mList.get(position);
        holder.tvName.setText(doctor.getName());
        // The null check keeps a doctor without a user object from throwing a
        // NullPointerException; in that case the loader receives a null address.
        ImageLoader.getInstance().displayImage(doctor.getUser() == null ? null : doctor.getUser().getPhoto(), holder.ivIcon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read when the tap happens, so it stays correct after inserts
                    // or removals since the bind. It can be NO_POSITION (-1) during a pending
                    // layout.
                    mListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;

        Holder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
        }
    }
}
