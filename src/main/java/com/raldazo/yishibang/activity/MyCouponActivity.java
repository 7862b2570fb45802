/*
 * Shows the user's coupons by placing a DiscountCouponFragment into the container view. The
 * fragment's arguments set arg to 未使用 and type to "1", and pass on the money value unchanged from
 * the launching intent.
 */
package com.raldazo.yishibang.activity;

import android.os.Bundle;
import android.view.View;

import com.renlera.base.activity.BaseActivity;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.fragment.DiscountCouponFragment;

public class MyCouponActivity extends BaseActivity {
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_coupon);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initDatas() {
        setTitle("我的优惠券");

        DiscountCouponFragment couponFragment = new DiscountCouponFragment();
        Bundle bundle=new Bundle();
        bundle.putString("arg", "未使用");
        bundle.putString("type", "1");
        bundle.putString("money", getIntent().getStringExtra("money"));
        couponFragment.setArguments(bundle);
        // The fragment is added rather than replaced, so each call to initDatas puts another
        // instance into the container.
        getSupportFragmentManager().beginTransaction().add(R.id.container,couponFragment).commit();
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
    public void ResumeDatas() {

    }
}
