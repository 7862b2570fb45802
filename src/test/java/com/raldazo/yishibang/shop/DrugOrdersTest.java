/*
 * Tests the drug order list and the favourite drugs list, both RecyclerView tabs inside fragments.
 * open starts the screen, finds the fragment of the given class, keeps its list and refresh view
 * in rv and x, and waits for the row count. Each order card holds its own ListView of items, which
 * item reaches. The tests change order states with taps, then check both the stub server's records
 * and the redrawn rows.
 */
package com.raldazo.yishibang.shop;

import static com.raldazo.yishibang.TestSupport.next;
import static com.raldazo.yishibang.TestSupport.text;
import static com.raldazo.yishibang.TestSupport.*;
import static com.raldazo.yishibang.shop.ShopFixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.TestSupport;
import com.raldazo.yishibang.activity.CDrugIndentInfoActivity;
import com.raldazo.yishibang.activity.CDrugInfoActivity;
import com.raldazo.yishibang.activity.DrugInfo_Activity;
import com.raldazo.yishibang.activity.MyCollect_Activity;
import com.raldazo.yishibang.activity.MyIntend_Activity;
import com.raldazo.yishibang.activity.WebZyH5Activity;
import com.raldazo.yishibang.fragment.CollectDrug_Fragment;
import com.raldazo.yishibang.fragment.MyDrugIntend_Fragment;
import com.renlera.utils.Contact;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiServer;

/** My drug orders (cancel, receive, confirm a prescribed order) and my favourite drugs. */
@RunWith(RobolectricTestRunner.class)
public class DrugOrdersTest {

    private ApiServer server;
    private ApiServer.User user;
    private Activity a;
    private RecyclerView rv;
    private XRefreshView x;

    @Before
    public void setUp() {
        server = TestSupport.server();
        user = TestSupport.login();
    }

