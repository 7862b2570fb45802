/*
 * Shows groups of hot cities, each row a group name above a ScrollGridView of city names. getView
 * reuses rows through a tag holder. For a group with a list it builds a new CityHotAdapter with
 * the same CityListener, so a tap on a city in any grid reaches that listener.
 */
package com.raldazo.yishibang.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlera.bean.CityHotBean;
import com.renlera.listener.CityListener;
import com.raldazo.yishibang.R;
import com.longtu.base.util.StringUtils;
import com.longtu.base.view.ScrollGridView;

import java.util.List;

public class CityHeaderAdapter extends BaseAdapter{

    private List<CityHotBean> listCitys;
    private CityListener listener;

    public CityHeaderAdapter(List<CityHotBean> listCitys,CityListener listener)
    {
        this.listCitys=listCitys;
        this.listener=listener;
    }

    @Override
    public int getCount() {
        return listCitys.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the CityHotBean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CityHeader_item holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            convertView = inflater.inflate(R.layout.city_header_item, null);
            holder = new CityHeader_item();

            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.gvCitys = (ScrollGridView) convertView.findViewById(R.id.gvCitys);

            convertView.setTag(holder);
        } else {
            holder = (CityHeader_item) convertView.getTag();
        }

        // An empty name skips setText, so the TextView keeps whatever text it already had.
        if(!StringUtils.isEmpty(listCitys.get(position).name))
        {
            holder.tvName.setText(listCitys.get(position).name);
        }
        // A null listHots skips setAdapter, leaving the grid with any adapter it had before.
        if(listCitys.get(position).listHots!=null)
        {
            CityHotAdapter adapter=new CityHotAdapter(listCitys.get(position).listHots,listener);
            holder.gvCitys.setAdapter(adapter);
        }

        return convertView;

    }


    class CityHeader_item{

        TextView tvName;
        ScrollGridView gvCitys;

    }

}
