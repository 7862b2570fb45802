package com.raldazo.yishibang.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.DiseaseSearchBean;

import java.util.List;

/** The disease suggestions of the search screen: one name per grid cell. */
public class SelectorFindDisease_Adapter extends BaseAdapter {

    private List<DiseaseSearchBean.DiseasesBean> mList;

    public SelectorFindDisease_Adapter(List<DiseaseSearchBean.DiseasesBean> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textrow, parent, false);
        }
        ((TextView) convertView).setText(mList.get(position).getName());
        return convertView;
    }
}
