/*
 * Shows shopping-cart entries as rows with an image, name, price and quantity, plus a checkbox
 * whose state comes from a parallel list of GoodBean flags. An edit flag swaps the plain quantity
 * label for add and subtract controls. The plus and minus buttons report the row position and the
 * row's shown count to the listener, which makes any actual change; the adapter itself changes no
 * data. The cart list and the flag list are indexed by the same position.
 */
package com.raldazo.yishibang.bean;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlera.bean.ShopCardBean;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.listener.listener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 选择器购物车 adapter
 */
public class ShopCartAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Cart entries, one per row; getCount follows this list.
     */
    List<ShopCardBean.CartsBean> mList;
    /**
     * Checkbox states, read by row position. This list needs at least as many entries as mList, or
     * binding a row past its end fails.
     */
    private List<GoodBean> mGoodBeanList;
    listener listener;

    /**
     * Edit mode flag: false shows the quantity label, true shows the add/delete controls.
     */
    boolean edit = false;
     int relposition = -1;

    /**
     * Setting the flag alone would not redraw the visible rows. notifyDataSetChanged makes the
     * list call getView again with the new mode.
     */
    public void isedit(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }

    public ShopCartAdapter(Context context, listener listener, List<ShopCardBean.CartsBean> list, List<GoodBean> goodBeen) {
        mContext = context;
        this.listener = listener;
        mList = list;
        mGoodBeanList = goodBeen;
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder tempViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shoppingcard, null);
            tempViewHolder = new ViewHolder(convertView);
            convertView.setTag(tempViewHolder);
        } else {
            tempViewHolder = (ViewHolder) convertView.getTag();
        }
        ShopCardBean.CartsBean cartsBean = mList.get(position);
        ImageLoader.getInstance().displayImage(cartsBean.getProduct().getImg(), tempViewHolder.mImageView);
        tempViewHolder.mTvName.setText(cartsBean.getProduct().getName());
        // The label shows the cart entry's quantity, while mTv_Num below shows the product's count
        // field. The two come from different getters.
        tempViewHolder.mTvNum.setText("×" + cartsBean.getQuantity());
        tempViewHolder.mTvMoneny.setText("¥" + cartsBean.getPrice());

        if (position < mList.size()) {
            if (edit) {
                tempViewHolder.mTvNum.setVisibility(View.GONE);
                tempViewHolder.mLlAddDelete.setVisibility(View.VISIBLE);
            } else {
                tempViewHolder.mTvNum.setVisibility(View.VISIBLE);
                tempViewHolder.mLlAddDelete.setVisibility(View.GONE);
            }


                tempViewHolder.mTv_Num.setText(""+mList.get(position).getProduct().getCount());
            //加
            Log.e("adapter", "relposition"+relposition+"--"+position);
            // Listeners are replaced on every bind, so a recycled row reports its current
            // position, not the one it was created for.
            tempViewHolder.mBtnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        // true marks an add and false a subtract. setShopNum then receives the
                        // row's count text as read after setlistener returns.
                        listener.setlistener(true, position);
                        listener.setShopNum(""+tempViewHolder.mTv_Num.getText().toString());
                    }

                }
            });

            //减
            tempViewHolder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.setlistener(false, position);
                        listener.setShopNum(""+tempViewHolder.mTv_Num.getText().toString());
                    }

                }
            });

            //选择框
            tempViewHolder.mCheckbox.setChecked(mGoodBeanList.get(position).getBo());

        }

        return convertView;
    }


    /**
     * Inner holder, bound once per inflated row and kept in the row's tag for reuse.
     */
    class ViewHolder {
        @Bind(R.id.checkbox)
        CheckBox mCheckbox;
        @Bind(R.id.imageView)
        ImageView mImageView;
        @Bind(R.id.tvName)
        TextView mTvName;
        @Bind(R.id.btnDelete)
        Button mBtnDelete;
        @Bind(R.id.btnAdd)
        Button mBtnAdd;
        @Bind(R.id.tv_num)
        TextView mTv_Num;
        @Bind(R.id.tvMoneny)
        TextView mTvMoneny;
        @Bind(R.id.llAddDelete)
        LinearLayout mLlAddDelete;
        @Bind(R.id.tvNum)
        TextView mTvNum;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
