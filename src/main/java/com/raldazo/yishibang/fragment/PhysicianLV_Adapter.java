/*
 * Feeds a ListView with one row per nearby doctor from a list the caller passes in, which the
 * adapter keeps and reads directly. getView reuses row views through a ViewHolder kept in the
 * view's tag. It fills the photo, name, department, job title, distance and order count from the
 * doctor bean. Tapping the row's person area opens PersonWebInfo with that doctor's details as
 * intent extras.
 */
package com.raldazo.yishibang.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlera.utils.OptionsUtils;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.activity.PersonWebInfo;
import com.raldazo.yishibang.bean.DoctorNearbyBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PhysicianLV_Adapter extends BaseAdapter {
	private Context mContext;
	private List<DoctorNearbyBean.DoctorsBean> mList;

	public PhysicianLV_Adapter(Context mContext, List<DoctorNearbyBean.DoctorsBean> mList) {
		this.mContext = mContext;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		// The result is mList.size() in both branches, 0 for an empty list.
		return mList.size() != 0 ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// An empty list gives null without calling get; otherwise position must lie within the
		// list.
		return mList.size() != 0 ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// A new row is inflated only when there is no view to recycle. Its holder is stored in the
		// tag, so a recycled view gets its bound views back through getTag without another lookup.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_diseaselv, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Every visible field is written again on each call, because a recycled row still shows
		// the previous doctor's values.
		final DoctorNearbyBean.DoctorsBean doctorsBean = mList.get(position);
		ImageLoader.getInstance().displayImage(doctorsBean.getUser().getPhoto(), vh.mIvIcon,
				OptionsUtils.getSimpleOptions(100));
		vh.mTvName.setText(doctorsBean.getName());
		// The expertise line is written only when a department object is present; the department
		// title below falls back to an empty string.
		if (doctorsBean.getDepartment() != null) {
			vh.mTvShanChang.setText("擅长:" + doctorsBean.getAdept());
		}
		vh.mTvKeshi.setText(doctorsBean.getDepartment() != null ? doctorsBean.getDepartment().getTitle() : "");
		// String concatenation turns a null job title into the text "null".
		vh.mTvZhiwei.setText(""+doctorsBean.getJobTitle());
		// A distance of 2.5 shows as "2.5 km"; an order size of 12 appends 12 directly after the
		// label.
		vh.mTvDistance.setText(doctorsBean.getDistance()+" km");
		vh.mTvPersonNum.setText("购买人数"+doctorsBean.getOrderSize()+"");
		// A new listener replaces the one on a recycled row. It captures this call's final
		// doctorsBean, so a tap opens the doctor the row currently shows.
		vh.mLlPerson.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, PersonWebInfo.class);
				intent.putExtra("id",doctorsBean.getId());
				intent.putExtra("url", "http://api.doctorapp.example/doctor/view?id=" + doctorsBean.getId());
				intent.putExtra("title", doctorsBean.getName());
				intent.putExtra("img", doctorsBean.getUser().getPhoto());
				intent.putExtra("jobTitle", doctorsBean.getJobTitle());
				intent.putExtra("orderSize", doctorsBean.getOrderSize());
				// The department name is sent, or an empty string when there is no department. The
				// hospital extra reads the hospital's name field directly.
				intent.putExtra("descriptionName",doctorsBean.getDepartment() != null ? doctorsBean.getDepartment().getName() : "");
				intent.putExtra("description", doctorsBean.getAdept());
				intent.putExtra("hospital", doctorsBean.getHospital().name);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Holds one row's views. The constructor fills them through ButterKnife.bind, which uses
	 * PhysicianLV_Adapter$ViewHolder$$ViewBinder.
	 */
	static class ViewHolder {
		@Bind(R.id.tv_name)
		TextView mTvName;
		@Bind(R.id.tvDistance)
		TextView mTvDistance;
		@Bind(R.id.tv_keshi)
		TextView mTvKeshi;
		@Bind(R.id.tv_zhiwei)
		TextView mTvZhiwei;
		@Bind(R.id.tv_shanChang)
		TextView mTvShanChang;
		@Bind(R.id.llPerson)
		LinearLayout mLlPerson;
		@Bind(R.id.ivIcon)
		ImageView mIvIcon;
		@Bind(R.id.tvPersonNum)
		TextView mTvPersonNum;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
