/*
 * Renders shop product beans as item_textrow cells, each showing the product's name, and inflates
 * with the context stored at construction when no recycled view is given. Count and item lookups
 * come from ListBaseAdapter over the caller's list.
 */
package com.raldazo.yishibang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.ShopProductSearchBean;

import java.util.List;

/** The drug suggestions of the search screen: one name per grid cell. */
public class SelectorFindDrug_Adapter extends ListBaseAdapter<ShopProductSearchBean.ProductsBean> {

    private Context mContext;

    public SelectorFindDrug_Adapter(Context context, List<ShopProductSearchBean.ProductsBean> list) {
        super(list);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root is cast straight to TextView after this, so item_textrow must keep a TextView
        // as its root.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_textrow, parent, false);
        }
        ((TextView) convertView).setText(mList.get(position).getName());
        return convertView;
    }
}
