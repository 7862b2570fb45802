/*
 * Walks the purchase path from a doctor's profile through the confirm screens and the coupon
 * picker to the saved order, then checks the stub's order and coupon records. Each screen is built
 * from the intent the one before it started, so a single test drives several activities in turn.
 * The coupon step builds MyCouponActivity with the request intent and hands its result back to the
 * order screen with receiveResult.
 */
package com.raldazo.yishibang.doctors;

import static com.raldazo.yishibang.TestSupport.next;
import static com.raldazo.yishibang.TestSupport.text;
import static com.raldazo.yishibang.TestSupport.awaitToast;
import static com.raldazo.yishibang.TestSupport.click;
import static com.raldazo.yishibang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.TestSupport;
import com.raldazo.yishibang.activity.ConfirmAnOrder_Acitvity;
import com.raldazo.yishibang.activity.HomeDoctorConfirmOrder;
import com.raldazo.yishibang.activity.LoginActivity;
import com.raldazo.yishibang.activity.MyCouponActivity;
import com.raldazo.yishibang.activity.PersonWebInfo;
import com.raldazo.yishibang.activity.WebZyH5Activity;
import com.renlera.utils.Contact;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import apistub.ApiServer;

/** Buying a doctor's consultation or monthly service, with or without a coupon. */
@RunWith(RobolectricTestRunner.class)
public class DoctorOrdersTest {

    /**
     * Seeded and read through its doctors store; setUp logs a user in first.
     */
    private ApiServer server;
    private ApiServer.User user;

    @Before
    public void setUp() {
        server = TestSupport.server();
        user = TestSupport.login();
    }

    /** The extras a doctor row (Physician_Adapter) gives the profile. */
    static Intent profile(int id) {
        // Only id and url depend on the argument, so every profile shows the same name, department
        // and hospital whatever doctor id is passed.
        return new Intent().putExtra("id", id).putExtra("url", "http://api.app.example/doctor/view?id=" + id)
                .putExtra("title", "王芳").putExtra("img", "").putExtra("jobTitle", "主治医师").putExtra("orderSize", 79)
                .putExtra("descriptionName", "儿科").putExtra("description", "小儿哮喘").putExtra("hospital", "市妇幼保健院");
    }

    /** Opens the coupon picker as the order screen asks, picks coupon row i and returns its result. */
    private Intent pickCoupon(Intent request, int row, String refusal) {
        // The request carries the order amount as the "money" extra, which the refusal case
        // depends on.
        MyCouponActivity c = Robolectric.buildActivity(MyCouponActivity.class, request).setup().get();
        ListView list = (ListView) c.findViewById(R.id.listView);
        // The user has three coupons, and both the list and the count text must show them.
        idleUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("可用券3张", text(c, R.id.tvDisCountCoupon));
        // With a refusal message, row 0 is tapped first and must leave the picker open with that
        // toast.
        if (refusal != null) {
            list.performItemClick(null, 0, 0);
            awaitToast(refusal);
            assertFalse(c.isFinishing());
        }
        list.performItemClick(null, row, row);
        // An accepted row finishes the picker with RESULT_OK, and its result intent is what the
        // order screen receives.
        assertTrue(c.isFinishing());
        ShadowActivity sc = shadowOf(c);
        assertEquals(Activity.RESULT_OK, sc.getResultCode());
        return sc.getResultIntent();
    }

    private JSONObject onlyOrder() {
        // Fails unless the test placed exactly one order.
        List<JSONObject> orders = server.doctors.orders(user);
        assertEquals(1, orders.size());
        return orders.get(0);
    }

    @Test
    public void profileBuysConsultationAsUnpaidOrder() {
        // The profile's web view loads the url extra.
        PersonWebInfo p = Robolectric.buildActivity(PersonWebInfo.class, profile(3)).setup().get();
        assertEquals("http://api.app.example/doctor/view?id=3", shadowOf((WebView) p.findViewById(R.id.webView)).getLastLoadedUrl());
        click(p, R.id.btnConsult);
        Intent order = next(p, ConfirmAnOrder_Acitvity.class);
        ConfirmAnOrder_Acitvity a = Robolectric.buildActivity(ConfirmAnOrder_Acitvity.class, order).setup().get();
        assertEquals("王芳", text(a, R.id.tvName));
        idleUntil(() -> text(a, R.id.tvPrice).equals("¥40.0/次"));
        click(a, R.id.btnPay);
        // Waiting for the screen to finish means the save reply has come back before the stub is
        // read.
        idleUntil(a::isFinishing);
        JSONObject saved = onlyOrder();
        // State 0 is an unpaid order, and the pay page is then opened for its id.
        assertEquals(0, saved.getIntValue("state"));
        assertEquals(40.0, saved.getDoubleValue("amount"), 0);
        Intent pay = next(a, WebZyH5Activity.class);
        assertEquals("http://api.app.example/doctorServiceOrder/pay.jsp?id=" + saved.getIntValue("id"), pay.getStringExtra("url"));
    }

