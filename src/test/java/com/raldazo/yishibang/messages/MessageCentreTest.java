/*
 * Checks the message centre: with two unread notifications it shows a badge with their count and
 * the newest message text. Tapping the summary opens the system and order list and clears the
 * unread count on the stub, and a freshly opened centre then hides the badge.
 */
package com.raldazo.yishibang.messages;

import static com.raldazo.yishibang.TestSupport.text;
import static com.raldazo.yishibang.TestSupport.click;
import static com.raldazo.yishibang.TestSupport.idleUntil;
import static com.raldazo.yishibang.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.TestSupport;
import com.raldazo.yishibang.activity.MyMessageActivity;
import com.raldazo.yishibang.activity.SystemAndOrderMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiServer;

/** The message centre: the unread badge, the latest system/order message, the reset. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    private static MyMessageActivity open() {
        return Robolectric.buildActivity(MyMessageActivity.class).setup().get();
    }

    @Test
    public void badgeAndLatestMessageThenTapResetsAndOpensList() {
        ApiServer.User u = TestSupport.login();
        // Notifications are added oldest first, so the second one's content, "欢迎使用", is the one
        // the centre should show as latest.
        server().messages.notify(u, "订单消息", "发货", "您的订单已发货");
        server().messages.notify(u, "系统消息", "欢迎", "欢迎使用");
        MyMessageActivity a = open();
        // The badge and the latest text arrive from an asynchronous request, so both are polled
        // together.
        idleUntil(() -> a.findViewById(R.id.tvMsgNum).getVisibility() == View.VISIBLE
                && text(a, R.id.tvMsg).equals("欢迎使用"));
        assertEquals("2", text(a, R.id.tvMsgNum));

        click(a, R.id.rlContent);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SystemAndOrderMessageActivity.class.getName(), next.getComponent().getClassName());
        // The reset is a server call made after the tap; waiting on the stub's unread count
        // confirms that it reached the server.
        idleUntil(() -> server().messages.unreadCount(u) == 0);

        // after the reset, the centre shows no badge
        MyMessageActivity again = open();
        idleUntil(() -> text(again, R.id.tvMsg).equals("欢迎使用"));
        assertEquals(View.GONE, again.findViewById(R.id.tvMsgNum).getVisibility());
    }
}
