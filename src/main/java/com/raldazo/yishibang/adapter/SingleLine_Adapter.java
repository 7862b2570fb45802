/*
 * Shows one string per item_textrow row, inflating from the parent's context only when no recycled
 * view is offered. Count and item come from ListBaseAdapter over the caller's list.
 */
package com.raldazo.yishibang.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldazo.yishibang.R;

import java.util.List;

/** One line of text per entry (the search history). */
public class SingleLine_Adapter extends ListBaseAdapter<String> {

    public SingleLine_Adapter(List<String> list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of item_textrow is cast directly to TextView below, so it must be one.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textrow, parent, false);
        }
        ((TextView) convertView).setText(mList.get(position));
        return convertView;
    }
}