    @Test
    public void profileNeedsLoginAndTakesTheIdFromTheUrl() {
        // Logged out and given only a url, the profile must refuse the monthly button and send the
        // user to login.
        Contact.userLoginBean = null;
        Intent fromDisease = new Intent().putExtra("url", "http://api.medapp.example/doctor/view.jsp?id=5");
        PersonWebInfo p = Robolectric.buildActivity(PersonWebInfo.class, fromDisease).setup().get();
        click(p, R.id.btnMonth);
        awaitToast("请先登录");
        next(p, LoginActivity.class);
        // Logs in again while the same profile stays open; the next tap goes through, and the
        // doctor id 5 is taken from the url's id parameter, since no id extra was passed.
        TestSupport.login();
        click(p, R.id.btnMonth);
        assertEquals(5, next(p, HomeDoctorConfirmOrder.class).getIntExtra("id", 0));
    }

    @Test
    public void monthlyServiceWithCouponLowersTheOrder() {
        // as the renew button of a row in my doctors sends it
        Intent renew = profile(3).putExtra("type", "在线问诊");
        // Without a url extra, the screen has to take the doctor from the id extra.
        renew.removeExtra("url");
        HomeDoctorConfirmOrder a = Robolectric.buildActivity(HomeDoctorConfirmOrder.class, renew).setup().get();
        assertEquals("市妇幼保健院", text(a, R.id.tvFrom));
        idleUntil(() -> text(a, R.id.tvDanJia).equals("¥200.0/月"));
        // The subtotal 2400.00 is the 200.0 monthly price times the 12 months the saved order
        // records.
        assertEquals("¥2400.00", text(a, R.id.tvSubtotal).trim());
        click(a, R.id.tv_coupon);
        Intent request = next(a, MyCouponActivity.class);
        // The picker gets the subtotal as text with two decimals.
        assertEquals("2400.00", request.getStringExtra("money"));
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, pickCoupon(request, 1, null));
        // The coupon at row 1 takes 50 off, so 2400.00 minus 50 leaves 2350.00 to pay, while the
        // subtotal stays the same.
        assertEquals("满500减50", text(a, R.id.tv_coupon));
        assertEquals("实付款: ¥2350.00", text(a, R.id.tvActual));
        assertEquals("¥2400.00", text(a, R.id.tvSubtotal).trim());
        click(a, R.id.btnPay);
        Intent pay = next(a, WebZyH5Activity.class);
        JSONObject saved = onlyOrder();
        assertEquals(2350.0, saved.getDoubleValue("amount"), 0);
        assertEquals(12, saved.getIntValue("quantity"));
        assertTrue(pay.getStringExtra("url").endsWith("pay.jsp?id=" + saved.getIntValue("id")));
        // Coupon "2" is no longer among the unused ones once the order is saved.
        assertNull(server.doctors.unusedCoupon(user, "2"));
    }

    @Test
    public void doctorWithoutAMonthlyServiceShowsNoPrice() {
        // This is the stub's own services array, so removing index 1 changes what the screen
        // loads.
        JSONArray services = server.doctors.doctor(1).getJSONArray("services");
        Object monthly = services.remove(1); // only the consultation is left
        try {
            HomeDoctorConfirmOrder a = Robolectric.buildActivity(HomeDoctorConfirmOrder.class, profile(1)).setup().get();
            // The loading dialog closing marks the point where the services reply has been
            // handled.
            idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the services have arrived
            assertEquals("", text(a, R.id.tvDanJia));
            click(a, R.id.tv_coupon);
            // With no monthly price, the coupon row starts nothing.
            assertNull(shadowOf(a).getNextStartedActivity());
        } finally {
            // Put back in finally, so the doctor has both services again even when an assertion
            // above fails.
            services.add(monthly);
        }
    }

    @Test
    public void couponAboveTheOrderIsRefusedAndAFittingOneIsTaken() {
        ConfirmAnOrder_Acitvity a = Robolectric.buildActivity(ConfirmAnOrder_Acitvity.class, profile(1)).setup().get();
        // Doctor 1's consultation costs 20.0 per visit.
        idleUntil(() -> text(a, R.id.tvPrice).equals("¥20.0/次"));
        click(a, R.id.tv_coupon);
        Intent request = next(a, MyCouponActivity.class);
        assertEquals("20.0", request.getStringExtra("money"));
        // row 0 needs 100, row 2 needs nothing
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, pickCoupon(request, 2, "优惠券金额不能够大于订单金额!"));
        // The coupon at row 2 takes 5 off the 20.0, leaving 15.00.
        assertEquals("实付款: ¥15.00", text(a, R.id.tvActual));
        click(a, R.id.btnPay);
        idleUntil(a::isFinishing);
        assertEquals(15.0, onlyOrder().getDoubleValue("amount"), 0);
        // Coupon "3" leaves the unused set, and at least one coupon now has state 1.
        assertNull(server.doctors.unusedCoupon(user, "3"));
        assertTrue(server.doctors.coupons(user).stream().anyMatch(c -> c.getIntValue("state") == 1));
    }
}
