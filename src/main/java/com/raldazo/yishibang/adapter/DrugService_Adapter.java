/*
 * Shows shop product orders in a RecyclerView, one card per order with its number, status text and
 * a nested ListView of its items run by a ShopOrderAdapter. Binding a row also writes order data
 * into static fields on Contact, so those values depend on which rows were bound last. Every row
 * shares one click handler, which reads the position stored in the row's tag and passes it to the
 * listener given through setOnItemClickListenter.
 */
package com.raldazo.yishibang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlera.bean.ShopProductOrderSearchBean;
import com.renlera.utils.Contact;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.listener.ShopOrderOkListener;

import java.util.List;

public class DrugService_Adapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Receives row taps. It stays null until setOnItemClickListenter is called, and until then
     * taps do nothing.
     */
    public PharmacyGridView_Adapter.OnItemClickListenter mOnItemClickListenter = null;
    /**
     * Read on every bind and by getItemCount, so it must be non-null.
     */
    private List<ShopProductOrderSearchBean.ProductOrdersBean> mOrderState;
    private Context mContext;
    private ShopOrderOkListener mShopOrderOkListener;

    public DrugService_Adapter(Context context, List<ShopProductOrderSearchBean.ProductOrdersBean> orderState, ShopOrderOkListener shopOrderOkListener) {
        mContext = context;
        mOrderState = orderState;
        mShopOrderOkListener = shopOrderOkListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drugservice, null);//根据布局文件实例化view
        view.setOnClickListener(this);// 注册Item点击事件的监听器

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // onClick casts this tag back to Integer, so it holds the adapter position as of this
        // bind.
        viewHolder.itemView.setTag(position);//设置Item的tag，如果其中有多个控件，可以以ID区分
        ShopProductOrderSearchBean.ProductOrdersBean dataBean = mOrderState.get(position);
        viewHolder.mTvOrderNumber.setText(dataBean.getNo());
        viewHolder.mTvState.setText(dataBean.getStatements());
        // Orders in state -9 copy their count, price and items into the shared Contact fields. A
        // tap on a row (ShopOrderAdapter) sets them again from the tapped order.
        if (dataBean.getState() == -9){
            Contact.CDrugNum =dataBean.getProductSize();
            Contact.CDrugPrice = dataBean.getOrigPrice();
            Contact.productIdBeanList.clear();
            Contact.productIdBeanList.addAll(dataBean.getOrderItems());
        }
        // Each bound order that has a doctor overwrites Contact.doctorName, so after scrolling it
        // holds the doctor of the last such row bound.
        if (dataBean.getDoctor() != null){
            Contact.doctorName = dataBean.getDoctor().getName();
        }
        // A new ShopOrderAdapter is built on every bind. It carries the order's items, state,
        // delivery state and id, the shared confirm listener and the whole order bean.
        viewHolder.mListView.setAdapter(new ShopOrderAdapter(mContext, dataBean.getOrderItems(), dataBean.getState(), dataBean.getDeliveryState(),dataBean.getId(),mShopOrderOkListener, dataBean));
    }

    @Override
    public int getItemCount() {
        // Both branches give the list size, so an empty list gives 0 rows.
        return mOrderState.size() != 0 ? mOrderState.size() : 0;
    }

    public void setOnItemClickListenter(PharmacyGridView_Adapter.OnItemClickListenter listenter) {
        this.mOnItemClickListenter = listenter;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListenter != null) {
            mOnItemClickListenter.onItemClick(v, (Integer) v.getTag());
        }
    }

    public interface OnItemClickListenter {
        void onItemClick(View v, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_orderNumber)
        TextView mTvOrderNumber;
        @Bind(R.id.tv_state)
        TextView mTvState;
        @Bind(R.id.listView)
        ListView mListView;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
