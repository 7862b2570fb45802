package com.raldazo.yishibang.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.ui.EaseChatFragment;

/**
 * The chat with one peer. Arguments besides EaseChatFragment's: "username"/"useravatar" (own name
 * and photo, sent on every message as "nick"/"avatar" for the peer's conversation list) and
 * "custemorname" (the title).
 */
public class ChatFragment extends EaseChatFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("custemorname");
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    @Override
    protected void sendMessage(EMMessage message) {
        message.setAttribute("nick", getArguments().getString("username"));
        message.setAttribute("avatar", getArguments().getString("useravatar"));
        super.sendMessage(message);
    }
}
