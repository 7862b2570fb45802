/*
 * Shows a list of CitySelectBean rows by name, with a letter header above the first row of each
 * run of equal pinyin initials. It relies on the list being grouped by initial, as setCitys
 * produces. getItem returns the bean itself, which the activity casts to read the chosen name.
 */
package com.renlera.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlera.bean.CitySelectBean;
import com.renlera.lib.R;
import com.longtu.base.util.StringUtils;

import java.util.List;

public class CitySelectAdapter extends BaseAdapter{

	private List<CitySelectBean> listCitys;
	
	public CitySelectAdapter(List<CitySelectBean> listCitys){
		this.listCitys = listCitys;
	}
	@Override
	public int getCount() {
		return listCitys.size();
	}

	@Override
	public Object getItem(int position) {
		return listCitys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		City_item city_item;
		if(convertView==null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_city_item, null);
			city_item = new City_item();
			city_item.tvHeader = (TextView) convertView.findViewById(R.id.tvHeader);
			city_item.tvName = (TextView) convertView.findViewById(R.id.tvName);
			convertView.setTag(city_item);
		}else{
			city_item = (City_item) convertView.getTag();
		}
		if(!StringUtils.isEmpty(listCitys.get(position).getName())){
			city_item.tvName.setText(listCitys.get(position).getName());
		}
		// Any exception, for example from a null or empty pinyin, is swallowed; past row 0 it is
		// thrown before the header is shown, so that row gets none.
		try{
			// Hidden first because a recycled row may still show a header from its last position.
			city_item.tvHeader.setVisibility(View.GONE);
			if(position==0){
				city_item.tvHeader.setVisibility(View.VISIBLE);
				if(!StringUtils.isEmpty(listCitys.get(position).pinyin)){
					city_item.tvHeader.setText(listCitys.get(position).pinyin.substring(0, 1).toUpperCase());
				}
			}else{
				// Compares initials with the row above: for pinyin "bj", "bd", "cq" the headers
				// are B, none, C.
				if(!listCitys.get(position).pinyin.substring(0, 1).toUpperCase().equals(
						listCitys.get(position-1).pinyin.substring(0, 1).toUpperCase())){
					city_item.tvHeader.setVisibility(View.VISIBLE);
					city_item.tvHeader.setText(listCitys.get(position).pinyin.substring(0, 1).toUpperCase());
				}
			}
		}catch(Exception e){
			
		}
		return convertView;
	}

	class City_item{
		TextView tvHeader;
		TextView tvName;
	}
}
