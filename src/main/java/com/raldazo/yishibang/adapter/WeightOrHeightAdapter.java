/*
 * Shows strings from the caller one per item_weightorheight row, whose root view is the TextView.
 * It inflates with the stored context only when no recycled view is given, and takes count and
 * item from ListBaseAdapter.
 */
package com.raldazo.yishibang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldazo.yishibang.R;

import java.util.List;

/**
 * One row per value of a weight or height list.
 */
public class WeightOrHeightAdapter extends ListBaseAdapter<String> {

    private Context mContext;

    public WeightOrHeightAdapter(Context context, List<String> list) {
        super(list);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root is cast to TextView below, so item_weightorheight's root must be a
            // TextView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_weightorheight, parent, false);
        }
        ((TextView) convertView).setText(mList.get(position));
        return convertView;
    }
}
