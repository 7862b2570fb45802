/*
 * Fills item_shopcardindent rows from cart beans with the product image, the product name, the
 * unit price, the quantity after a times sign, and a subtotal of price times quantity. Every row
 * is inflated from the parent's context when no view can be reused. The list is the caller's and
 * is read through ListBaseAdapter.
 */
package com.raldazo.yishibang.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldazo.yishibang.R;
import com.renlera.bean.ShopCardBean;

import java.text.DecimalFormat;
import java.util.List;

/** The cart rows being ordered on the order screen: image, name, price, quantity, subtotal. */
public class ShopCardIndentAdapter extends ListBaseAdapter<ShopCardBean.CartsBean> {

    public ShopCardIndentAdapter(List<ShopCardBean.CartsBean> list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopcardindent, parent, false);
        }
        ShopCardBean.CartsBean bean = mList.get(position);
        // "0.00" always prints two decimals and rounds further digits with DecimalFormat's default
        // HALF_EVEN mode. For example, a price of 12.5 with quantity 3 shows ¥12.50 and a subtotal
        // of 37.5, printed as ¥37.50.
        DecimalFormat df = new DecimalFormat("0.00");
        // getProduct must be non-null for every cart row, because it is dereferenced here for the
        // image and again for the name.
        ImageLoader.getInstance().displayImage(bean.getProduct().getImg(), (ImageView) convertView.findViewById(R.id.iv));
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getProduct().getName());
        ((TextView) convertView.findViewById(R.id.tv_moneny)).setText("¥" + df.format(bean.getPrice()));
        ((TextView) convertView.findViewById(R.id.tv_number)).setText("×" + bean.getQuantity());
        ((TextView) convertView.findViewById(R.id.tv_xiaoJi)).setText("¥" + df.format(bean.getPrice() * bean.getQuantity()));
        return convertView;
    }
}
