/*
 * Shows the user's product orders in a paged list with pull-to-refresh, and lets the user cancel
 * an order or confirm that it arrived. initDatas sets up the refresh view and sends the first
 * search. The adapter receives this fragment as its ShopOrderOkListener, so its buttons call
 * cancelIntend and shopOk, which post requests. Every reply comes through Receive, which tags it
 * by request name and queues it to mHandler. The handler parses the JSON, updates the shared
 * mOrders list and the page counter begin, and refreshes the adapter.
 */
package com.raldazo.yishibang.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.andview.refreshview.XRefreshView;
import com.renlera.base.fragment.BaseFragment;
import com.renlera.bean.ShopProductOrderSearchBean;
import com.renlera.utils.Contact;
import com.renlera.utils.ToastUtil;
import com.renlera.view.HeaderLoadingView;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.activity.PharmacyHome_Activity;
import com.raldazo.yishibang.adapter.DrugService_Adapter;
import com.raldazo.yishibang.bean.UserUpdateBean;
import com.raldazo.yishibang.listener.ShopOrderOkListener;
import com.raldazo.yishibang.view.RecycleViewDivider;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class MyDrugIntend_Fragment extends BaseFragment implements ShopOrderOkListener {
    @Bind(R.id.rv_content)
    RecyclerView mRvContent;
    @Bind(R.id.xRefreshView)
    XRefreshView mXRefreshView;
    @Bind(R.id.ll_kong)
    LinearLayout mLlKong;
    @Bind(R.id.bt_go)
    Button mBtGo;
    private DrugService_Adapter mAdapter;
    /**
     * This list instance is the one handed to the adapter, so the handler's clear and addAll
     * change what the adapter shows in place; assigning a new list here would leave the adapter on
     * the old one.
     */
    private List<ShopProductOrderSearchBean.ProductOrdersBean> mOrders;
    private UserUpdateBean mUserUpdateBean;
    /**
     * Page number sent as query.begin; 1 means the first page, which replaces the list instead of
     * appending to it.
     */
    private int begin = 1;
    private ShopProductOrderSearchBean mShopProductOrderSearchBean;

    @Override
    public void setContentView() {
        layout_2 = R.layout.fragment_mydrugintend;
    }

    @Override
    public void initViews() {
        // The @Bind fields stay null until this runs, so anything that touches them must come
        // after it.
        ButterKnife.bind(this, view);
    }

    @Override
    public void initDatas() {
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setPinnedTime(100);
        mXRefreshView.setMoveForHorizontal(true);
        mRvContent.setHasFixedSize(true);
        HeaderLoadingView header = new HeaderLoadingView(getContext());
        mXRefreshView.setCustomHeaderView(header);
        mOrders = new ArrayList<>();
        // The handler calls notifyDataSetChanged on mAdapter when this search reply arrives, so
        // mAdapter must be assigned before that message is handled.
        getDrugIntend();
        //获取订单状态和订单
        mRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContent.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 1, Color.BLACK));
        mAdapter = new DrugService_Adapter(getContext(), mOrders, this);
        mRvContent.setAdapter(mAdapter);
    }

    private void getDrugIntend() {
        params = new RequestParams();
        // Without a login or a token, the search goes out with no accessToken.
        if (Contact.userLoginBean != null && Contact.userLoginBean.getAccessToken() != null) {
            params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
        }
        // Asks for orders newest first by addTime, one page at a time, starting at page begin.
        params.put("query.desc", true);
        params.put("query.order", "addTime");
        params.put("query.begin", begin);
        post("shop/product-order/search", params);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        mBtGo.setOnClickListener(this);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            /**
             * 刷新数据
             * @param isPullDown  刷新滑动的方向
             */
            @Override
            public void onRefresh(boolean isPullDown) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to page 1 makes the handler clear the list and turn load-more
                        // back on before it adds the reply.
                        begin = 1;
                        getDrugIntend();
                    }
                }, 1000);
            }

            /**
             * 加载更多
             */
            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For example, after page 1 begin becomes 2, and that reply is appended
                        // below the orders already shown.
                        begin += 1;
                        getDrugIntend();
                    }
                }, 600);

            }
        });
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
        if (v == mBtGo) {
            Jump(PharmacyHome_Activity.class);
        }
    }

    /**
     * Runs the reply for each request kind: what 1 is the order search, 2 is a cancel and 3 is a
     * receipt confirmation.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 获取订单
                    // A first page replaces everything and turns load-more back on, because an
                    // earlier short page may have turned it off.
                    if (begin == 1) {
                        mOrders.clear();
                        mXRefreshView.setPullLoadEnable(true);
                    }
                    mShopProductOrderSearchBean = JSON.parseObject(msg.obj.toString(), ShopProductOrderSearchBean.class);
                    // Only status "1" counts as success.
                    if (mShopProductOrderSearchBean != null && mShopProductOrderSearchBean.getStatus().equals("1")) {

                        if (mShopProductOrderSearchBean.getProductOrders() != null && mShopProductOrderSearchBean.getProductOrders().size() > 0) {
                            mXRefreshView.setVisibility(View.VISIBLE);
                            mLlKong.setVisibility(View.GONE);
                            mOrders.addAll(mShopProductOrderSearchBean.getProductOrders());
                            // A page with fewer than 10 orders is taken as the last one: 7 orders
                            // turns load-more off, while exactly 10 leaves it on until the next
                            // page comes back empty.
                            if (mShopProductOrderSearchBean.getProductOrders().size() < 10) {
                                mXRefreshView.setPullLoadEnable(false);
                            }
                        } else {
                            // A successful but empty page stops loading; an empty first page also
                            // shows the empty view.
                            mXRefreshView.setPullLoadEnable(false);
                            if (begin == 1) {
                                mLlKong.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {//没有数据
                        // On a failed search the empty view is shown, but the list is only cleared
                        // if begin was 1.
                        mXRefreshView.setPullLoadEnable(false);
                        mLlKong.setVisibility(View.VISIBLE);
                    }
                    // Both stop calls run after every search reply, so whichever spinner is
                    // running, refresh or load-more, ends.
                    mXRefreshView.stopLoadMore();
                    mXRefreshView.stopRefresh();
                    mAdapter.notifyDataSetChanged();
                    break;
                case 2:// 取消订单
                    mUserUpdateBean = JSON.parseObject(msg.obj.toString(), UserUpdateBean.class);
                    // A cancel that does not return status "1" shows nothing and leaves the list
                    // as it was.
                    if (mUserUpdateBean != null && mUserUpdateBean.getStatus().equals("1")) {
                        ToastUtil.showShort(getContext(), mUserUpdateBean.getMsg());
                        // Reloads from page 1, so the list is cleared and no order shows twice.
                        begin = 1;
                        getDrugIntend();
                    }
                    break;
                case 3:// 确认订单
                    mUserUpdateBean = JSON.parseObject(msg.obj.toString(), UserUpdateBean.class);
                    if (mUserUpdateBean != null && mUserUpdateBean.getStatus().equals("1")) {
                        ToastUtil.showShort(getContext(), mUserUpdateBean.getMsg());
                        // A confirmed receipt reloads from page 1 in the same way as a cancel.
                        begin = 1;
                        getDrugIntend();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void Receive(String requestname, String response) {
        // A request name that matches none of the three leaves what at 0, and the handler's
        // default case drops it.
        Message msg = new Message();
        msg.obj = response;
        if (requestname.equals("shop/product-order/search")) {
            msg.what = 1;
        } else if (requestname.equals("shop/product-order/cancelOrder")) {
            msg.what = 2;
        } else if (requestname.equals("shop/product-order/receive")) {
            msg.what = 3;
        }
        mHandler.sendMessage(msg);
    }

    /**
     * 取消意向
     *
     * @param shopOrderId
     */
    @Override
    public void cancelIntend(int shopOrderId) {
        params = new RequestParams();
        // Only the order id is sent; unlike the search, no accessToken is added here.
        params.put("id", shopOrderId);
        post("shop/product-order/cancelOrder", params);
    }

    /**
     * 订单完成
     *
     * @param shopOrderId
     */
    @Override
    public void shopOk(int shopOrderId) {
        params = new RequestParams();
        // The reply to this request comes back through Receive as what 3.
        params.put("id", shopOrderId);
        post("shop/product-order/receive", params);
    }
}
