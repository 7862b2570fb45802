/*
 * Opens a one-to-one chat with the user named by the "userId" extra. initDatas registers a
 * provisional profile built from the intent's name and avatar through Tools.setUser, then after
 * 200 ms posts "easemob/user". OnReceive replaces that profile with the server's when its status
 * is "1". setDatas adds a ChatFragment to R.id.container with both parties' names and avatars, and
 * long-pressing a bubble deletes that message from the local conversation. onNewIntent keeps a
 * single chat screen per user.
 */
package com.raldazo.yishibang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.renlera.base.activity.BaseActivity;
import com.renlera.utils.Contact;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.UserViewBean;
import com.raldazo.yishibang.fragment.ChatFragment;
import com.raldazo.yishibang.utils.Tools;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.ui.EaseChatFragment;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.loopj.android.http.RequestParams;

public class ChatActivity extends BaseActivity {



    private String easeId ;
    private String name;
    private String avatar;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_chat);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initDatas() {
        easeId = getIntent().getStringExtra("userId");
        name = getIntent().getStringExtra("name");
        avatar = getIntent().getStringExtra("avatar");

        // A placeholder profile from the intent extras, so the chat can show the other party's
        // name and photo before the server reply arrives.
        UserViewBean.UserresponseBean user = new UserViewBean.UserresponseBean();
        user.setEasemobId(easeId);
        user.setPhoto(avatar);
        user.setRealname(name);

        Tools.setUser(user);

        // The lookup is deferred 200 ms on the current thread's looper. The runnable reads easeId
        // and the access token when it runs, not when it is posted.
        new Handler(){}.postDelayed(runnable,200);
    }
   Runnable runnable =new Runnable() {
        @Override
        public void run() {
            params=new RequestParams();
            params.put("easemobId",easeId);
            params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
            post("easemob/user",params);
        }
    };

    @Override
    public void setDatas() {
        ChatFragment chatFragment=new ChatFragment();
        Bundle args =new Bundle();
        args.putInt("chatType", 1);
        args.putString("userId", easeId);
        // The local user's name and photo come from the shared login bean, and the other party's
        // come from the intent extras.
        args.putString("username", Contact.userLoginBean.getUser().getRealname());
        args.putString("useravatar", Contact.userLoginBean.getUser().getPhoto());
        args.putString("custemorname", name);
        args.putString("custemoravatar", avatar);
        chatFragment.showTitleBar();
        chatFragment.setArguments(args);
        chatFragment.setChatFragmentHelper(new EaseChatFragment.EaseChatFragmentHelper() {
            @Override
            public void onSetMessageAttributes(EMMessage message) {

            }

            @Override
            public void onEnterToChatDetails() {

            }

            @Override
            public void onAvatarClick(String username) {

            }

            @Override
            public boolean onMessageBubbleClick(EMMessage message) {
                // Returning false leaves bubble clicks to the fragment's own handling.
                return false;
            }

            @Override
            public void onMessageBubbleLongClick(EMMessage message) {
                // Deletes the long-pressed message from the local conversation with easeId right
                // away, with no confirmation step.
                EMConversation conversation = EMChatManager.getInstance().getConversation(easeId);
                conversation.removeMessage(message.getMsgId());

            }

            @Override
            public boolean onExtendMenuItemClick(int itemId, View view) {
                return false;
            }

            @Override
            public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
                // Null means no custom row types, so only the fragment's standard rows are used.
                return null;
            }
        });
        // Added without a back-stack entry, so Back leaves the activity rather than removing the
        // fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.container,chatFragment).commit();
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
    public void OnReceive(String requestname, String response) {
        super.OnReceive(requestname, response);
        if (requestname.equals("easemob/user")) {
            UserViewBean doctorBean = JSONObject.parseObject(response, UserViewBean.class);
            // Comparing from the literal keeps a null status from throwing. The profile is
            // replaced only on status "1", so a failed reply keeps the placeholder.
            if("1".equals(doctorBean.getStatus())){
                Tools.setUser(doctorBean.user);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // 保证只有一个聊天页面
        String username = intent.getStringExtra("userId");
        // The same user keeps this screen, and its extras are not re-read. A different user
        // finishes this instance and starts a fresh one with the new intent, so only one chat
        // screen stays open.
        if (easeId.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }

    }
}
