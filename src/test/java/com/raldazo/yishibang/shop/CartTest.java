/*
 * Tests the shopping cart screen against the stub server. Cart rows are seeded with addToCart,
 * then open starts the screen, sets a and lv, and waits for the expected row count. The tests then
 * tap rows and buttons through those fields. Ordering from the cart starts the order screen in
 * code 101, and placing the order removes the ordered rows from the server's cart.
 */
package com.raldazo.yishibang.shop;

import static com.raldazo.yishibang.TestSupport.next;
import static com.raldazo.yishibang.TestSupport.text;
import static com.raldazo.yishibang.TestSupport.*;
import static com.raldazo.yishibang.shop.ShopFixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.TestSupport;
import com.raldazo.yishibang.activity.Indent_Activity;
import com.raldazo.yishibang.activity.PharmacyHome_Activity;
import com.raldazo.yishibang.activity.ShoppingCardActivity;
import com.raldazo.yishibang.activity.WebZyH5Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apistub.ApiServer;

/** The cart: selecting rows, changing quantities, deleting, and ordering the selected rows. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    private ApiServer server;
    private ApiServer.User user;
    private ShoppingCardActivity a;
    private ListView lv;

    @Before
    public void setUp() {
        server = TestSupport.server();
        user = TestSupport.login();
    }

    /**
     * Must run after seeding, because the wait only ends once the server's rows are shown.
     */
    private void open(int rows) {
        a = Robolectric.buildActivity(ShoppingCardActivity.class).setup().get();
        lv = (ListView) a.findViewById(R.id.listView);
        idleUntil(() -> count(lv) == rows);
    }

    @Test
    public void selectedRowsAreOrderedFromTheCart() {
        JSONObject ibuprofen = server.shop.addToCart(user, 102, 2);
        JSONObject smecta = server.shop.addToCart(user, 105, 1);
        home(server, user);
        open(2);
        // Paying with no row selected is refused with a toast.
        click(a, R.id.btnPay);
        awaitToast("您还没有选择商品");

        // Selecting only the first row gives 2 × 18 = ¥36.00. The count reads 1, though that row
        // holds 2 pieces.
        tap(row(lv, 0));
        assertEquals("¥36.00", text(a, R.id.tvAll));
        assertEquals("共1件", text(a, R.id.tvNum));
        click(a, R.id.btnPay);
        Intent i = next(a, Indent_Activity.class);
        assertEquals(101, i.getIntExtra("code", 0));

        Indent_Activity o = start(i);
        assertEquals(1, count((ListView) o.findViewById(R.id.listView)));
        assertEquals("¥36.00", text(o, R.id.tv_xiaoJi));
        idleUntil(() -> o.findViewById(R.id.rlMeInfo).getVisibility() == View.VISIBLE);
        click(o, R.id.rl_commit);
        idleUntil(o::isFinishing);
        next(o, WebZyH5Activity.class);
        List<JSONObject> orders = server.shop.orders(user);
        JSONObject order = orders.get(orders.size() - 1);
        assertEquals(36.0, order.getDoubleValue("amount"), 0.001);
        // Only the ordered row leaves the cart, and the unselected one stays.
        assertEquals(1, server.shop.cart(user).size());
        assertEquals(smecta.getIntValue("id"), server.shop.cart(user).get(0).getIntValue("id"));
        assertTrue(!server.shop.cart(user).contains(ibuprofen));

        // The first row is still selected on the old cart screen, so paying again orders a row the
        // server no longer holds, and commit rejects it.
        click(a, R.id.btnPay);
        Indent_Activity again = start(next(a, Indent_Activity.class));
        idleUntil(() -> again.findViewById(R.id.rlMeInfo).getVisibility() == View.VISIBLE);
        click(again, R.id.rl_commit);
        awaitToast("购物车中没有该商品");
    }

    @Test
    public void editQuantitiesThenDeleteTwoRows() throws InterruptedException {
        server.shop.addToCart(user, 102, 2);
        JSONObject smecta = server.shop.addToCart(user, 105, 1);
        server.shop.addToCart(user, 108, 1);
        open(3);
        // Edit mode shows quantity buttons on each row, and the changes are confirmed with OK
        // below.
        click(a, R.id.tvEdit);
        View second = row(lv, 1);
        // Row 1 goes from 1 to 2. Row 0 starts at 2, and two removes leave it at 1 because it
        // stops there.
        tap(second.findViewById(R.id.btnAdd));
        tap(row(lv, 0).findViewById(R.id.btnDelete));
        tap(row(lv, 0).findViewById(R.id.btnDelete));
        click(a, R.id.tvOK);
        awaitToast("修改成功");
        assertEquals(1, server.shop.cart(user).get(0).getIntValue("quantity"));
        assertEquals(2, smecta.getIntValue("quantity"));

        // Rows 1 and 2 are selected, then deleted together in edit mode.
        tap(row(lv, 1));
        tap(row(lv, 2));
        click(a, R.id.tvEdit);
        click(a, R.id.btnDelete);
        // Both replies come back before the screen handles either, as they do together.
        for (int i = 0; i < 500 && server.shop.cart(user).size() > 1; i++) {
            Thread.sleep(10);
        }
        // The loop polls for up to 500 × 10 ms until the server keeps one row. The extra 300 ms
        // lets both replies come back before the toast is awaited.
        Thread.sleep(300);
        awaitToast("删除成功");
        assertEquals(1, server.shop.cart(user).size());
        // The delete restarts the cart screen once, and nothing else is started after it.
        next(a, ShoppingCardActivity.class);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void emptyCartSendsToThePharmacy() {
        // Nothing is seeded, so the empty view shows and the edit toggle stays hidden.
        a = Robolectric.buildActivity(ShoppingCardActivity.class).setup().get();
        idleUntil(() -> a.findViewById(R.id.rl_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.tvEdit).getVisibility());
        click(a, R.id.bt_insertAddress);
        next(a, PharmacyHome_Activity.class);
    }
}
