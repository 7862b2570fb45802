/*
 * Shows a sex choice above a wrapped set of body-part buttons. initDatas posts organ/list; Receive
 * tags that reply as message 1, and the handler parses it and adds one styled TextView per organ
 * to a FlowLayout placed inside the organ container. Each button reads the male radio button only
 * when tapped, so a sex change after the list loads still counts, and hands the organ id and the
 * sex code to the hosting Query_Activity.
 */
package com.raldazo.yishibang.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.activity.Query_Activity;
import com.raldazo.yishibang.bean.OrganListBean;
import com.raldazo.yishibang.view.FlowLayout;
import com.renlera.base.fragment.BaseFragment;

/**
 * The body picker: male or female, then a body part from organ/list; the choice goes to the
 * diseases page through Query_Activity.toRight(organId, sex), sex 1 male, 0 female.
 */
public class Left_Fragment extends BaseFragment {

    private RadioButton mRbMale;
    private LinearLayout mLlOrgan;
    /**
     * Created in code and added to ll_organ in initViews, before the request whose reply fills it.
     */
    private FlowLayout mFlowLayout;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                OrganListBean organListBean = JSON.parseObject(msg.obj.toString(), OrganListBean.class);
                // Applied only for a parsed reply with status "1" and an organ list; buttons are
                // added after whatever the layout already holds.
                if (organListBean != null && "1".equals(organListBean.getStatus()) && organListBean.getOrgans() != null) {
                    for (final OrganListBean.OrgansBeanX organ : organListBean.getOrgans()) {
                        TextView tv = new TextView(getContext());
                        tv.setText(organ.getName());
                        tv.setGravity(Gravity.CENTER);
                        tv.setTextColor(getResources().getColor(R.color.flcolor));
                        tv.setTextSize(15);
                        // 12dp in pixels, rounded: at density 2.0 this is 12*2+0.5 = 24.5, cast to
                        // 24; the vertical padding is half that, 12.
                        int p = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
                        tv.setPadding(p, p / 2, p, p / 2);
                        tv.setBackgroundResource(R.drawable.find_write_shape_touch_selector);
                        // The organ is final so the click can reach it; the sex code is read at
                        // tap time, 1 when the male button is checked and 0 otherwise, and the
                        // host activity is cast to Query_Activity.
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((Query_Activity) getActivity()).toRight(organ.getId(), mRbMale.isChecked() ? 1 : 0);
                            }
                        });
                        mFlowLayout.addView(tv);
                    }
                }
            }
        }
    };

    @Override
    public void setContentView() {
        layout_2 = R.layout.fragment_left;
    }

    @Override
    public void initViews() {
        mRbMale = (RadioButton) view.findViewById(R.id.rb_male);
        mLlOrgan = (LinearLayout) view.findViewById(R.id.ll_organ);
        mFlowLayout = new FlowLayout(getContext());
        mLlOrgan.addView(mFlowLayout);
    }

    @Override
    public void initDatas() {
        params = new RequestParams();
        post("organ/list", params);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void Receive(String requestname, String response) {
        Message msg = new Message();
        msg.obj = response;
        if (requestname.equals("organ/list")) {
            msg.what = 1;
        }
        mHandler.sendMessage(msg);
    }
}
