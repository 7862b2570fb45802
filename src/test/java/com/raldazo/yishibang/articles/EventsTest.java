/*
 * Checks the event list screen against the ApiServer's events. The first test waits for a first
 * page of 10 rows, opens the newest event's web page and shares it through the dialog behind the
 * share icon. The second test scrolls to the end to load the next page, which is short, with 3
 * rows, for a total of 13. It then shows that a further load after a drag adds nothing, and that a
 * pull-to-refresh brings the list back to 10 rows.
 */
package com.raldazo.yishibang.articles;

import static com.raldazo.yishibang.TestSupport.click;
import static com.raldazo.yishibang.TestSupport.idleUntil;
import static com.raldazo.yishibang.TestSupport.server;
import static com.raldazo.yishibang.articles.Screens.count;
import static com.raldazo.yishibang.articles.Screens.drag;
import static com.raldazo.yishibang.articles.Screens.rows;
import static com.raldazo.yishibang.articles.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.activity.ActivityListAvtivity;
import com.raldazo.yishibang.activity.EventWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Events: pages of 10, newest first; an event's page, shared through the share box. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Test
    public void pagedListOpensAnEventToShare() {
        // Starts the server and sets its base URL before the activity is built, so the activity's
        // first request reaches the server.
        server();
        ActivityListAvtivity a = Robolectric.buildActivity(ActivityListAvtivity.class).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_content);
        idleUntil(() -> count(rv) == 10);
        assertEquals("夏季防暑健康宣传", rows(rv, R.id.tvEventTitle).get(0));

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = started(a, EventWebActivity.class);
        // The URL carries id 13, the event shown first, which is consistent with the newest-first
        // order.
        assertEquals("http://api.service.example/event/view.jsp?id=13", page.getStringExtra("url"));
        EventWebActivity web = Robolectric.buildActivity(EventWebActivity.class, page).setup().get();
        assertEquals("活动详情", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, web.findViewById(R.id.ivRight).getVisibility());
        click(web, R.id.ivRight);
        Dialog box = ShadowDialog.getLatestDialog();
        assertEquals("夏季防暑健康宣传", ((TextView) box.findViewById(R.id.tvShareTitle)).getText().toString());
        box.findViewById(R.id.tvShare).performClick();
        // The started intent wraps the real ACTION_SEND intent in EXTRA_INTENT, as a chooser does,
        // so the send intent is unwrapped before it is checked.
        Intent share = shadowOf(web).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("event/view.jsp?id=13"));
        // Tapping share must also dismiss the dialog.
        assertTrue(!box.isShowing());
    }

    @Test
    public void loadMoreAppendsTheShortLastPageThenStopsUntilRefresh() {
        server();
        ActivityListAvtivity a = Robolectric.buildActivity(ActivityListAvtivity.class).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_content);
        idleUntil(() -> count(rv) == 10);

        // Scrolling far past the end triggers load-more. The 600 ms idle lets delayed callbacks on
        // the main looper run before the reply is awaited.
        rv.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // 13 rows means the second page brought only 3 events, and the last one is checked on the
        // next line.
        idleUntil(() -> count(rv) == 13);
        assertEquals("春季义诊进社区", rows(rv, R.id.tvEventTitle).get(12));

        // After the short last page, this drag followed by another scroll to the end must leave
        // the count at 13.
        drag(a.findViewById(R.id.xRefreshView), 500, 100);
        rv.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(13, count(rv));

        // Scrolls back to the top first, so that the next drag, with its two values reversed
        // compared with the earlier one, acts as a pull-to-refresh on the list.
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(a.findViewById(R.id.xRefreshView), 100, 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The refresh replaces the 13 rows with the first page of 10 rather than adding to them.
        idleUntil(() -> count(rv) == 10);
    }
}
