/*
 * Shows a drug's web page with a formatted price and a buy button. initDatas may overwrite the
 * shared static Contact.mMoney from the intent before formatting it, so the price shown is
 * whatever that static holds afterwards. A buy tap needs a logged-in user. It then copies the
 * product's image, title and id into Contact statics, which the order screen reads.
 */
package com.raldazo.yishibang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raldazo.yishibang.R;
import com.renlera.activity.WebH5Activity;
import com.renlera.utils.Contact;
import com.renlera.utils.ToastUtil;

import java.text.DecimalFormat;

/**
 * An over-the-counter drug's page ("url"; "id", "img", "title"). The price is Contact.mMoney, or
 * the "money" extra when the caller passes one. 立即购买 puts the product into Contact and opens
 * the order screen.
 */
public class CDrugInfoActivity extends WebH5Activity {

    private TextView mTvPrice;
    private Button mBtnBuy;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_cdruginfo);
    }

    @Override
    public void initViews() {
        super.initViews();
        mTvPrice = (TextView) findViewById(R.id.tvPrice);
        mBtnBuy = (Button) findViewById(R.id.btnBuy);
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // Only an explicit extra replaces the shared price. Without one, the value left by an
        // earlier screen is shown.
        if (getIntent().hasExtra("money")) {
            Contact.mMoney = getIntent().getDoubleExtra("money", 0);
        }
        String title = getIntent().getStringExtra("title");
        setTitle(title != null ? title : "药品详情");
        // The 0.00 pattern gives two decimals: 12.5 shows as ¥12.50 and 0 as ¥0.00.
        mTvPrice.setText("¥" + new DecimalFormat("0.00").format(Contact.mMoney));
    }

    @Override
    public void setListener() {
        mBtnBuy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnBuy) {
            if (Contact.userLoginBean == null) {
                ToastUtil.showShort(this, "请先登录");
                Jump(LoginActivity.class);
                return;
            }
            Contact.mImg = getIntent().getStringExtra("img");
            Contact.mName = getIntent().getStringExtra("title");
            Contact.shopId = getIntent().getIntExtra("id", 0);
            Jump(Indent_Activity.class);
        }
    }
}
