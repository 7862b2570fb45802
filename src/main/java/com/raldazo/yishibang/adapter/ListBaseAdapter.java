package com.raldazo.yishibang.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/** A list view adapter over the caller's list; subclasses draw the rows. */
public abstract class ListBaseAdapter<T> extends BaseAdapter {
    protected final List<T> mList;

    protected ListBaseAdapter(List<T> list) {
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
}
