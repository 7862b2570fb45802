package com.raldazo.yishibang.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renlera.activity.WebH5Activity;
import com.renlera.utils.Contact;
import com.renlera.utils.ToastUtil;
import com.raldazo.yishibang.R;

/**
 * A doctor's profile: the page at "url" and the ways to buy the doctor's services. Extras: url,
 * and when the caller has them id, title, img, jobTitle, orderSize, descriptionName, description,
 * hospital; the order screens get them all. Without "id" it is taken from the url's "id=".
 */
public class PersonWebInfo extends WebH5Activity {

    private View mBtnConsult;
    private View mBtnMonth;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_personwebinfo);
    }

    @Override
    public void initViews() {
        super.initViews();
        mBtnConsult = findViewById(R.id.btnConsult);
        mBtnMonth = findViewById(R.id.btnMonth);
    }

    @Override
    public void setListener() {
        mBtnConsult.setOnClickListener(this);
        mBtnMonth.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v != mBtnConsult && v != mBtnMonth) {
            return;
        }
        // The order screens send the token without checking it.
        if (Contact.userLoginBean == null) {
            ToastUtil.showShort(this, "请先登录");
            Jump(LoginActivity.class);
            return;
        }
        intent = new Intent(this, v == mBtnConsult ? ConfirmAnOrder_Acitvity.class : HomeDoctorConfirmOrder.class);
        intent.putExtras(getIntent());
        if (!getIntent().hasExtra("id")) {
            String id = Uri.parse(getIntent().getStringExtra("url")).getQueryParameter("id");
            intent.putExtra("id", id == null || !id.matches("\\d+") ? 0 : Integer.parseInt(id));
        }
        Jump(intent);
    }
}
