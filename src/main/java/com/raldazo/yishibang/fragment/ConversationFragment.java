/*
 * Shows the chat SDK's conversations in a RecyclerView, most recently active first. ResumeDatas
 * rebuilds the list from the SDK's conversation map each time the fragment resumes, and the
 * adapter, made once in setDatas over that same list, is then told to redraw. A row tap looks up
 * the peer's cached profile and opens ChatActivity with the peer id, a display name and a photo.
 */
package com.raldazo.yishibang.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.activity.ChatActivity;
import com.raldazo.yishibang.adapter.ConversationAdapter;
import com.raldazo.yishibang.bean.UserViewBean;
import com.raldazo.yishibang.listener.OnRecyclerViewItemClickListener;
import com.raldazo.yishibang.utils.Tools;
import com.renlera.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The chat conversations that have messages, newest first, reread on every resume. A tap opens
 * the chat with that peer, named from the cached profile.
 */
public class ConversationFragment extends BaseFragment implements OnRecyclerViewItemClickListener {

    private RecyclerView mRvContent;
    private ConversationAdapter mAdapter;
    /**
     * The one list the adapter reads; it is cleared and refilled in place, never replaced, so the
     * adapter keeps seeing the current rows.
     */
    private final List<EMConversation> mList = new ArrayList<>();

    @Override
    public void setContentView() {
        layout_2 = R.layout.fragment_conversation;
    }

    @Override
    public void initViews() {
        mRvContent = (RecyclerView) view.findViewById(R.id.rv_content);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void setDatas() {
        mAdapter = new ConversationAdapter(this, mList);
        mRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContent.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void ResumeDatas() {
        // Cleared first so conversations gone since the last resume disappear instead of piling
        // up.
        mList.clear();
        for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
            // Conversations without messages are left out; the sort below reads each kept
            // conversation's last message.
            if (conversation.getMsgCount() > 0) {
                mList.add(conversation);
            }
        }
        Collections.sort(mList, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                // Arguments reversed, b before a, for descending time: a last message at 2000
                // sorts ahead of one at 1000.
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnItemClick(View view, int pos) {
        String userId = mList.get(pos).getUserName();
        UserViewBean.UserresponseBean user = Tools.getUsers(userId);
        intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra("userId", userId);
        // With no cached profile the peer id stands in as the name and the photo is an empty
        // string.
        intent.putExtra("name", user != null ? user.getRealname() : userId);
        intent.putExtra("avatar", user != null ? user.getPhoto() : "");
        Jump(intent);
    }

    @Override
    public void OnLongItemClick(View view, int pos) {
    }

    @Override
    public void onClick(View v) {
    }
}
