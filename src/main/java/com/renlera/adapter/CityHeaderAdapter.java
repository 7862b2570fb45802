/*
 * Feeds the header list above the cities: one row per CityHotBean, showing its name and a grid of
 * its city names. Each row gets a new CityHotAdapter built with the same CityListener, so a tapped
 * cell reaches the listener without this class handling the click.
 */
package com.renlera.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlera.bean.CityHotBean;
import com.renlera.lib.R;
import com.renlera.listener.CityListener;
import com.longtu.base.util.StringUtils;
import com.longtu.base.view.ScrollGridView;

import java.util.List;

public class CityHeaderAdapter extends BaseAdapter{

	private List<CityHotBean> listCitys;
	
	private CityListener listener;
	public CityHeaderAdapter(List<CityHotBean> listCitys,CityListener listener){
		this.listCitys = listCitys;
		this.listener = listener;
	}
	@Override
	public int getCount() {
		return listCitys.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the bean; callers need listCitys for the data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is made once per inflated row and stored as its tag, so recycled rows skip
		// findViewById.
		CityHeader_item cityHeader_item;
		if(convertView==null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_header_item, null);
			cityHeader_item = new CityHeader_item();
			cityHeader_item.tvName = (TextView) convertView.findViewById(R.id.tvName);
			cityHeader_item.gvCitys = (ScrollGridView) convertView.findViewById(R.id.gvCitys);
			convertView.setTag(cityHeader_item);
		}else{
			cityHeader_item = (CityHeader_item) convertView.getTag();
		}
		if(!StringUtils.isEmpty(listCitys.get(position).name)){
			cityHeader_item.tvName.setText(listCitys.get(position).name);
		}
		if(listCitys.get(position).listHots!=null){
			// A new grid adapter is built on every getView call, including for recycled rows.
			CityHotAdapter cityHotAdapter = new CityHotAdapter(listCitys.get(position).listHots, listener);
			cityHeader_item.gvCitys.setAdapter(cityHotAdapter);
		}
		// A grid takes item clicks: an AdapterView throws on setOnClickListener.
		cityHeader_item.gvCitys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
			}
		});
		return convertView;
	}

	class CityHeader_item{
		TextView tvName;
		ScrollGridView gvCitys;
	}
}
