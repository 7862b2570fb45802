/*
 * Renders disease beans as item_textrow cells, each showing a name, and inflates from the parent's
 * context only when no view can be reused. Count and item come from ListBaseAdapter over the
 * caller's list.
 */
package com.raldazo.yishibang.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.DiseaseSearchBean;

import java.util.List;

/** The disease suggestions of the search screen: one name per grid cell. */
public class SelectorFindDisease_Adapter extends ListBaseAdapter<DiseaseSearchBean.DiseasesBean> {

    public SelectorFindDisease_Adapter(List<DiseaseSearchBean.DiseasesBean> list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // item_textrow's root must be a TextView, because the view is cast to one directly after
        // this check.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textrow, parent, false);
        }
        ((TextView) convertView).setText(mList.get(position).getName());
        return convertView;
    }
}
