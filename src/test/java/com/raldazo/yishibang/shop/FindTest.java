/*
 * Drives the search screen against the ApiServer from TestSupport.server. It checks that each
 * search mode fills its own suggestion grid, that a search opens the matching list screen with the
 * typed text, and that drug searches build a history that can be reopened and cleared.
 */
package com.raldazo.yishibang.shop;

import static com.raldazo.yishibang.TestSupport.next;
import static com.raldazo.yishibang.TestSupport.*;
import static com.raldazo.yishibang.shop.ShopFixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.TestSupport;
import com.raldazo.yishibang.activity.Find_Activity;
import com.raldazo.yishibang.activity.PharmacyHome_Activity;
import com.raldazo.yishibang.activity.Physician_Activity;
import com.renlera.utils.Contact;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search screen: suggestions, searching doctors or drugs, the history. */
@RunWith(RobolectricTestRunner.class)
public class FindTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // The drug test expects this shared city value to appear on the screen, so it must be set
        // before any screen is built.
        Contact.CurCity = "无锡市";
    }

    /**
     * The type extra picks the mode, as the two tests assert: 2 fills the drug grid and hides the
     * disease block, and 1 fills the disease grid and hides the drug block.
     */
    private static Find_Activity open(int type) {
        return Robolectric.buildActivity(Find_Activity.class, new Intent().putExtra("type", type)).setup().get();
    }

    @Test
    public void drugSearchOpensPharmacyAndKeepsHistory() {
        Find_Activity a = open(2);
        GridView drugs = (GridView) a.findViewById(R.id.sgvEnd);
        idleUntil(() -> count(drugs) == 10);
        assertEquals("阿莫西林胶囊", ((TextView) row(drugs, 0)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.llJibing).getVisibility());
        assertEquals("无锡市", ((TextView) a.findViewById(R.id.tvCity)).getText().toString());

        // An empty query may only toast; nothing may be started.
        click(a, R.id.tvFind);
        awaitToast("请输入想要搜索的内容");
        assertNull(shadowOf(a).getNextStartedActivity());

        type(a, R.id.et_find, "布洛芬");
        click(a, R.id.tvFind);
        assertEquals("布洛芬", next(a, PharmacyHome_Activity.class).getStringExtra("findString"));
        type(a, R.id.et_find, "胶囊");
        // The icon beside the field searches too, which brings the history to two rows.
        click(a, R.id.iv_selector);
        next(a, PharmacyHome_Activity.class);
        ListView history = (ListView) a.findViewById(R.id.listView);
        assertEquals(2, count(history));

        // Row 0 holds the first query, not the latest, so the history lists queries oldest first.
        tapItem(history, 0);
        assertEquals("布洛芬", next(a, PharmacyHome_Activity.class).getStringExtra("findString"));
        click(a, R.id.tvClear);
        assertEquals(0, count(history));
    }

    @Test
    public void doctorSearchOpensDoctorList() {
        Find_Activity a = open(1);
        GridView diseases = (GridView) a.findViewById(R.id.sgvTop);
        idleUntil(() -> count(diseases) > 0);
        assertEquals(View.GONE, a.findViewById(R.id.llYaopin).getVisibility());
        type(a, R.id.et_find, "胃炎");
        click(a, R.id.tvFind);
        assertEquals("胃炎", next(a, Physician_Activity.class).getStringExtra("findString"));
    }
}
