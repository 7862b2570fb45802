/*
 * Renders product category beans as item_textrow rows, inflating with the context given at
 * construction and writing each category's name to the row's root view. Count and item lookups
 * come from ListBaseAdapter over the caller's list.
 */
package com.raldazo.yishibang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.ShopProductCategoryListBean;

import java.util.List;

/** The product categories of the pharmacy's category popup, one name per row. */
public class PopListView_Adapter extends ListBaseAdapter<ShopProductCategoryListBean.ProductCategoriesBean> {

    private Context mContext;

    public PopListView_Adapter(Context context, List<ShopProductCategoryListBean.ProductCategoriesBean> list) {
        super(list);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root view is later cast straight to TextView, so item_textrow's root must be a
        // TextView, and a recycled view is assumed to come from the same layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_textrow, parent, false);
        }
        ((TextView) convertView).setText(mList.get(position).getName());
        return convertView;
    }
}
