/*
 * Lists the user's notifications. initDatas posts notification/mine, and setDatas attaches an
 * adapter over mList. The reply goes from Receive to mHandler, which appends the parsed items to
 * that same list and refreshes the view. Because the adapter wraps mList itself, items added later
 * appear once notifyDataSetChanged runs.
 */
package com.raldazo.yishibang.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.renlera.base.fragment.BaseFragment;
import com.renlera.utils.Contact;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.MyMessageAdapter;
import com.raldazo.yishibang.bean.NotificationMineBean;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SystemMsg_Fragment extends BaseFragment {

    @Bind(R.id.listView)
    ListView mListView;
    private MyMessageAdapter mMyMessageAdapter;
    private List<NotificationMineBean.NotificationsBean> mList;

    @Override
    public void setContentView() {
        layout_2 = R.layout.fragment_systemmsg;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this, view);
    }

    @Override
    public void initDatas() {
        mList = new ArrayList<>();
        params = new RequestParams();
        // Only userLoginBean is checked here, not its token object. A logged-out user's request
        // goes out without accessToken.
        if (Contact.userLoginBean != null) {
            params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
        }
        post("notification/mine", params);
    }

    @Override
    public void setDatas() {
        mMyMessageAdapter = new MyMessageAdapter(mList);
        mListView.setAdapter(mMyMessageAdapter);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void Receive(String requestname, String response) {
        Message msg = new Message();
        msg.obj = response;
        if (requestname.equals("notification/mine")) {
            msg.what = 1;
        }
        mHandler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {

    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    NotificationMineBean notificationMineBean = JSON.parseObject(msg.obj.toString(), NotificationMineBean.class);
                    // Items are only appended and never cleared, so a second reply would add its
                    // notifications after the first ones.
                    if (notificationMineBean != null && notificationMineBean.getStatus().equals("1")
                            && notificationMineBean.getNotifications() != null
                            && notificationMineBean.getNotifications().size() > 0) {
                        mList.addAll(notificationMineBean.getNotifications());
                    }
                    // Runs whatever the reply held, so a failed or empty reply still refreshes the
                    // list. It needs setDatas to have created the adapter first.
                    mMyMessageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
