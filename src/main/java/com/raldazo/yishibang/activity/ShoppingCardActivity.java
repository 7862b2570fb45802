/*
 * Shows the user's cart, lets them select rows to see the selected count and total, change
 * quantities in an edit mode, delete selected rows and pass the selected rows on to checkout.
 * initDatas posts a request for the cart. OnReceive tags each reply by request name and queues it
 * to mHandler, which fills mList and the parallel selection list mGoodBeanList; the adapter shares
 * both lists by reference. Every selection or quantity change recounts mNum and mPrice by walking
 * the two lists at the same index, so they must keep the same order. Quantity edits stay local
 * until OK sends them all in one request, while Delete sends one request per selected row.
 */
package com.raldazo.yishibang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.renlera.base.activity.BaseActivity;
import com.renlera.bean.ShopCardBean;
import com.renlera.utils.Contact;
import com.renlera.utils.ToastUtil;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.GoodBean;
import com.raldazo.yishibang.bean.UserUpdateBean;
import com.raldazo.yishibang.listener.listener;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车
 */
public class ShoppingCardActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, listener {

    @Bind(R.id.ivBack)
    ImageView mIvBack;
    @Bind(R.id.tvEdit)
    TextView mTvEdit;
    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;
    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.cbAll)
    CheckBox mCbAll;
    @Bind(R.id.tvAll)
    TextView mTvAll;
    @Bind(R.id.tvNum)
    TextView mTvNum;
    @Bind(R.id.btnPay)
    Button mBtnPay;
    @Bind(R.id.tvOK)
    TextView mTvOK;
    @Bind(R.id.btnDelete)
    Button mBtnDelete;
    @Bind(R.id.rlListView)
    RelativeLayout mRlListView;
    @Bind(R.id.iv_0)
    ImageView mIv0;
    @Bind(R.id.bt_insertAddress)
    Button mBtInsertAddress;
    @Bind(R.id.rl_null)
    RelativeLayout mRlNull;


    private  ShopCartAdapter mAdapter;
    private UserUpdateBean mUserUpdateBean;
    /**
     * Cart rows from the last successful fetch. The adapter holds this same list object, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<ShopCardBean.CartsBean> mList;
    private ShopCardBean mShopCardBean;
    /**
     * One selection flag per row, read with getBo() at the same index as mList. The adapter,
     * checkout and delete all index it alongside mList.
     */
    private List<GoodBean> mGoodBeanList;
    private Map<Integer, Integer> mCbDeleteMap;
    /**
     * Turns each reply into UI work on the main looper. msg.what is 1 for the cart fetch, 2 for
     * the quantity update and 3 for a delete, as OnReceive sets them.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //购物车请求
                    mShopCardBean = JSON.parseObject(msg.obj.toString(), ShopCardBean.class);
                    // Only status "1" counts as success. A null parse or any other status leaves
                    // the screen as it was.
                    if (mShopCardBean != null && mShopCardBean.getStatus().equals("1")) {
                        // An empty or missing cart shows the empty-state layout, hides Edit and
                        // returns without touching mList or the adapter.
                        if (mShopCardBean.getCarts() == null || mShopCardBean.getCarts().size() <= 0) {
                            mRlNull.setVisibility(View.VISIBLE);
                            mTvEdit.setVisibility(View.GONE);
                            return;
                        }
                        mList.clear();
                        mTvEdit.setVisibility(View.VISIBLE);
                        mRlListView.setVisibility(View.VISIBLE);
                        mRlNull.setVisibility(View.GONE);
                        mList.addAll(mShopCardBean.getCarts());
                        for (int i = 0; i < mList.size(); i++) {//默认状态为false不选中
                            // Each flag starts unselected and is named by its row index as text,
                            // so row 0 gets "0".
                            mGoodBeanList.add(new GoodBean(i + "", false));
                        }
                        //初始化状态
                        for (int i = 0; i < mList.size(); i++) {
                            // Freshly made flags are all false, so this pass normally adds
                            // nothing. A selected row with price 5 and quantity 2 would add 1 to
                            // mNum and 10 to mPrice.
                            if (mGoodBeanList.get(i).getBo()) {
                                mNum++;
                                ShopCardBean.CartsBean cartsBean = mList.get(i);
                                mPrice += cartsBean.getPrice() * cartsBean.getQuantity();
                            }
                        }
                        // The total is joined straight from the float here, so zero shows as ¥0.0.
                        // Later updates format it through df to two decimals.
                        mTvAll.setText("¥" + mPrice);
                        mTvNum.setText("共" + mNum + "件");
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    //修改数量
                    mUserUpdateBean = JSON.parseObject(msg.obj.toString(), UserUpdateBean.class);
                    // Only a success shows the server's message, but the list is redrawn either
                    // way.
                    if (mUserUpdateBean != null && mUserUpdateBean.getStatus().equals("1")) {
                        ToastUtil.showShort(ShoppingCardActivity.this, mUserUpdateBean.getMsg());
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    //删除数据
                    mUserUpdateBean = JSON.parseObject(msg.obj.toString(), UserUpdateBean.class);
                    // On a successful delete the activity opens itself again and closes this
                    // instance, so the cart is fetched fresh. With several rows deleted at once,
                    // only the first success does so; the other replies find it finishing.
                    if (mUserUpdateBean != null && mUserUpdateBean.getStatus().equals("1") && !isFinishing()) {
                        ToastUtil.showShort(ShoppingCardActivity.this, mUserUpdateBean.getMsg());
                        Jump(ShoppingCardActivity.class);
                        finish();
                    }
                    break;
            }
        }

    };
    /**
     * Sum of price × quantity over the selected rows, kept as a float.
     */
    private float mPrice;
    /**
     * Counts selected rows, not units, so a row with quantity 3 counts once.
     */
    private int mNum = 0;
    /**
     * Holder of whichever row getView bound most recently; setShopNum writes through it.
     */
    private ShopCartAdapter.ViewHolder mViewHolder;
    /**
     * Always prints two decimals, so 12.5 becomes 12.50.
     */
    DecimalFormat df = new DecimalFormat("0.00");


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_shoppingcard);

    }

    @Override
    public void initViews() {
        // The @Bind fields stay null until this runs, and it needs the layout from setContentView
        // already in place.
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas() {

        // Shows the starting totals, ¥0.0 and 0 items, before any row arrives.
        mTvAll.setText("¥" + mPrice);
        mTvNum.setText("共" + mNum + "件");
        mGoodBeanList = new ArrayList<>();
        mCbDeleteMap = new HashMap<>();
        mList = new ArrayList<>();
        //获取购物车集合
        getShopCartList();
        // The adapter wraps the same list objects the handler fills later. mHandler queues the
        // reply, so handleMessage runs after this method returns and finds mAdapter set.
        mAdapter = new ShopCartAdapter(this,this, mList, mGoodBeanList);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {

        mIvBack.setOnClickListener(this);
        mBtnPay.setOnClickListener(this);
        mCbAll.setOnCheckedChangeListener(this);
        mBtInsertAddress.setOnClickListener(this);
        mTvEdit.setOnClickListener(this);
        mTvOK.setOnClickListener(this);
        mBtnDelete.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToastUtil.showShort(ShoppingCardActivity.this, position + "");
            }
        });
    }

    @Override
    public void ResumeDatas() {
    }

    @Override
    public void onClick(View v) {
        // A single handler serves all header and footer controls, chosen by the identity of the
        // clicked view.
        if (v == mIvBack) {
            finish();
        } else if (v == mBtnPay) {//结算
            // Contact.cartsBeanList is a static list shared beyond this screen. It is cleared
            // first, so it ends up holding only the rows whose flag is set, in list order.
            Contact.cartsBeanList.clear();
            for (int i = 0; i < mGoodBeanList.size(); i++) {
                if (mGoodBeanList.get(i).getBo()) {
                    Contact.cartsBeanList.add(mList.get(i));
                }
            }
            if (Contact.cartsBeanList.size() == 0) {
                ToastUtil.showShort(ShoppingCardActivity.this, "您还没有选择商品");
                return;
            }
            intent = new Intent(ShoppingCardActivity.this, Indent_Activity.class);
            intent.putExtra("code", 101);
            Jump(intent);
        } else if (v == mTvEdit) {
            // Edit mode swaps each row's ×n label for the add/subtract block. The footer swaps Pay
            // for Delete, and the header swaps Edit for OK.
            mAdapter.isedit(true);
            mTvOK.setVisibility(View.VISIBLE);
            mBtnPay.setVisibility(View.GONE);
            mBtnDelete.setVisibility(View.VISIBLE);
            mTvEdit.setVisibility(View.GONE);

        } else if (v == mTvOK) {
            // Leaving edit mode sends every row's current quantity, whether or not it changed.
            mAdapter.isedit(false);
            mTvEdit.setVisibility(View.VISIBLE);
            mTvOK.setVisibility(View.GONE);
            mBtnPay.setVisibility(View.VISIBLE);
            mBtnDelete.setVisibility(View.GONE);


            //修改购物车数量
            StringBuffer stringBuffer = new StringBuffer();
            StringBuffer stringBufferId = new StringBuffer();
            // Builds two comma-separated lists in the same row order, for example ids "7,9" with
            // quantities "2,1", so each id is paired with a quantity by position.
            for (int i = 0; i < mList.size(); i++) {
                ShopCardBean.CartsBean cartsBean = mList.get(i);
                stringBuffer.append(cartsBean.getQuantity() + ",");
                stringBufferId.append(cartsBean.getId() + ",");

            }
            // Removes the trailing comma. This needs at least one row: with an empty mList the
            // buffer is empty and deleteCharAt(-1) throws StringIndexOutOfBoundsException.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            stringBufferId.deleteCharAt(stringBufferId.length() - 1);
            params = new RequestParams();
            params.put("ids", stringBufferId.toString());
            params.put("quantities", stringBuffer.toString());
            params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
            post("shop/cart/quantity", params);
        } else if (v == mBtnDelete) {
            //删除购物车数量
            ToastUtil.showShort(ShoppingCardActivity.this, "删除");
            // Posts one delete request per selected row, so two selected rows produce two separate
            // replies handled as message 3.
            for (int i = 0; i < mGoodBeanList.size(); i++) {
                if (mGoodBeanList.get(i).getBo()) {
                    params = new RequestParams();
                    params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
                    params.put("id", mList.get(i).getId());
                    post("shop/cart/delete", params);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else if (v== mBtInsertAddress) {//返回药房去购物
            Jump(PharmacyHome_Activity.class);

        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Select-all copies isChecked into every row's flag, then recounts. Checking gives the
        // full row count and total; unchecking gives 0 and ¥0.00.
        mNum = 0;
        mPrice = 0;
        for (int i = 0; i < mList.size(); i++) {

            mGoodBeanList.get(i).setBo(isChecked);

            if (mGoodBeanList.get(i).getBo()) {
                mNum++;
                ShopCardBean.CartsBean cartsBean = mList.get(i);
                mPrice += cartsBean.getPrice() * cartsBean.getQuantity();
            }
        }
        mAdapter.notifyDataSetChanged();
        //获取选中商品的总价钱
        mTvAll.setText("¥" + df.format(mPrice));
        mTvNum.setText("共" + mNum + "件");
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Handles one +/− step for a row. Quantity rises by one, or falls by one only while above
     * one, so it never goes below 1. Totals are recomputed only when this row is
     * selected, since unselected rows add nothing. Example: a selected row at price 10 going from
     * 2 to 3 raises the total by 10.
     */
    @Override
    public void setlistener(boolean isAdd, int position) {
        ShopCardBean.CartsBean cartsBean = mList.get(position);

        if (isAdd) {
            cartsBean.setQuantity(cartsBean.getQuantity() + 1);
            mList.set(position, cartsBean);
            if (mGoodBeanList.get(position).getBo()) {
                mNum = 0;
                mPrice = 0;
                // The recount uses the new quantity. For example, selected rows at 10 × 3 and 4 ×
                // 1 give mNum 2 and mPrice 34.
                for (int i = 0; i < mList.size(); i++) {

                    if (mGoodBeanList.get(i).getBo()) {
                        mNum++;
                        ShopCardBean.CartsBean cartsBean1 = mList.get(i);
                        mPrice += cartsBean1.getPrice() * cartsBean1.getQuantity();
                    }
                }
                mAdapter.notifyDataSetChanged();
                //获取选中商品的总价钱
                mTvAll.setText("¥" + df.format(mPrice));
                mTvNum.setText("共" + mNum + "件");
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // At quantity 1 a subtract click changes nothing: no list write, no recount and no
            // redraw.
            if (cartsBean.getQuantity() > 1) {
                cartsBean.setQuantity(cartsBean.getQuantity() - 1);
                mList.set(position, cartsBean);
                if (mGoodBeanList.get(position).getBo()) {
                    mNum = 0;
                    mPrice = 0;
                    for (int i = 0; i < mList.size(); i++) {

                        if (mGoodBeanList.get(i).getBo()) {
                            mNum++;
                            ShopCardBean.CartsBean cartsBean1 = mList.get(i);
                            mPrice += cartsBean1.getPrice() * cartsBean1.getQuantity();
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    //获取选中商品的总价钱
                    mTvAll.setText("¥" + df.format(mPrice));
                    mTvNum.setText("共" + mNum + "件");
                    mAdapter.notifyDataSetChanged();
                }
                mAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void setShopNum(String shopNum) {

        // Writes into mViewHolder, the row holder getView bound last. The notify that follows
        // redraws every visible row's label from mList.
        mViewHolder.mTvNum.setText("×"+shopNum);
        mAdapter.notifyDataSetChanged();


    }

    @Override
    public void OnReceive(String requestname, String response) {
        // Tags each reply by request path and queues it to mHandler, so all UI changes run in
        // handleMessage. A name matching none of the three leaves what at 0, which the handler's
        // switch skips.
        Message msg = new Message();
        msg.obj = response;
        if (requestname.equals("shop/cart/mine")) {
            msg.what = 1;
        } else if (requestname.equals("shop/cart/quantity")) {
            msg.what = 2;
        } else if (requestname.equals("shop/cart/delete")) {
            msg.what = 3;
        }
        mHandler.sendMessage(msg);
    }

    private void chageCheckAllState() {

    }

    /**
     * 获取购物车集合
     */
    private void getShopCartList() {
        params = new RequestParams();
        // Needs a logged-in user, because the token is read from Contact.userLoginBean.
        params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
        post("shop/cart/mine", params);
    }

    //-------------------------------------------------------购物车适配器
    public class ShopCartAdapter extends BaseAdapter {
        /**
         * Same list objects as the activity's mList and mGoodBeanList, so refills done by the
         * activity appear here after notifyDataSetChanged.
         */
        List<ShopCardBean.CartsBean> mList;
        List<GoodBean> mGoodBeanList;
        private Context mContext;
        /**
         * Receives the +/− clicks; the activity passes itself here.
         */
        listener listener;
        /**
         * True while in edit mode, when each row shows the add/subtract block instead of its ×n
         * label.
         */
        boolean edit = false;
        int relposition = -1;

        public ShopCartAdapter(Context context,listener listener, List<ShopCardBean.CartsBean> DatasList,
                               List<GoodBean> goodBeanList) {
            this.mContext = context;
            this.listener=listener;
            this.mList = DatasList;
            this.mGoodBeanList = goodBeanList;
        }

        public void isedit(boolean edit) {
            this.edit = edit;
            // Redraws at once, so visible rows switch layout immediately.
            notifyDataSetChanged();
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
            // 行视图持有者保存在 Activity 字段中，供 setShopNum 使用
            mViewHolder = null;
            // Recycles row views: a new row inflates its layout and stores its holder in the tag,
            // and a reused row reads the holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shoppingcard, null);
                mViewHolder = new ViewHolder(convertView);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            // Row data comes from mList at this position, and its selection flag comes from
            // mGoodBeanList at the same index.
            ShopCardBean.CartsBean cartsBean = mList.get(position);
            ImageLoader.getInstance().displayImage(cartsBean.getProduct().getImg(), mViewHolder.mImageView);
            mViewHolder.mTvName.setText(cartsBean.getProduct().getName());
            mViewHolder.mTvNum.setText("×" + cartsBean.getQuantity());
            mViewHolder.mTvMoneny.setText("¥" + cartsBean.getPrice());

            // Tapping the row body toggles its flag and recounts every row. The select-all box
            // changes only its drawable, not its checked state: it shows the unselected image when
            // this row was just deselected and the selected image when all rows are selected, for
            // example 3 of 3.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    boolean selected = !(mGoodBeanList.get(position).getBo());
                    mGoodBeanList.get(position).setBo(selected);
                    mNum = 0;
                    mPrice = 0;
                    for (int i = 0; i < mList.size(); i++) {

                        if (mGoodBeanList.get(i).getBo()) {
                            mNum++;
                            ShopCardBean.CartsBean cartsBean = mList.get(i);
                            mPrice += cartsBean.getPrice() * cartsBean.getQuantity();
                        }
                    }

                    //获取选中商品的总价钱
                    if (!selected) {
                        mCbAll.setButtonDrawable(R.drawable.ic_yaofang_sel_n);
                    }
                    if (mNum == mList.size()) {
                        mCbAll.setButtonDrawable(R.drawable.ic_yaofang_sel_p);
                    }
                    mTvAll.setText("¥" + df.format(mPrice));
                    mTvNum.setText("共" + mNum + "件");
                    notifyDataSetChanged();
                }
            });
            //保存checkBox点击事件的中的值
            mViewHolder.mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    mGoodBeanList.get(position).setBo(isChecked);
                    mNum = 0;
                    mPrice = 0;
                    for (int i = 0; i < mList.size(); i++) {

                        if (mGoodBeanList.get(i).getBo()) {
                            mNum++;
                            ShopCardBean.CartsBean cartsBean = mList.get(i);
                            mPrice += cartsBean.getPrice() * cartsBean.getQuantity();
                        }
                    }

                    //获取选中商品的总价钱
                    if (!isChecked) {
                        mCbAll.setButtonDrawable(R.drawable.ic_yaofang_sel_n);
                    }
                    if (mNum == mList.size()) {
                        mCbAll.setButtonDrawable(R.drawable.ic_yaofang_sel_p);
                    }
                    mTvAll.setText("¥" + df.format(mPrice));
                    mTvNum.setText("共" + mNum + "件");
                    notifyDataSetChanged();

                    chageCheckAllState();
                }
            });
            //保存状态
            mViewHolder.mCheckbox.setChecked(mGoodBeanList.get(position).getBo());
            // Always true for positions the list requests, since getCount returns mList.size().
            if (position < mList.size()) {
                if (edit) {
                    mViewHolder.mTvNum.setVisibility(View.GONE);
                    mViewHolder.mLlAddDelete.setVisibility(View.VISIBLE);

                } else {
                    mViewHolder.mTvNum.setVisibility(View.VISIBLE);
                    mViewHolder.mLlAddDelete.setVisibility(View.GONE);
                }
                // The bare quantity for the edit controls; the ×n label was set above.
                mViewHolder.mTv_Num.setText(mList.get(position).getQuantity() + "");


                Log.e("adapter", "relposition" + relposition + "--" + position);
                mViewHolder.mBtnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // setlistener runs first, so the quantity in mList changes before
                            // setShopNum and the redraw read it.
                            listener.setlistener(true, position);
                            listener.setShopNum(mViewHolder.mTv_Num.getText().toString()+"");
                            notifyDataSetChanged();
                        }
                    }
                });

                mViewHolder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.setlistener(false, position);
                            listener.setShopNum(mViewHolder.mTv_Num.getText().toString()+"");
                            notifyDataSetChanged();
                        }
                    }
                });

            }

            return convertView;
        }

        public class ViewHolder {
            @Bind(R.id.checkbox)
            CheckBox mCheckbox;
            @Bind(R.id.imageView)
            ImageView mImageView;
            @Bind(R.id.tvName)
            TextView mTvName;
            @Bind(R.id.tvMoneny)
            TextView mTvMoneny;
            @Bind(R.id.btnDelete)
            Button mBtnDelete;
            @Bind(R.id.tv_num)
            TextView mTv_Num;
            @Bind(R.id.btnAdd)
            Button mBtnAdd;
            @Bind(R.id.llAddDelete)
            LinearLayout mLlAddDelete;
            @Bind(R.id.tvNum)
            TextView mTvNum;
            @Bind(R.id.llContent)
            LinearLayout mLlContent;

            /**
             * Binds the row's views as soon as the holder is built, so its fields can be used
             * right after construction.
             */
            public ViewHolder(View mView) {
                //注入框架
                ButterKnife.bind(this, mView);
            }
        }
    }


}
