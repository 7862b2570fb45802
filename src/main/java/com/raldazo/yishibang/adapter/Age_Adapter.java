/*
 * Shows each string of the given list as one text row, reusing recycled rows.
 */
package com.raldazo.yishibang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldazo.yishibang.R;

import java.util.List;

/** The ages of the age picker; getItem gives the age text. */
public class Age_Adapter extends ListBaseAdapter<String> {

    /**
     * Needed only to get a LayoutInflater for new rows.
     */
    private Context mContext;

    public Age_Adapter(Context context, List<String> list) {
        super(list);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered; otherwise the old one is
            // relabelled.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvText)).setText(mList.get(position));
        return convertView;
    }
}
