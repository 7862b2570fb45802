/*
 * Lists cities in the order given, with a letter header above the first city of each initial.
 * getView reuses rows through a tag holder and derives the header by comparing the first letter of
 * each city's pinyin with the previous row's. A tap stores the city name in the shared
 * Contact.CurCity and passes it to the context, which must be a CityListener. Cities sharing an
 * initial fall under one header only when the list is sorted by pinyin.
 */
package com.raldazo.yishibang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlera.utils.Contact;
import com.raldazo.yishibang.R;
import com.renlera.listener.CityListener;
import com.raldazo.yishibang.bean.CitySelectBean;
import com.longtu.base.util.StringUtils;

import java.util.List;

public class CitySelectAdapter extends BaseAdapter{

    private List<CitySelectBean> listCitys;
    private Context mContext;

    public CitySelectAdapter(Context mContext,List<CitySelectBean> listCitys)
    {
        this.mContext = mContext;
        this.listCitys=listCitys;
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

        City_item holder ;
        if (convertView == null ) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            convertView = inflater.inflate(R.layout.select_city_item, null );
            holder = new City_item ();

            holder.tvHeader = (TextView) convertView.findViewById(R.id.tvHeader);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);

            convertView.setTag(holder);
        } else {
            holder = (City_item ) convertView.getTag();
        }

        if(!StringUtils.isEmpty(listCitys.get(position).getName()))
        {
            holder.tvName.setText(listCitys.get(position).getName());
        }
        final City_item cityItemFinal = holder;
        try
        {
            // Hidden first so a recycled row does not keep an old header; only the cases below
            // show it.
            holder.tvHeader.setVisibility(View.GONE);
            if(position==0)
            {
                holder.tvHeader.setVisibility(View.VISIBLE);
                if(!StringUtils.isEmpty(listCitys.get(position).pinyin))
                {
                    holder.tvHeader.setText(listCitys.get(position).pinyin.substring(0,1).toUpperCase());
                }
            }else
            {
                // Example: "changsha" after "beijing" gives C against B, so header C is shown;
                // "baoding" after "beijing" shows none. A null or empty pinyin throws here and the
                // empty catch leaves the header hidden.
                if(!listCitys.get(position).pinyin.substring(0,1).toUpperCase().equals(listCitys.get(position-1).pinyin.substring(0,1).toUpperCase()))
                {
                    holder.tvHeader.setVisibility(View.VISIBLE);
                    holder.tvHeader.setText(listCitys.get(position).pinyin.substring(0,1).toUpperCase());
                }

            }

        }catch (Exception e){}

        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Takes the name from the row's TextView, not from the list, so it is whatever
                // text the row shows.
                String city = cityItemFinal.tvName.getText().toString();
                // Stores the chosen city in the shared Contact.CurCity and hands it to the city
                // screen, which returns it.
                Contact.CurCity = city;

                ((CityListener) mContext).onSelect(city);
            }
        });

        return convertView;

    }
    class City_item {
        TextView tvHeader;
        TextView tvName;
    }

}
