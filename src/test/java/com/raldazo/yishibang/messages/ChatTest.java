/*
 * Drives the chat screen, the message centre's conversation list and the doctor message list under
 * Robolectric against the in-process API stub. The tests check that a chat first shows the name it
 * was opened with and then the peer's real name from the server. They also check that sending and
 * long-pressing change both the chat SDK's conversation and the on-screen list, and that a
 * conversation row opens a chat with the peer's id and name as extras. State passes between steps
 * through the SDK's conversation store and the static login bean, so each test signs in before any
 * chat is opened.
 */
package com.raldazo.yishibang.messages;

import static com.raldazo.yishibang.TestSupport.idleUntil;
import static com.raldazo.yishibang.TestSupport.server;
import static com.raldazo.yishibang.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.TestSupport;
import com.raldazo.yishibang.activity.ChatActivity;
import com.raldazo.yishibang.activity.DoctorMsgActivity;
import com.raldazo.yishibang.activity.LoginActivity;
import com.raldazo.yishibang.activity.MyMessageActivity;
import com.raldazo.yishibang.utils.Tools;
import com.renlera.utils.Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import apistub.ApiServer;
import apistub.MessageApi;

/** One-to-one chat and the two conversation lists. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** The first view of this class under root, or null. */
    private static <T extends View> T find(View root, Class<T> cls) {
        // Depth-first, pre-order search: the root is tested before its children, so the first
        // match in layout order wins, and a leaf that doesn't match yields null.
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds the extras a chat screen is opened with: the peer's chat id, the display name, and an
     * empty avatar string.
     */
    private static Intent chatIntent(String userId, String name) {
        return new Intent().putExtra("userId", userId).putExtra("name", name).putExtra("avatar", "");
    }

    @Test
    public void chatFetchesPeerSendsTextAndListsConversation() {
        String phone = TestSupport.newPhone();
        // The patient gets a real name so that the test can later find it attached to the outgoing
        // message as the nick attribute.
        server().createUser(phone, "pw").realname = "王患者";
        // Clearing the static login bean first makes the wait below observe this sign-in rather
        // than one left over from an earlier test.
        Contact.userLoginBean = null;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etPhone, phone);
        type(login, R.id.etPwd, "pw");
        TestSupport.click(login, R.id.btnLogin);
        // Sign-in completes asynchronously, so the chat is only opened once the login bean is set.
        idleUntil(() -> Contact.userLoginBean != null);
        ApiServer.User doctor = server().createUser(TestSupport.newPhone(), "pw");
        doctor.realname = "李大夫";
        // The stub derives the doctor's chat id from the user record; the same id keys the SDK
        // conversation and the Tools.getUsers lookup.
        String peer = MessageApi.chatId(doctor);

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatIntent(peer, "李医生")).setup().get();
        View root = chat.findViewById(R.id.container);
        // Right after setup the looked-up peer carries the name passed in the intent; the server's
        // real name replaces it only after the fetch below.
        assertEquals("李医生", Tools.getUsers(peer).getRealname());
        // Advances the main looper's clock by 200 ms, so work posted with a delay at setup runs
        // before polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        idleUntil(() -> "李大夫".equals(Tools.getUsers(peer).getRealname()));

        // The first EditText and first Button in view order are taken as the input field and the
        // send button.
        find(root, EditText.class).setText("您好，医生");
        find(root, Button.class).performClick();
        EMConversation conversation = EMChatManager.getInstance().getConversation(peer);
        // Exactly one message, and no wait is needed: the send reaches the SDK conversation before
        // performClick returns.
        assertEquals(1, conversation.getMsgCount());
        EMMessage sent = conversation.getLastMessage();
        assertEquals("您好，医生", sent.getText());
        assertEquals("王患者", sent.getStringAttribute("nick", null));
        // The chat's own list shows the sent message at once, so its adapter count matches the
        // conversation's.
        assertEquals(1, find(root, ListView.class).getAdapter().getCount());

        MyMessageActivity centre = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        // The conversation list is the first RecyclerView inside the centre's view pager.
        RecyclerView list = find(centre.findViewById(R.id.viewpager), RecyclerView.class);
        // Rows bind asynchronously, so the test waits for one laid-out child before reading it.
        idleUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        // The row is expected to show the doctor's fetched real name, not the name the chat was
        // opened with, and the last message text.
        assertEquals("李大夫", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("您好，医生", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
        row.performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(peer, next.getStringExtra("userId"));
        assertEquals("李大夫", next.getStringExtra("name"));
    }

    @Test
    public void longPressRemovesMessage() {
        TestSupport.login();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatIntent("user-lp", "张医生")).setup().get();
        View root = chat.findViewById(R.id.container);
        find(root, EditText.class).setText("第一句");
        find(root, Button.class).performClick();
        ListView messages = find(root, ListView.class);
        // populateItems lays out the rows so that getChildAt(0) is not null when the long-press
        // listener is called directly for position 0.
        shadowOf(messages).populateItems();
        messages.getOnItemLongClickListener().onItemLongClick(messages, messages.getChildAt(0), 0, 0);
        // The long press removes the message from both the SDK conversation and the adapter.
        assertEquals(0, EMChatManager.getInstance().getConversation("user-lp").getMsgCount());
        assertEquals(0, messages.getAdapter().getCount());
    }

    @Test
    public void conversationListOpensChat() {
        TestSupport.login();
        // A message sent straight through the SDK, with no chat screen open, is enough for the
        // doctor message list to show one row.
        EMChatManager.getInstance().sendMessage(EMMessage.createTxtSendMessage("复诊时间？", "user-dm"));
        DoctorMsgActivity a = Robolectric.buildActivity(DoctorMsgActivity.class).setup().get();
        ListView list = find(a.findViewById(R.id.viewPager), ListView.class);
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("user-dm", next.getStringExtra("userId"));
        // user-dm has no user record on the stub, and the name extra is expected to equal the id
        // itself.
        assertEquals("user-dm", next.getStringExtra("name"));
    }
}
