/*
 * Helpers for the shop tests that drive views directly instead of sending touch events. They build
 * rows from an adapter the way the list would, and they perform clicks and then drain the main
 * looper so that posted work has run. They also fetch the latest popup, and they reach
 * XRefreshView's private listener, refresh method and flags by reflection to page, refresh or read
 * whether paging is on. The coupon and address helpers set up state that other screens read.
 */
package com.raldazo.yishibang.shop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.TestSupport;
import com.raldazo.yishibang.activity.MyCouponActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import apistub.ApiServer;

/** Small helpers of the shop screen tests. */
final class ShopFixtures {

    private ShopFixtures() {
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent i) {
        try {
            // Builds whatever activity the intent names, so that a recorded start can run as a
            // real screen. The cast relies on the caller's type parameter matching that class.
            return Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the screen's coupon field and picks this row of the three coupons the list shows. */
    static Intent pickCoupon(Activity screen, int i) {
        TestSupport.click(screen, R.id.tv_coupon);
        Intent pick = TestSupport.next(screen, MyCouponActivity.class);
        MyCouponActivity c = start(pick);
        ListView coupons = (ListView) c.findViewById(R.id.listView);
        TestSupport.idleUntil(() -> count(coupons) == 3);
        tapItem(coupons, i);
        // Hands the coupon screen's result back to the calling screen as RESULT_OK for the
        // recorded request, as if the started screen had finished.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        return pick;
    }

    /**
     * Saves an address for u through the server's shop API and returns what it gives back. home
     * and office differ in every field, so a test can tell which one a screen shows.
     */
    static JSONObject home(ApiServer s, ApiServer.User u) {
        return s.shop.addAddress(u, "李四", "13800000002", "江苏省", "无锡市", "滨湖区", "湖滨路2号", "214000");
    }

    static JSONObject office(ApiServer s, ApiServer.User u) {
        return s.shop.addAddress(u, "王五", "13800000001", "北京市", "北京市", "海淀区", "中关村1号", "100080");
    }

    /** Row i of a RecyclerView, bound afresh (as the list would draw it). */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView rv, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = rv.getAdapter();
        // A new holder is created on each call and never recycled, so the returned view is
        // detached from the RecyclerView and reflects only position i.
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(i));
        ad.bindViewHolder(h, i);
        return h.itemView;
    }

    /** Row i of a list, as the list would draw it. */
    static View row(AdapterView<?> lv, int i) {
        // A null convert view makes the adapter build a new row instead of reusing one.
        return lv.getAdapter().getView(i, null, lv);
    }

    static int count(AdapterView<?> lv) {
        Adapter a = lv.getAdapter();
        // A list with no adapter yet counts as empty, so idleUntil can poll it before any data
        // arrives.
        return a == null ? 0 : a.getCount();
    }

    static void tapItem(AdapterView<?> lv, int i) {
        // Position and id are both i. Idling afterwards runs whatever the listener posted to the
        // main thread before the caller asserts.
        lv.performItemClick(row(lv, i), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View v) {
        // performClick returns false when the view has no click listener. Failing here stops a
        // wrong view id from passing silently.
        if (!v.performClick()) {
            throw new AssertionError("no click listener");
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PopupWindow popup() {
        // Only the most recently shown popup is returned, so call this right after the click that
        // opens one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Pulls up for the next page, as the list's end does, and lets the screen's delay pass. */
    static void loadMore(XRefreshView x) throws ReflectiveOperationException {
        // The listener is private, so it is read by reflection and called with false, just as the
        // stub's own loadMore calls it.
        Field f = XRefreshView.class.getDeclaredField("listener");
        f.setAccessible(true);
        ((XRefreshView.XRefreshViewListener) f.get(x)).onLoadMore(false);
        // Advances the looper clock by 700 ms, so that tasks posted with up to that delay run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    /** Pulls down to refresh, as the list's top does, until the screen has handled the reply. */
    static void refresh(XRefreshView x) throws ReflectiveOperationException {
        Method m = XRefreshView.class.getDeclaredMethod("refresh");
        m.setAccessible(true);
        m.invoke(x);
        // Advances the clock by 1100 ms for delayed work, then polls the private refreshing flag,
        // which stopRefresh clears, until the screen has ended the refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Field f = XRefreshView.class.getDeclaredField("refreshing");
        f.setAccessible(true);
        TestSupport.idleUntil(() -> {
            try {
                return !f.getBoolean(x);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    static boolean canLoadMore(XRefreshView x) throws ReflectiveOperationException {
        Field f = XRefreshView.class.getDeclaredField("pullLoadEnable");
        f.setAccessible(true);
        // Reads the private flag that setPullLoadEnable writes; it starts out true.
        return f.getBoolean(x);
    }

    /** The view of a dialog showing this text. */
    static View withText(Dialog d, String s) {
        View v = find(d.getWindow().getDecorView(), s);
        assertNotNull("no view shows " + s, v);
        return v;
    }

    /**
     * Searches the view tree depth-first in child order and returns the first TextView whose text
     * equals s exactly, or null.
     */
    private static View find(View v, String s) {
        // contentEquals compares against the whole CharSequence, so styled text still matches.
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), s);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
