/*
 * Lists the user's coupons, optionally filtered to used or unused ones, and in selection mode
 * returns a tapped coupon to the calling activity. initDatas reads the arguments, sends the coupon
 * request and attaches the adapter. Receive replaces userCoupons with the reply and updates the
 * count text. onItemClick compares the coupon's requirement with the order amount before finishing
 * the activity with the coupon as its result.
 */
package com.raldazo.yishibang.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.renlera.base.fragment.BaseFragment;
import com.renlera.utils.Contact;
import com.renlera.utils.ToastUtil;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.DiscountCouponAdapter;
import com.raldazo.yishibang.bean.Coupon;
import com.longtu.base.view.ScrollListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class DiscountCouponFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.tvDisCountCoupon)
    TextView mTvDisCountCoupon;
    @Bind(R.id.listView)
    ScrollListView mListView;
    @Bind(R.id.tvNull)
    TextView mTvNull;

    /**
     * mAdapter is built over this same list, so the clear and addAll in Receive decide what the
     * list shows after notifyDataSetChanged.
     */
    List<Coupon.UserCouponsBean> userCoupons = new ArrayList<>();
    private DiscountCouponAdapter mAdapter;
    private String mArg;
    private String mType;
    /**
     * Stays -1 when no "money" argument is given or it does not parse as a number.
     */
    private double money=-1;//订单费用


    @Override
    public void setContentView() {
        layout_2 = R.layout.fragment_discountcoupon;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this, view);
    }

    @Override
    public void initDatas() {
        Bundle bundle = getArguments();
        mArg = bundle.getString("arg");
        mType=bundle.getString("type");
        if(bundle.getString("money")!=null){
            try {
                // e.g. "58.5" becomes 58.5; a value such as "abc" throws NumberFormatException,
                // which is swallowed, so money keeps -1.
                money=Double.parseDouble(bundle.getString("money"));
            }catch (NumberFormatException e){

            }
        }
        mAdapter = new DiscountCouponAdapter(userCoupons);
        getUserCoupon();
        mTvDisCountCoupon.setText("可用券" + userCoupons.size() + "张");
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    private void getUserCoupon() {
        params = new RequestParams();
        params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
        // Any other arg value sends no query.state, so that request carries no state filter.
        if (mArg.equals("已使用")) {
            params.put("query.state", 1);
        } else if (mArg.equals("未使用")) {
            params.put("query.state", 0);
        }
        post("shop/user-coupon/mine", params);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void Receive(String requestname, String response) {
        if ("shop/user-coupon/mine".equals(requestname)) {
            Coupon coupon = JSON.parseObject(response, Coupon.class);
            if (coupon != null && coupon.getStatus().equals("1")) {
                // A missing or empty coupon list leaves the previous items and count unchanged.
                if (coupon.getUserCoupons() != null && coupon.getUserCoupons().size() > 0) {
                    userCoupons.clear();
                    userCoupons.addAll(coupon.getUserCoupons());
                    mAdapter.notifyDataSetChanged();
                    mTvDisCountCoupon.setText("可用券" + userCoupons.size() + "张");
                }
            }
        }
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only type "1" turns a tap into a selection; for any other type a tap does nothing.
        if("1".equals(mType)){//选择优惠券并返回
            Coupon.UserCouponsBean u=userCoupons.get(position);
            // The coupon is refused when its requirement exceeds money: with money 80, a coupon
            // requiring 100 is refused and one requiring 50 is returned. With money left at -1,
            // any requirement of zero or more is refused.
            if(money < u.getCoupon().getRequirement()){//当前订单费用小于满足条件
                ToastUtil.showShort(getActivity(), "优惠券金额不能够大于订单金额!");
            }else{
                ToastUtil.showShort(getActivity(), u.getCoupon().getMoney() + "");
                Intent intent = new Intent();
                // The coupon bean travels as the "data" extra, so its type has to be Serializable
                // or Parcelable for putExtra to accept it.
                intent.putExtra("data", u);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        }
    }
}
