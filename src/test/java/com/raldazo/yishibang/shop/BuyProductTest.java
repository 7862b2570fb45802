/*
 * Tests buying one drug from its detail page through the order screen to the payment web page,
 * against the stub server. buy sets the shared price, opens the detail page and starts the order
 * screen that page launches. placed submits the order, waits for the screen to finish and matches
 * the pay URL against the newest server order. Tests seed addresses first when the order needs
 * one, and the last test clears the shared login to reach the login prompt.
 */
package com.raldazo.yishibang.shop;

import static com.raldazo.yishibang.TestSupport.next;
import static com.raldazo.yishibang.TestSupport.text;
import static com.raldazo.yishibang.TestSupport.*;
import static com.raldazo.yishibang.shop.ShopFixtures.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.TestSupport;
import com.raldazo.yishibang.activity.CDrugInfoActivity;
import com.raldazo.yishibang.activity.Indent_Activity;
import com.raldazo.yishibang.activity.LoginActivity;
import com.raldazo.yishibang.activity.MyAddress_Activity;
import com.raldazo.yishibang.activity.WebZyH5Activity;
import com.renlera.utils.Contact;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import apistub.ApiServer;

/** Buying one over-the-counter drug from its page: address, quantity, coupon, order, pay page. */
@RunWith(RobolectricTestRunner.class)
public class BuyProductTest {

    private ApiServer server;
    private ApiServer.User user;

    @Before
    public void setUp() {
        server = TestSupport.server();
        user = TestSupport.login();
    }

    /** The drug page as the pharmacy opens it, then 立即购买. */
    private Indent_Activity buy() {
        // The page intent carries no price, and the shown ¥18.00 matches this shared value, so it
        // must be set before the page starts.
        Contact.mMoney = 18.0;
        Intent page = new Intent(RuntimeEnvironment.getApplication(), CDrugInfoActivity.class)
                .putExtra("id", 102).putExtra("img", "").putExtra("title", "布洛芬缓释胶囊")
                .putExtra("url", "http://api.shop.example/product/view.jsp?id=102");
        CDrugInfoActivity d = start(page);
        assertEquals("¥18.00", text(d, R.id.tvPrice));
        click(d, R.id.btnBuy);
        return start(next(d, Indent_Activity.class));
    }

    /**
     * The server appends orders, so the last one in the list is the order just placed. Its id must
     * appear in the pay URL, followed by more parameters.
     */
    private JSONObject placed(Activity indent) {
        click(indent, R.id.rl_commit);
        // Waits until the order screen is finishing before taking the pay page intent it started.
        idleUntil(indent::isFinishing);
        String url = next(indent, WebZyH5Activity.class).getStringExtra("url");
        List<JSONObject> orders = server.shop.orders(user);
        JSONObject o = orders.get(orders.size() - 1);
        assertTrue(url, url.contains("productOrder/pay.jsp?id=" + o.getIntValue("id") + "&"));
        return o;
    }

    @Test
    public void buyNowWithDefaultAddressAndTwoPieces() {
        // Two addresses are seeded, and the order must end up with home's id, not office's.
        JSONObject home = home(server, user);
        office(server, user);
        Indent_Activity o = buy();
        idleUntil(() -> o.findViewById(R.id.rlMeInfo).getVisibility() == View.VISIBLE);
        assertEquals("李四", text(o, R.id.tv_name));
        assertEquals("布洛芬缓释胶囊", text(o, R.id.tv_title));
        // Quantity trace: add gives 2 and 2 × 18 = ¥36.00. Two removes stop at 1, not 0. A last
        // add sets 2 again for the order.
        click(o, R.id.btnAdd);
        assertEquals("2", text(o, R.id.tv_num));
        assertEquals("¥36.00", text(o, R.id.tv_xiaoJi));
        click(o, R.id.btnDelete);
        click(o, R.id.btnDelete);
        assertEquals("1", text(o, R.id.tv_num));
        click(o, R.id.btnAdd);

        JSONObject order = placed(o);
        assertEquals(0, order.getIntValue("state"));
        assertEquals(2, order.getIntValue("productSize"));
        // Amount and piece count match the totals the screen last showed.
        assertEquals(36.0, order.getDoubleValue("amount"), 0.001);
        assertEquals(home.getIntValue("id"), order.getJSONObject("address").getIntValue("id"));
    }

    @Test
    public void couponLowersTheTotalAndIsUsedUp() {
        home(server, user);
        Indent_Activity o = buy();
        idleUntil(() -> o.findViewById(R.id.rlMeInfo).getVisibility() == View.VISIBLE);
        // The coupon request carries the order total of 18.00 as money, and after the pick the
        // total falls to ¥13.00.
        assertEquals("18.00", pickCoupon(o, 2).getStringExtra("money"));
        assertEquals("¥13.00", text(o, R.id.tv_fukuan));

        JSONObject order = placed(o);
        assertEquals(13.0, order.getDoubleValue("amount"), 0.001);
        // The coupon looked up by "3" is no longer unused, so placing the order used it up.
        assertNull(server.doctors.unusedCoupon(user, "3"));
    }

    @Test
    public void addressIsPickedFromTheListAndComesBack() {
        home(server, user);
        JSONObject office = office(server, user);
        Indent_Activity o = buy();
        // From the order screen the address list opens in code 1, the picking mode.
        click(o, R.id.tv_userContent);
        Intent list = next(o, MyAddress_Activity.class);
        assertEquals(1, list.getIntExtra("code", 0));
        MyAddress_Activity m = start(list);
        ListView lv = (ListView) m.findViewById(R.id.lv_address);
        idleUntil(() -> count(lv) == 2);
        // Tapping the second row returns the address by starting a fresh order screen, not by a
        // result.
        tap(row(lv, 1).findViewById(R.id.rlAddress));
        Indent_Activity back = start(next(m, Indent_Activity.class));
        assertEquals(View.VISIBLE, back.findViewById(R.id.rlMeInfo).getVisibility());
        assertEquals("地址 :北京市-北京市-海淀区-中关村1号", text(back, R.id.tv_address));
        JSONObject order = placed(back);
        assertEquals(office.getIntValue("id"), order.getJSONObject("address").getIntValue("id"));
    }

    @Test
    public void orderNeedsAnAddressAndALogin() {
        Indent_Activity o = buy();
        // No address is seeded, so commit is refused with a toast.
        click(o, R.id.rl_commit);
        awaitToast("请去添加地址");
        // With the shared login cleared, the buy tap sends to the login screen. This page intent
        // carries money in place of img and url.
        Contact.userLoginBean = null;
        CDrugInfoActivity d = start(new Intent(RuntimeEnvironment.getApplication(), CDrugInfoActivity.class)
                .putExtra("id", 102).putExtra("title", "布洛芬缓释胶囊").putExtra("money", 18.0));
        click(d, R.id.btnBuy);
        awaitToast("请先登录");
        next(d, LoginActivity.class);
    }
}
