/*
 * Shows the items of a product order as read-only rows: image, name, unit price, quantity, line
 * subtotal and a description. getView reuses rows through the ViewHolder tag and fills them from
 * the list given to the constructor. No listeners are attached.
 */
package com.raldazo.yishibang.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlera.bean.ShopProductOrderSearchBean;
import com.raldazo.yishibang.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CDrugIndentAdapter extends BaseAdapter{

    private List<ShopProductOrderSearchBean.ProductOrdersBean.OrderItemsBean> mProductOrderIdBeen;

    public CDrugIndentAdapter(List<ShopProductOrderSearchBean.ProductOrdersBean.OrderItemsBean> ProductOrderIdBeen){
        this .mProductOrderIdBeen=ProductOrderIdBeen;
    }
    @Override
    public int getCount() {
        // A null list counts as empty here, and getItem returns null for it.
        return mProductOrderIdBeen!=null?mProductOrderIdBeen.size():0;
    }

    @Override
    public Object getItem(int position) {
        return mProductOrderIdBeen!=null?mProductOrderIdBeen.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopcardindent, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each item must have a non-null productId, which supplies both the image URL and the
        // name.
        ShopProductOrderSearchBean.ProductOrdersBean.OrderItemsBean bean = mProductOrderIdBeen.get(position);
        // Universal Image Loader loads the image asynchronously into the reused ImageView and must
        // be initialised before first use.
        ImageLoader.getInstance().displayImage(bean.getProductId().getImg(),holder.mIv);
        holder.mTvTitle.setText(bean.getProductId().getName());
        holder.mTvMoneny.setText("¥"+bean.getPrice());
        holder.mTvNumber.setText("×"+bean.getQuantity());
        // The subtotal is price times quantity, e.g. price 12 and quantity 3 show 36 after the
        // label.
        holder.mTvXiaoJi.setText("小计:"+bean.getPrice()*bean.getQuantity());
        // Html.fromHtml parses the description, so markup in it is rendered as formatting, not
        // shown as text.
        holder.mTvText.setText(Html.fromHtml("医嘱:"+bean.getDescription()));

        return convertView;
    }


    static class ViewHolder {

        @Bind(R.id.iv)
        ImageView mIv;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.llNoShopCard)
        LinearLayout mLlNoShopCard;
        @Bind(R.id.tv_moneny)
        TextView mTvMoneny;
        @Bind(R.id.tv_number)
        TextView mTvNumber;
        @Bind(R.id.tv_xiaoJi)
        TextView mTvXiaoJi;
        @Bind(R.id.tv_text)
        TextView mTvText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
