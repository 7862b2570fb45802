/*
 * Lists organ beans by name in item_query_left rows and highlights one of them. The selected row
 * gets a white background and main_blue text; every other row gets bg_gray and text_dark. The
 * caller moves the highlight with setSelectPosition, which stores the index and redraws the rows.
 */
package com.raldazo.yishibang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.OrganListBean;

import java.util.List;

/** The body parts by name; the selected one is highlighted. */
public class Query_LeftAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<OrganListBean.OrgansBeanX> mList;
    /**
     * Starts at 0, so the first row is highlighted until setSelectPosition is called. An index
     * outside the list highlights no row.
     */
    private int mSelectPosition;

    public Query_LeftAdapter(Context context, List<OrganListBean.OrgansBeanX> list) {
        mContext = context;
        mList = list;
    }

    public void setSelectPosition(int position) {
        mSelectPosition = position;
        // Rebinds the visible rows, so the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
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
        TextView tv = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_query_left, parent, false));
        tv.setText(mList.get(position).getName());
        boolean selected = position == mSelectPosition;
        // Both colors are set on every bind, not only for the selected row, because a recycled
        // view may still carry the selected colors from its previous position.
        tv.setBackgroundColor(mContext.getResources().getColor(selected ? R.color.white : R.color.bg_gray));
        tv.setTextColor(mContext.getResources().getColor(selected ? R.color.main_blue : R.color.text_dark));
        return tv;
    }
}
