/*
 * Shows and edits six yes/no living-habit answers for the logged-in user: smoking, drinking, diet,
 * sleep, urine and medicine. initDatas posts user-detail/view, and the reply comes back through
 * Receive. Receive hands it to mHandler as message 1, where it is parsed from JSON and written
 * into the six TextViews. Tapping any answer opens a full-screen popup anchored under mView.
 * Choosing yes or no changes the label at once and posts user-detail/update with that habit's
 * field name and a boolean.
 */
package com.raldazo.yishibang.adapter;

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

public class LivingHabitFragment extends BaseFragment {
    @Bind(R.id.tvSmoking)
    TextView mTvSmoking;
    @Bind(R.id.tvDrink)
    TextView mTvDrink;
    @Bind(R.id.tvEat)
    TextView mTvEat;
    @Bind(R.id.tvSleep)
    TextView mTvSleep;
    @Bind(R.id.tvExcretion)
    TextView mTvExcretion;
    @Bind(R.id.tvDrug)
    TextView mTvDrug;
    @Bind(R.id.view)
    View mView;
    /**
     * Holds the popup most recently opened by showYesOrNoPop for any of the six habits; every
     * dismiss call in the popup's listeners acts on whatever this field holds at that moment.
     */
    private PopupWindow mSmokingPop;
    private PopupWindow mDrinkPop;
    private PopupWindow mEatPop;
    /**
     * Created with the looper of the thread that builds the fragment, so all label updates happen
     * on that thread whichever thread Receive is called from.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj holds the raw response string; messages whose what is not 1 are
                    // ignored by the default branch.
                    UserDetailViewBean userDetailViewBean = JSON.parseObject(msg.obj.toString()
                            , UserDetailViewBean.class);
                    // Labels are filled only when the status is "1"; any other status leaves them
                    // as they were.
                    if (userDetailViewBean != null && userDetailViewBean.getStatus().equals("1")) {
                        if (userDetailViewBean.getUserdetail() != null) {
                            if (userDetailViewBean.getUserdetail() != null) {
                                // Each flag maps false to the same text the popup's "no" choice
                                // writes and true to the text its "yes" choice writes.
                                if (!userDetailViewBean.getUserdetail().isSmoking()) {
                                    mTvSmoking.setText("否");
                                } else {
                                    mTvSmoking.setText("是");
                                }
                                if (!userDetailViewBean.getUserdetail().isDrink()) {
                                    mTvDrink.setText("否");
                                } else {
                                    mTvDrink.setText("是");
                                }
                                if (!userDetailViewBean.getUserdetail().isSleep()) {
                                    mTvSleep.setText("否");
                                } else {
                                    mTvSleep.setText("是");
                                }
                                if (!userDetailViewBean.getUserdetail().isDiet()) {
                                    mTvEat.setText("否");
                                } else {
                                    mTvEat.setText("是");
                                }
                                if (!userDetailViewBean.getUserdetail().isUrine()) {
                                    mTvExcretion.setText("否");
                                } else {
                                    mTvExcretion.setText("是");
                                }
                                if (!userDetailViewBean.getUserdetail().isMedicine()) {
                                    mTvDrug.setText("否");
                                } else {
                                    mTvDrug.setText("是");
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void setContentView() {
        // Only records the layout id in the inherited layout_2 field; nothing is inflated here.
        layout_2 = R.layout.fragment_livinghabit;
    }

    @Override
    public void initViews() {
        // Fills the @Bind fields from the inherited view; setListener dereferences those fields,
        // so binding has to happen before it runs.
        ButterKnife.bind(this, view);
    }

    @Override
    public void initDatas() {
        // Without a logged-in user the request is posted with no accessToken.
        params = new RequestParams();
        if (Contact.userLoginBean != null) {
            params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
        }
        // The reply arrives through Receive under this same request name, which is how it is told
        // apart from update replies.
        post("user-detail/view", params);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        // The fragment itself is the listener; onClick tells the six labels apart by identity.
        mTvSmoking.setOnClickListener(this);
        mTvDrink.setOnClickListener(this);
        mTvEat.setOnClickListener(this);
        mTvSleep.setOnClickListener(this);
        mTvExcretion.setOnClickListener(this);
        mTvDrug.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void Receive(String requestname, String response) {
        // Every reply is forwarded; a reply to user-detail/update keeps what at 0 and so falls
        // into the handler's default branch.
        Message msg = new Message();
        msg.obj = response;
        if (requestname.equals("user-detail/view")) {
            msg.what = 1;
        }
        mHandler.sendMessage(msg);
    }

    @Override
    public void onClick(View view) {
        // Each label maps to the field name sent in the update request; a tap on mTvDrink, for
        // example, sends userDetail.drink.
        if (view == mTvSmoking) {
            showYesOrNoPop(mTvSmoking, "userDetail.smoking");
        } else if (view == mTvDrink) {
            showYesOrNoPop(mTvDrink, "userDetail.drink");
        } else if (view == mTvEat) {
            showYesOrNoPop(mTvEat, "userDetail.diet");
        } else if (view == mTvSleep) {
            showYesOrNoPop(mTvSleep, "userDetail.sleep");
        } else if (view == mTvExcretion) {
            showYesOrNoPop(mTvExcretion, "userDetail.urine");
        } else if (view == mTvDrug) {
            showYesOrNoPop(mTvDrug, "userDetail.medicine");
        }
    }

    private void showYesOrNoPop(final TextView textView, final String postName) {
        // A new popup view is inflated on every tap.
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.choose_yes2no, null);
        // Sized MATCH_PARENT in both directions and focusable, so it covers the area below the
        // anchor and takes input until it is dismissed.
        mSmokingPop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A touch that none of the child buttons takes reaches this root listener and dismisses
        // the popup; returning false leaves the event unconsumed.
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mSmokingPop.dismiss();
                return false;
            }
        });
        mSmokingPop.showAsDropDown(mView);

        // A new RequestParams replaces the inherited params, and the yes and no handlers fill this
        // one only when a choice is made.
        params = new RequestParams();
        popView.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is changed before the request is sent, so it shows the choice whether
                // or not the update succeeds.
                textView.setText("是");
                params.put(postName, true);
                // Without a logged-in user the token is left out, as in initDatas.
                if (Contact.userLoginBean != null) {
                    params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
                }
                post("user-detail/update", params);
                mSmokingPop.dismiss();
            }
        });
        popView.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textView.setText("否");
                if (Contact.userLoginBean != null) {
                    params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
                }
                // Mirrors the yes branch with false; putting the token before the value here does
                // not change what is sent.
                params.put(postName, false);
                post("user-detail/update", params);
                mSmokingPop.dismiss();
            }
        });
        popView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the popup; no request is sent and the label keeps its text.
                mSmokingPop.dismiss();
            }
        });
    }

    private String getText(TextView textView) {
        return textView.getText().toString();
    }

    private void postDate(String postName, String postValue) {

    }
}
