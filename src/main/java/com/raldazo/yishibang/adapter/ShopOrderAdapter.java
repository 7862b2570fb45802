/*
 * Shows the items of one shop order as list rows and turns each row's action buttons into order
 * actions. The order state, delivery state, order id and the order itself are fixed at
 * construction and shared by all rows, so every row gets the same button text and visibility.
 * getView binds a fresh or recycled row and fills in the image, name, time and price. It then
 * works out the action text from the two states and attaches click handlers. Each handler opens a
 * web page, calls back the ShopOrderOkListener, or hands the order to the confirm screen through
 * static Contact fields.
 */
package com.raldazo.yishibang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlera.bean.ShopProductOrderSearchBean;
import com.renlera.utils.Contact;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.activity.CDrugIndentInfoActivity;
import com.raldazo.yishibang.activity.WebZyH5Activity;
import com.raldazo.yishibang.listener.ShopOrderOkListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShopOrderAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShopProductOrderSearchBean.ProductOrdersBean.OrderItemsBean> mList;
    private String mStateString;                     //用于第一个按钮显示的状态文字信息
    private int mOrderState;                      // 订单状态，决定按钮的显示
    private int mDeliveryState;                      //是否配送中
    private int mOrderId;
    private ShopOrderOkListener mShopOrderOkListener;
    /**
     * The whole order, read only by the confirm-order action for its product count, original price
     * and doctor name.
     */
    private ShopProductOrderSearchBean.ProductOrdersBean mOrder;



    /**
     * orderId is used in the detail and pay URLs and in the listener calls. It is
     * not a row index.
     */
    public ShopOrderAdapter(Context context, List<ShopProductOrderSearchBean.ProductOrdersBean.OrderItemsBean> list, int orderState, int deliveryState, int orderId, ShopOrderOkListener shopOrderOkListener, ShopProductOrderSearchBean.ProductOrdersBean order) {
        mContext = context;
        mList = list;
        mOrderState = orderState;
        mDeliveryState = deliveryState;
        mOrderId = orderId;
        mShopOrderOkListener = shopOrderOkListener;
        mOrder = order;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never asks getView for a row.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // The holder is stored in the row's tag, so a recycled row skips inflation and the id
        // lookups. Inflating with a null parent means the layout's root parameters are not
        // applied.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shoporder, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        final ShopProductOrderSearchBean.ProductOrdersBean.OrderItemsBean orderItemsBean = mList.get(position);
        ImageLoader.getInstance().displayImage(orderItemsBean.getProductId().getImg(), mViewHolder.mIvIcon);
        //名称
        mViewHolder.mTvName.setText(orderItemsBean.getProductId().getName());
        //订单时间
        mViewHolder.mTvTime.setText(orderItemsBean.getAddTime());
        //价格
        mViewHolder.mTvMoneny.setText("￥" + orderItemsBean.getProductId().getPrice());
        // The action text is recomputed from the shared states on every call. State 2 with
        // delivery 2 gives confirm receipt, while other state-2 rows hide the action button but
        // keep the cancel text. State -1 blanks the text and hides both buttons. State 0 shows the
        // cancel button and sets pay now. State 1 hides both buttons, state -9 gives confirm
        // order, and any other state keeps the cancel text.
        mStateString = "取消订单";                                  // 默认取消订单
        if (mOrderState == 2) {
            if (mDeliveryState == 2) {
                mStateString = "确认收货";
            } else {
                mViewHolder.mPay.setVisibility(View.GONE);
            }
        } else if (mOrderState == -1) {
            //已经取消
            mStateString = "";
            mViewHolder.mPay.setVisibility(View.GONE);
            mViewHolder.mBtnCancel.setVisibility(View.GONE);
        } else if (mOrderState == 0) {
            mViewHolder.mBtnCancel.setVisibility(View.VISIBLE);
            mStateString = "立即支付";
        } else if (mOrderState == 1) {
            mViewHolder.mPay.setVisibility(View.GONE);
            mViewHolder.mBtnCancel.setVisibility(View.GONE);
        } else if (mOrderState == -9) {
            mStateString = "确认订单";
        }
        mViewHolder.mPay.setText(mStateString);

        // Tapping the item area opens the order's detail page in the web activity, keyed by the
        // order id, whichever row was tapped.
        mViewHolder.mLlIndentInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebZyH5Activity.class);
                intent.putExtra("title", "订单详情");
                intent.putExtra("url", "https://api.shop.example/productOrder/detail.jsp?id=" + mOrderId);
                mContext.startActivity(intent);
            }
        });

        mViewHolder.mPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler dispatches on the text field as it is at click time, not on the
                // states. An empty text, as set for state -1, matches no branch and does nothing.
                if (mStateString.equals("取消订单")) {
                    if (mShopOrderOkListener != null) {
                        mShopOrderOkListener.cancelIntend(mOrderId);
                    }
                } else if (mStateString.equals("立即支付")) {
                    Intent intent = new Intent(mContext, WebZyH5Activity.class);
                    intent.putExtra("title", "立即支付");
                    // The pay page gets the order id plus the current coordinates from Contact,
                    // read at the moment of the tap.
                    intent.putExtra("url", "https://api.shop.example/productOrder/pay.jsp?id=" + mOrderId + "&myLat=" + Contact.latitude + "&myLng=" + Contact.longitude);
                    mContext.startActivity(intent);

                } else if (mStateString.equals("确认收货")) {
                    if (mShopOrderOkListener != null) {
                        mShopOrderOkListener.shopOk(mOrderId);
                    }
                } else if (mStateString.equals("确认订单")) {
                    // The next screen reads the order from static Contact fields, all set here from
                    // this order. Clearing before addAll keeps items of another order out.
                    Contact.drugIndentId = mOrderId;
                    Contact.CDrugNum = mOrder.getProductSize();
                    Contact.CDrugPrice = mOrder.getOrigPrice();
                    // A missing doctor leaves doctorName null instead of failing.
                    Contact.doctorName = mOrder.getDoctor() != null ? mOrder.getDoctor().getName() : null;
                    Contact.productIdBeanList.clear();
                    Contact.productIdBeanList.addAll(mList);
                    Intent intent = new Intent(mContext, CDrugIndentInfoActivity.class);
                    // The remark comes from the tapped row's item, captured when the row was
                    // bound, and the id extra is that same item's number.
                    intent.putExtra("des", orderItemsBean.getProductOrderId().getRemark());
                    intent.putExtra("id", orderItemsBean.getNo());
                    mContext.startActivity(intent);
                }
            }
        });
        // The separate cancel button cancels the whole order through the listener when one is set,
        // regardless of the action text.
        mViewHolder.mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShopOrderOkListener != null) {
                    mShopOrderOkListener.cancelIntend(mOrderId);
                }
            }

        });

        return convertView;
    }


    /**
     * Static, so holders keep no reference to the adapter. The fields are package-visible so the
     * binder in this package can assign them directly.
     */
    static class ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView mIvIcon;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_moneny)
        TextView mTvMoneny;
        @Bind(R.id.llIndentInfo)
        LinearLayout mLlIndentInfo;
        @Bind(R.id.pay)
        Button mPay;
        @Bind(R.id.rlWeiFuKuan)
        RelativeLayout mRlWeiFuKuan;
        @Bind(R.id.btn_pay)
        Button mBtnPay;
        @Bind(R.id.rlYiFuKuan)
        RelativeLayout mRlYiFuKuan;
        @Bind(R.id.btnCancel)
        Button mBtnCancel;

        /**
         * Binding happens once per inflated row, and recycled rows reuse this holder from the tag.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