    /**
     * Runs after setup, when the fragments exist. If no fragment matches, rv stays null and the
     * wait below throws.
     */
    private void open(Class<? extends Activity> screen, Class<?> tab, int rows) {
        a = Robolectric.buildActivity(screen).setup().get();
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                rv = (RecyclerView) f.getView().findViewById(R.id.rv_content);
                x = (XRefreshView) f.getView().findViewById(R.id.xRefreshView);
            }
        }
        idleUntil(() -> rv.getAdapter().getItemCount() == rows);
    }

    /** The first item row of order card i. */
    private View item(int i) {
        // Each order card holds a nested ListView, and this returns that card's first item row.
        return row((ListView) row(rv, i).findViewById(R.id.listView), 0);
    }

    @Test
    public void unpaidOrderIsCancelledAndDeliveredOneReceived() throws Exception {
        // Eleven orders in all: the first page shows 10, and loading more brings the 11th.
        for (int i = 0; i < 9; i++) {
            server.shop.addOrder(user, 108, 1);
        }
        JSONObject unpaid = server.shop.addOrder(user, 102, 1);
        JSONObject sent = server.shop.addOrder(user, 105, 2);
        // Marked paid and then shipped, so the card shows the receive button.
        server.shop.markPaid(user, sent.getIntValue("id"));
        server.shop.ship(user, sent.getIntValue("id"));
        // Rows are newest first, so the shipped order is row 0 and the unpaid one is row 1.
        open(MyIntend_Activity.class, MyDrugIntend_Fragment.class, 10);
        loadMore(x);
        idleUntil(() -> rv.getAdapter().getItemCount() == 11);
        assertEquals("配送中", text(row(rv, 0), R.id.tv_state));
        View receive = item(0);
        assertEquals("确认收货", text(receive, R.id.pay));
        tap(receive.findViewById(R.id.pay));
        awaitToast("已确认收货");
        // Receiving sets the server state to 1, and row 0 later reads as finished.
        assertEquals(1, sent.getIntValue("state"));

        View cancel = item(1);
        assertEquals("立即支付", text(cancel, R.id.pay));
        assertEquals(View.VISIBLE, cancel.findViewById(R.id.btnCancel).getVisibility());
        tap(cancel.findViewById(R.id.btnCancel));
        awaitToast("订单已取消");
        // Cancelling sets the state to -1, and row 1 redraws as cancelled with its pay button
        // gone.
        assertEquals(-1, unpaid.getIntValue("state"));
        idleUntil(() -> "已取消".equals(text(row(rv, 1), R.id.tv_state)));
        assertEquals(View.GONE, item(1).findViewById(R.id.pay).getVisibility());
        assertEquals("已完成", text(row(rv, 0), R.id.tv_state));
        // The list reloads to a single page of 10 rows, one fewer than the 11 loaded before.
        assertEquals(10, rv.getAdapter().getItemCount());
    }

    @Test
    public void prescribedOrderIsConfirmedWithAnAddress() {
        user.realname = "赵六";
        JSONObject home = home(server, user);
        // Two prescriptions. The earlier one is row 1 and carries the remark the confirm screen
        // shows.
        JSONObject rx = server.shop.prescribe(user, "张明", "饭后服用", new int[]{101, 104}, new int[]{2, 1}, "一日三次");
        server.shop.prescribe(user, "李华", "睡前服用", new int[]{109}, new int[]{1}, "外用");
        open(MyIntend_Activity.class, MyDrugIntend_Fragment.class, 2);
        View confirm = item(1);
        // Only fetched, which still fails if the newer card has no item row.
        item(0);
        assertEquals("确认订单", text(confirm, R.id.pay));
        tap(confirm.findViewById(R.id.pay));
        Intent i = next(a, CDrugIndentInfoActivity.class);
        assertEquals("饭后服用", i.getStringExtra("des"));
        // Besides the remark in the intent, the confirm tap stores the prescription id in the
        // shared field.
        assertEquals(rx.getIntValue("id"), Contact.drugIndentId);

        CDrugIndentInfoActivity c = start(i);
        // Waits until both the real name set above and the address block are shown.
        idleUntil(() -> "赵六".equals(text(c, R.id.tvUser)) && c.findViewById(R.id.rlMeInfo).getVisibility() == View.VISIBLE);
        assertEquals("张明", text(c, R.id.tvDoctor));
        // The count reads 2, the number of drug lines, though the quantities add up to 3. The
        // coupon takes the ¥57.00 total down to ¥52.00.
        assertEquals("共计2件商品", text(c, R.id.tvShopNum));
        assertEquals(" ¥57.00", text(c, R.id.tvShopMoney));
        assertEquals("饭后服用", text(c, R.id.tvText));
        pickCoupon(c, 2);
        assertEquals(" ¥52.00", text(c, R.id.tvShopMoney));
        click(c, R.id.rlCommit);
        // Waits until the commit has started a screen, then checks that it is this prescription's
        // pay page.
        idleUntil(() -> shadowOf(c).peekNextStartedActivity() != null);
        assertEquals(0, rx.getIntValue("state"));
        assertTrue(next(c, WebZyH5Activity.class).getStringExtra("url")
                .startsWith("http://api.example/productOrder/pay.jsp?id=" + rx.getIntValue("id")));
        // The prescription now holds an address equal to home and the discounted amount.
        assertEquals(home, rx.getJSONObject("address"));
        assertEquals(52.0, rx.getDoubleValue("amount"), 0.001);
        assertNull(server.doctors.unusedCoupon(user, "3"));
    }

    @Test
    public void favouriteDrugsOpenTheirPages() {
        // One doctor favourite is added too, but the drug tab lists only the two products.
        server.doctors.addFavorite(user, "商品收藏", "product", server.shop.product(109));
        server.doctors.addFavorite(user, "商品收藏", "product", server.shop.product(111));
        server.doctors.addFavoriteDoctor(user, 1);
        open(MyCollect_Activity.class, CollectDrug_Fragment.class, 2);
        assertEquals("六味地黄丸", text(row(rv, 0), R.id.tvName));
        tap(row(rv, 0));
        // Row 0 opens the detail page and sets the shared price to 28.0. Row 1 opens a different
        // drug screen, with id 109.
        assertEquals("六味地黄丸", next(a, CDrugInfoActivity.class).getStringExtra("title"));
        assertEquals(28.0, Contact.mMoney, 0.001);
        tap(row(rv, 1));
        assertEquals(109, next(a, DrugInfo_Activity.class).getIntExtra("id", 0));
    }
}
