/*
 * Stand-in for com.easemob.easeui.ui.EaseChatFragment (Easemob EaseUI kit), which no registry
 * serves. Arguments: "userId", the peer's chat id ("chatType" 1: only one-to-one chats exist
 * here). It shows a title bar (shown by default), the conversation's messages (own ones on the
 * right), an input and a send button. Sending a typed text makes a message, lets the helper set
 * its attributes and adds it to the conversation; a tap or long press on a message goes to the
 * helper's bubble hooks.
 */
package com.easemob.easeui.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends Fragment {

    /**
     * Of these hooks, this stub calls only onSetMessageAttributes, onMessageBubbleClick and
     * onMessageBubbleLongClick. EaseUI also calls onAvatarClick on an avatar tap,
     * onEnterToChatDetails from the title bar, onExtendMenuItemClick from the extend menu and
     * onSetCustomChatRowProvider while setting up its message list.
     */
    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    protected String toChatUsername;
    protected TextView titleView;
    private View titleBar;
    private EditText inputView;
    private EaseChatFragmentHelper chatFragmentHelper;
    private final List<EMMessage> messages = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            EMMessage m = messages.get(position);
            row.setText(m.getText());
            row.setTextColor(Color.BLACK);
            row.setPadding(24, 16, 24, 16);
            row.setGravity(m.direct == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
            return row;
        }
    };

    public void setChatFragmentHelper(EaseChatFragmentHelper helper) {
        chatFragmentHelper = helper;
    }

    public void showTitleBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = inflater.getContext();
        toChatUsername = getArguments().getString("userId");
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(ctx);
        bar.setBackgroundColor(0xFF1E88E5);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(ctx);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setPadding(24, 24, 24, 24);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        titleView = new TextView(ctx);
        titleView.setText(toChatUsername);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        bar.addView(back);
        bar.addView(titleView);
        titleBar = bar;
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        ListView list = new ListView(ctx);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (chatFragmentHelper != null) {
                    // The returned boolean is dropped. In EaseUI, a false return lets the chat row
                    // run its own handling of the bubble; here nothing more happens either way.
                    chatFragmentHelper.onMessageBubbleClick(messages.get(position));
                }
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(messages.get(position));
                    refresh();
                }
                return true;
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputBar = new LinearLayout(ctx);
        inputView = new EditText(ctx);
        inputView.setHint("说点什么…");
        Button send = new Button(ctx);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputView.getText().toString().trim();
                if (text.length() > 0) {
                    sendMessage(EMMessage.createTxtSendMessage(text, toChatUsername));
                    inputView.setText("");
                }
            }
        });
        inputBar.addView(inputView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        inputBar.addView(send);
        root.addView(inputBar);
        refresh();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /** Lets the helper set the message's attributes, then adds it to the conversation. */
    protected void sendMessage(EMMessage message) {
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        EMChatManager.getInstance().sendMessage(message);
        refresh();
    }

    private void refresh() {
        messages.clear();
        messages.addAll(EMChatManager.getInstance().getConversation(toChatUsername).getAllMessages());
        adapter.notifyDataSetChanged();
    }
}
