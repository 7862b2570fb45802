/*
 * Shows five yes/no medical history flags as 有 or 无 and lets the user change each one through a
 * popup. initDatas posts user-detail/view, adding the access token when a user is logged in. The
 * base class hands replies to Receive, which forwards them to mHandler with what set to 1 for that
 * request, and the handler fills the labels from the parsed JSON. Tapping a label opens
 * showYesOrNoPop, whose Yes and No buttons rewrite that label and post user-detail/update with one
 * boolean field. mPopupWindow is shared between the method that opens the popup and the listeners
 * that dismiss it.
 */
package com.raldazo.yishibang.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.renlera.base.fragment.BaseFragment;
import com.renlera.utils.Contact;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.UserDetailViewBean;
import com.loopj.android.http.RequestParams;

public class MyMedicalHistoryFragment extends BaseFragment {

    /**
     * The generated binder fills these fields from the matching ids when initViews binds; until
     * then they are null.
     */
    @Bind(R.id.tvAllergy)
    TextView mTvAllergy;
    @Bind(R.id.tvBP)
    TextView mTvBP;
    @Bind(R.id.tvDiabetes)
    TextView mTvDiabetes;
    @Bind(R.id.tvHyperlipidemia)
    TextView mTvHyperlipidemia;
    @Bind(R.id.tvCHD)
    TextView mTvCHD;
    @Bind(R.id.view)
    View mView;
    /**
     * Holds the most recently opened popup; each tap on a label replaces it, and every listener
     * dismisses whichever one is current.
     */
    private PopupWindow mPopupWindow;

    @Override
    public void setContentView() {
        layout_2 = R.layout.fragment_medicalhistory;
    }

    @Override
    public void initViews() {
        // Binds the annotated fields against the base class's inflated view; setListener relies on
        // them being non-null.
        ButterKnife.bind(this, view);
    }

    @Override
    public void initDatas() {
        // With no logged-in user the request is still sent, only without accessToken.
        params = new RequestParams();
        if (Contact.userLoginBean != null) {
            params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
        }
        post("user-detail/view", params);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        mTvAllergy.setOnClickListener(this);
        mTvBP.setOnClickListener(this);
        mTvDiabetes.setOnClickListener(this);
        mTvHyperlipidemia.setOnClickListener(this);
        mTvCHD.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void Receive(String requestname, String response) {
        Message msg = new Message();
        msg.obj = response;
        // Any other request name, such as user-detail/update, leaves what at 0, so the handler's
        // default branch ignores those replies.
        if (requestname.equals("user-detail/view")) {
            msg.what = 1;
        }
        // A Handler built without a Looper belongs to the thread that created the fragment, so the
        // reply is applied to the views on that thread.
        mHandler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {
        // Each label is paired with the server field name that its popup will update.
        if (v == mTvAllergy) {
            showYesOrNoPop(mTvAllergy, "userDetail.allergy");
        } else if (v == mTvBP) {
            showYesOrNoPop(mTvBP, "userDetail.hypertension");
        } else if (v == mTvDiabetes) {
            showYesOrNoPop(mTvDiabetes, "userDetail.diabetes");
        } else if (v == mTvHyperlipidemia) {
            showYesOrNoPop(mTvHyperlipidemia, "userDetail.hyperlipidemia");
        } else if (v == mTvCHD) {
            showYesOrNoPop(mTvCHD, "userDetail.coronaryHeart");
        }
    }

    /**
     * Yes or No writes 有 or 无 into textView and posts user-detail/update with PostName set to true
     * or false. Cancel, or any touch on the popup's root, only dismisses it.
     */
    private void showYesOrNoPop(final TextView textView, final String PostName) {
        View popupWindow_view = LayoutInflater.from(getContext()).inflate(
                R.layout.choose_yes1no, null, false);
        mPopupWindow = new PopupWindow(popupWindow_view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Returning false lets the touch continue after the dismiss, so the buttons inside can
        // still receive it.
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPopupWindow.dismiss();
                return false;
            }
        });
        mPopupWindow.showAsDropDown(mView);
        // Created when the popup opens, so an update sends only the token and this popup's single
        // field.
        params = new RequestParams();
        popupWindow_view.findViewById(R.id.tvYes).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label changes at once, before and regardless of the server's reply.
                        textView.setText("有");
                        if (Contact.userLoginBean != null) {
                            params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
                        }
                        // For example, Yes on the diabetes label sends userDetail.diabetes=true.
                        params.put(PostName, true);
                        post("user-detail/update", params);
                        mPopupWindow.dismiss();
                    }
                });
        popupWindow_view.findViewById(R.id.tvNo).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textView.setText("无");
                        if (Contact.userLoginBean != null) {
                            params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
                        }
                        params.put(PostName, false);
                        post("user-detail/update", params);
                        mPopupWindow.dismiss();
                    }
                });
        popupWindow_view.findViewById(R.id.tv_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                    }
                });
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Only a non-null reply with status "1" and a non-null user detail updates the
                    // labels; any other reply leaves them unchanged.
                    UserDetailViewBean userDetailView = JSON.parseObject(msg.obj.toString(), UserDetailViewBean.class);
                    if (userDetailView != null && userDetailView.getStatus().equals("1")) {
                        if (userDetailView.getUserdetail() != null) {
                            // A false flag shows 无 and a true flag shows 有, matching the text the
                            // popup writes.
                            if (!userDetailView.getUserdetail().isAllergy()) {
                                mTvAllergy.setText("无");
                            } else {
                                mTvAllergy.setText("有");
                            }
                            if (!userDetailView.getUserdetail().isHypertension()) {
                                mTvBP.setText("无");
                            } else {
                                mTvBP.setText("有");
                            }
                            if (!userDetailView.getUserdetail().isDiabetes()) {
                                mTvDiabetes.setText("无");
                            } else {
                                mTvDiabetes.setText("有");
                            }
                            if (!userDetailView.getUserdetail().isHyperlipidemia()) {
                                mTvHyperlipidemia.setText("无");
                            } else {
                                mTvHyperlipidemia.setText("有");
                            }
                            if (!userDetailView.getUserdetail().isCoronaryHeart()) {
                                mTvCHD.setText("无");
                            } else {
                                mTvCHD.setText("有");
                            }
                        }

                    }
                // Case 1 has no break and falls through to here, which only breaks.
                default:
                    break;
            }
        }

        ;
    };
}
