/*
 * Shows the chat conversation list inside a ViewPager and opens a chat screen for whichever
 * conversation the user taps. initViews binds the pager, and initDatas builds the one-page
 * fragment list and its adapter. setListener then hooks the item-click callback onto the fragment
 * that initDatas created, so these three must be called in that order.
 */
package com.raldazo.yishibang.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlera.base.activity.BaseActivity;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.MainPagerAdapter;
import com.easemob.chat.EMConversation;
import com.easemob.easeui.ui.EaseConversationListFragment;

import java.util.ArrayList;
import java.util.List;

public class DoctorMsgActivity extends BaseActivity {
    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    private EaseConversationListFragment mEaseConversationListFragment;
    private List<Fragment> mFragmentList;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_doctormsg);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas() {
        // The fragment is kept in a field because setListener later registers its click listener
        // on it; if setListener ran first, this field would still be null.
        mEaseConversationListFragment = new EaseConversationListFragment();
        mFragmentList = new ArrayList<>();
        mFragmentList.add(mEaseConversationListFragment);
        mViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(),mFragmentList));
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        mEaseConversationListFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation) {
                // The conversation's user name fills both the userId and the name extras, and the
                // avatar extra is left blank.
                intent= new Intent(DoctorMsgActivity.this,ChatActivity.class);
                intent.putExtra("userId",conversation.getUserName());
                intent.putExtra("name",conversation.getUserName());
                intent.putExtra("avatar","");
                Jump(intent);
            }
        });

    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {

    }
}
