/*
 * Exercises the paged system and order notification screen and the older fragment list against the
 * stub's message store. Tests seed notifications through userWith and open the screen. They then
 * drive it with touch drags on the pull-to-refresh view: a downward drag at the top refreshes, and
 * an upward drag loads more. The assertions expect pages of ten, newest first, an empty view when
 * a reply is empty or refused, and rows that open a web page for the notification id kept in
 * lastId.
 */
package com.raldazo.yishibang.messages;

import static com.raldazo.yishibang.TestSupport.idleUntil;
import static com.raldazo.yishibang.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.TestSupport;
import com.raldazo.yishibang.activity.SystemAndOrderMessageActivity;
import com.raldazo.yishibang.fragment.SystemMsg_Fragment;
import com.renlera.activity.WebH5Activity;
import com.renlera.utils.Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import apistub.ApiServer;

/** The notification lists: paged system/order messages, and the older list with delete. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {

    /**
     * Set by userWith to the id the stub returned for the last notification, the newest; the URL
     * assertions end with it.
     */
    private int lastId;

    /** A user with n notifications; the newest (id lastId) has content "n" + n. */
    private ApiServer.User userWith(int n) {
        ApiServer.User u = TestSupport.login();
        // Odd i are system messages and even i order messages, so with n = 12 the newest (i = 12,
        // content "n12") is an order message, which is why the row tap expects that title.
        for (int i = 1; i <= n; i++) {
            lastId = server().messages.notify(u, i % 2 == 0 ? "订单消息" : "系统消息", "标题" + i, "n" + i);
        }
        return u;
    }

    /**
     * The view holder is null unless the row at that position is laid out, so callers scroll to
     * the position first.
     */
    private static String rowText(RecyclerView rv, int pos) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        return ((TextView) h.itemView.findViewById(R.id.tvMsg)).getText().toString();
    }

    /**
     * Synthesises a vertical drag at x = 50: down at fromY, a move halfway, a move to toY, then
     * up, 50 ms apart; 100 to 500 pulls down, 500 to 100 pushes up.
     */
    private static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void pagesLoadMoreRefreshAndRowOpensPage() {
        userWith(12);
        SystemAndOrderMessageActivity a = Robolectric.buildActivity(SystemAndOrderMessageActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_content);
        // The first page holds ten of the twelve notifications, newest first, so position 0 is
        // "n12".
        idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, a.findViewById(R.id.tvNull).getVisibility());
        assertEquals("n12", rowText(rv, 0));

        // Scrolling far past the end reaches the bottom and starts the next page; the 600 ms idle
        // lets any delayed work before that request run.
        rv.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The second page appends the remaining two, taking the count to 12 with the oldest, "n1",
        // at position 11.
        idleUntil(() -> rv.getAdapter().getItemCount() == 12);
        rv.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("n1", rowText(rv, 11));

        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Pulling down from the top refreshes, which replaces the twelve rows with a fresh first
        // page of ten.
        drag(a.findViewById(R.id.xRefreshView), 100, 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        idleUntil(() -> rv.getAdapter().getItemCount() == 10);

        // Row 0 is notification 12, an order message, hence the title "订单消息" and the URL ending in
        // lastId.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebH5Activity.class.getName(), web.getComponent().getClassName());
        assertEquals("订单消息", web.getStringExtra("title"));
        assertEquals("http://api.messages.example/notification/view.jsp?id=" + lastId, web.getStringExtra("url"));
    }

    @Test
    public void shortPageEndsLoadMoreUntilRefresh() {
        ApiServer.User u = userWith(3);
        SystemAndOrderMessageActivity a = Robolectric.buildActivity(SystemAndOrderMessageActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_content);
        idleUntil(() -> rv.getAdapter().getItemCount() == 3);
        // After a first page shorter than ten, the screen is expected to stop loading more: the
        // twelve notifications added here must not appear on an upward drag.
        for (int i = 0; i < 12; i++) {
            server().messages.notify(u, "系统消息", "新", "new" + i);
        }
        drag(a.findViewById(R.id.xRefreshView), 500, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, rv.getAdapter().getItemCount());
        // Only a refresh picks them up, and the fresh first page starts with the newest added,
        // "new11".
        drag(a.findViewById(R.id.xRefreshView), 100, 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("new11", rowText(rv, 0));
    }

    @Test
    public void emptyReplyLeavesNothingThereShown() {
        userWith(0);
        SystemAndOrderMessageActivity a = Robolectric.buildActivity(SystemAndOrderMessageActivity.class).setup().get();
        // Waiting for the latest dialog to close gives the empty reply time to be handled before
        // the empty view is checked.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvNull).getVisibility());
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_content)).getAdapter().getItemCount());
    }

    @Test
    public void refusedRefreshClearsListAndShowsNothingThere() {
        userWith(3);
        SystemAndOrderMessageActivity a = Robolectric.buildActivity(SystemAndOrderMessageActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_content);
        idleUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, a.findViewById(R.id.tvNull).getVisibility());
        // Revoking the token makes the next request be refused; the refresh is then expected to
        // clear the three rows and show the empty view.
        server().revokeToken(Contact.userLoginBean.getAccessToken().getAccessToken());
        drag(a.findViewById(R.id.xRefreshView), 100, 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        idleUntil(() -> a.findViewById(R.id.tvNull).getVisibility() == View.VISIBLE);
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void olderListShowsNotificationsDeletesRowAndOpensPage() {
        ApiServer.User u = userWith(2);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and builds its views at once, so the list can be looked
        // up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SystemMsg_Fragment()).commitNow();
        ListView list = (ListView) host.findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter().getCount() == 2);
        // populateItems lays out the rows, so row 0 is notification 2, the newest, with title
        // "标题2".
        shadowOf(list).populateItems();
        View row = list.getChildAt(0);
        row.findViewById(R.id.rlContent).performClick();
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals("标题2", web.getStringExtra("title"));
        assertEquals("http://api.clinic.example/notification/view.jsp?id=" + lastId, web.getStringExtra("url"));

        // The delete takes the row off the list, while the stub's unread count stays at 2, so
        // deleting here does not mark anything read.
        row.findViewById(R.id.tv_delete).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(2, server().messages.unreadCount(u));
    }
}
