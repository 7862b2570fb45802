/*
 * Shows and edits the user's height, weight, marital status and birthday. initDatas asks for the
 * profile through user/view and builds the height and weight choice lists. Tapping a label opens a
 * popup list or a date picker. Each choice sets the label at once and posts a user/update that
 * carries only that one field. Replies come back through Receive, which tags them for mHandler: a
 * view reply fills the four labels, and an update reply only shows the server's message.
 */
package com.raldazo.yishibang.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.renlera.base.fragment.BaseFragment;
import com.renlera.utils.Contact;
import com.renlera.utils.ToastUtil;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.WeightOrHeightAdapter;
import com.raldazo.yishibang.bean.UserUpdateBean;
import com.raldazo.yishibang.bean.UserViewBean;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyInfoFragment extends BaseFragment {
    @Bind(R.id.tvHeight)
    TextView mTvHeight;
    @Bind(R.id.tvWeight)
    TextView mTvWeight;
    @Bind(R.id.tvMarriage)
    TextView mTvMarriage;
    @Bind(R.id.tvBrithday)
    TextView mTvBrithday;
    @Bind(R.id.view)
    View mView;
    /**
     * Holds ViewGroup.LayoutParams.MATCH_PARENT and is used as both width and height of every
     * popup.
     */
    private int mMatchParent;
    private ListView mWeightListView;
    private List<String> mWeightList;
    private PopupWindow mWeightPop;
    private TextView mTvYes;
    private TextView mTvNo;
    private PopupWindow mMarriagePop;
    private List<String> mHeightList;
    private ListView mHeightListView;
    private PopupWindow mHeightPop;
    private TextView mTvCancel;
    private DatePickerDialog mDatePickerDialog;
    /**
     * what 1 carries a user/update reply and what 2 carries a user/view reply.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    UserUpdateBean userUpdateBean = JSON.parseObject(msg.obj.toString(), UserUpdateBean.class);
                    // The label was already changed when the option was picked, so an update reply
                    // only shows a message and never touches the labels.
                    if (userUpdateBean != null && userUpdateBean.getStatus().equals("1")) {
                        ToastUtil.showShort(getContext(), userUpdateBean.getMsg());
                    }
                    break;
                case 2:
                    UserViewBean userViewBean = JSON.parseObject(msg.obj.toString(), UserViewBean.class);
                    if (userViewBean != null && userViewBean.getStatus().equals("1")) {
                        if (userViewBean.getUserresponse() != null) {
                            mTvBrithday.setText(userViewBean.getUserresponse().getBirthday());
                            // Units are added to the server values, so a weight of 65 shows as
                            // "65KG" and a height of 170 as "170CM".
                            mTvWeight.setText(userViewBean.getUserresponse().getWeight() + "KG");
                            mTvHeight.setText(userViewBean.getUserresponse().getHeight() + "CM");
                            // Marital 0 shows as married and any other value as unmarried, which
                            // matches the "0" and "1" that showSelectMarriage sends.
                            if (userViewBean.getUserresponse().getMarital() == 0) {
                                mTvMarriage.setText("已婚");
                            } else {
                                mTvMarriage.setText("未婚");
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
        layout_2 = R.layout.fragment_myinfo;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this, view);
        mMatchParent = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initDatas() {
        // The profile request goes out before the lists are built; the lists are read only when a
        // popup opens.
        getMeInfo();
        mHeightList = new ArrayList<>();
        mWeightList = new ArrayList<>();
        // The bound is inclusive, so the list holds 122 heights from 120 to 241, and position 0 is
        // "120".
        for (int i = 120; i <= 241; i++) {
            mHeightList.add("" + i);
        }
        // The bound is exclusive, so the list holds 160 weights from 40 to 199.
        for (int j = 40; j < 200; j++) {
            mWeightList.add("" + j);
        }
    }

    private void getMeInfo() {
        params = new RequestParams();
        // Without a logged-in user, the view request is sent with no id or accessToken.
        if (Contact.userLoginBean != null) {
            // The user id is read from the access token object, not from the login bean itself.
            params.put("id", Contact.userLoginBean.getAccessToken().getId());
            params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
        }
        post("user/view", params);

    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        mTvBrithday.setOnClickListener(this);
        mTvHeight.setOnClickListener(this);
        mTvMarriage.setOnClickListener(this);
        mTvWeight.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void Receive(String requestname, String response) {
        Message msg = new Message();
        msg.obj = response;
        // Any other request name leaves what at 0, which the handler ignores.
        if (requestname.equals("user/update")) {
            msg.what = 1;
        } else if (requestname.equals("user/view")) {
            msg.what = 2;
        }
        mHandler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {
        if (v == mTvBrithday) {
            showSelectDataDialog();
        } else if (v == mTvHeight) {
            showSelectHeightPop();
        } else if (v == mTvMarriage) {
            showSelectMarriage();
        } else if (v == mTvWeight) {
            showSelectWeight();
        } else if (v == mTvCancel) {
            mMarriagePop.dismiss();
        }
    }

    /**
     * 选择体重
     */
    private void showSelectWeight() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.chooseage_pop, null);
        // The popup is created on the first call only; later calls show the same PopupWindow
        // again.
        if (mWeightPop == null) {
            mWeightPop = new PopupWindow(view, mMatchParent, mMatchParent, true);
        }
        // Touching the root dismisses the popup, and returning false means the touch is not
        // consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mWeightPop.dismiss();
                return false;
            }
        });
        // The popup is anchored under mView.
        mWeightPop.showAsDropDown(mView);
        mWeightListView = (ListView) view.findViewById(R.id.lv_age);
        mWeightListView.setAdapter(new WeightOrHeightAdapter(getContext(), mWeightList));
        mWeightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mWeightList directly; position 25 gives "65", which shows
                // as "65KG" and is sent as user.weight=65.
                String s = mWeightList.get(position);
                mTvWeight.setText(s + "KG");
                // A new RequestParams is used so that no key from an earlier request is sent
                // again.
                params = new RequestParams();
                if (Contact.userLoginBean != null) {
                    params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
                }
                params.put("user.weight", s);
                post("user/update", params);
                mWeightPop.dismiss();
            }
        });
    }

    /**
     * 选择婚姻状况
     */
    private void showSelectMarriage() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.choosemarriage, null);
        if (mMarriagePop == null) {
            mMarriagePop = new PopupWindow(view, mMatchParent, mMatchParent, true);
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mMarriagePop.dismiss();
                return false;
            }
        });
        mMarriagePop.showAsDropDown(mView, 0, 0);
        mTvYes = (TextView) view.findViewById(R.id.tvYes);
        mTvNo = (TextView) view.findViewById(R.id.tvNo);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        mTvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvMarriage.setText("已婚");
                params = new RequestParams();
                if (Contact.userLoginBean != null) {
                    params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
                }
                // "0" is sent for married and "1" for unmarried, the same codes the view reply
                // uses.
                params.put("user.marital", "0");
                post("user/update", params);
                mMarriagePop.dismiss();
            }
        });
        mTvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvMarriage.setText("未婚");
                params = new RequestParams();
                if (Contact.userLoginBean != null) {
                    params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
                }
                params.put("user.marital", "1");
                post("user/update", params);
                mMarriagePop.dismiss();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMarriagePop.dismiss();
            }
        });
    }

    /**
     * 选择身高
     */
    private void showSelectHeightPop() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.chooseheight_pop, null);
        if (mHeightPop == null) {
            mHeightPop = new PopupWindow(view, mMatchParent, mMatchParent, true);
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mHeightPop.dismiss();
                return false;
            }
        });
        mHeightPop.showAsDropDown(mView, 0, 0);
        mHeightListView = (ListView) view.findViewById(R.id.lv_Height);
        mHeightListView.setAdapter(new WeightOrHeightAdapter(getContext(), mHeightList));
        mHeightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 50 gives "170", which shows as "170CM" and is sent as user.height=170.
                String s = mHeightList.get(position);
                mTvHeight.setText(s + "CM");
                params = new RequestParams();
                if (Contact.userLoginBean != null) {
                    params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
                }
                params.put("user.height", s);
                post("user/update", params);
                mHeightPop.dismiss();
            }
        });
    }

    /**
     * 选择时间
     */
    private void showSelectDataDialog() {

        // The dialog is built on the first call only, starting at today's date; later calls show
        // the same instance.
        if (mDatePickerDialog == null) {
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based and is passed on unchanged, and onDateSet adds 1 back.
            mDatePickerDialog = DatePickerDialog.newInstance(new MyOnDateSetListener(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), false);
            // The year picker is bounded by 1970 and this year.
            mDatePickerDialog.setYearRange(1970, calendar.get(Calendar.YEAR));
        }

        mDatePickerDialog.show(getChildFragmentManager(), "DATEPICKER_TAG");

    }

    private class MyOnDateSetListener implements DatePickerDialog.OnDateSetListener {

        @Override
        public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
            // The parts are not zero-padded: year 1990, month 2 and day 5 give "1990-3-5".
            String data = year + "-" + (month + 1) + "-" + day;
            mTvBrithday.setText(data);
            params = new RequestParams();
            if (Contact.userLoginBean != null) {
                params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
            }
            params.put("user.birthday", data);
            post("user/update", params);
        }

    }
}
