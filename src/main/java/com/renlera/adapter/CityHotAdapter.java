/*
 * Fills one header grid with city names; a tap on a name's text passes that name to the
 * CityListener, which in CitySelectActivity sets the city and closes the screen.
 */
package com.renlera.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlera.lib.R;
import com.renlera.listener.CityListener;
import com.longtu.base.util.StringUtils;

import java.util.List;

public class CityHotAdapter extends BaseAdapter{

	private List<String> listHots;
	
	private CityListener listener;
	public CityHotAdapter(List<String> listHots,CityListener listener){
		this.listHots = listHots;
		this.listener = listener;
	}
	@Override
	public int getCount() {
		return listHots.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the name.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Hot_item hot_item;
		if(convertView==null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_header_hot_item, null);
			hot_item = new Hot_item();
			hot_item.tvName = (TextView) convertView.findViewById(R.id.tvName);
			convertView.setTag(hot_item);
		}else{
			hot_item = (Hot_item) convertView.getTag();
		}
		if(!StringUtils.isEmpty(listHots.get(position))){
			hot_item.tvName.setText(listHots.get(position));
		}
		// A fresh listener is set on each bind, so a recycled cell reports the name at its current
		// position, not the one it was inflated for.
		hot_item.tvName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no listener, taps do nothing.
				if(listener!=null){
					listener.onSelect(listHots.get(position));
				}
			}
		});
		return convertView;
	}

	class Hot_item{
		TextView tvName;
	}
}
