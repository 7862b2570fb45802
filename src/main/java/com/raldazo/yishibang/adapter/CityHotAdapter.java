/*
 * Shows one group's hot city names in a grid and reports the tapped name to a CityListener.
 * getView reuses cells through a tag holder, sets the name when it is not empty and attaches a
 * click listener for that position.
 */
package com.raldazo.yishibang.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlera.listener.CityListener;
import com.raldazo.yishibang.R;
import com.longtu.base.util.StringUtils;

import java.util.List;

public class CityHotAdapter extends BaseAdapter{

    private List<String> listHots;
    private CityListener listener;

    public CityHotAdapter(List<String> listHots,CityListener listener)
    {
        this.listHots=listHots;
        this.listener=listener;
    }

    @Override
    public int getCount() {
        return listHots.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the city name.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Hot_item holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            convertView = inflater.inflate(R.layout.city_header_hot_item, null);
            holder = new Hot_item();

            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);

            convertView.setTag(holder);
        } else {
            holder = (Hot_item) convertView.getTag();
        }

        if(!StringUtils.isEmpty(listHots.get(position)))
        {
            holder.tvName.setText(listHots.get(position));
        }

        // A new listener is set on every bind, so a recycled cell reports the name at its current
        // position; a null listener makes taps do nothing.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null)
                {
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
