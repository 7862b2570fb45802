/*
 * Drives the doctor search list, the my-doctors and doctor-order fragments, favourites, partners
 * and the coupon tabs in Robolectric against the ApiServer stub, checking what their rows show and
 * which screen each tap starts. Every test starts from setUp, which gets the stub and logs a user
 * in. order() then places doctor service orders through the stub's HTTP endpoint, so the fragments
 * have data to load. The row helpers scroll to a row and idle the main looper before reading it,
 * because a RecyclerView holder exists only once the RecyclerView has laid that row out.
 */
package com.raldazo.yishibang.doctors;

import static com.raldazo.yishibang.TestSupport.click;
import static com.raldazo.yishibang.TestSupport.idleUntil;
import static com.raldazo.yishibang.TestSupport.next;
import static com.raldazo.yishibang.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.TestSupport;
import com.raldazo.yishibang.activity.ChatActivity;
import com.raldazo.yishibang.activity.DiscountCouponActivity;
import com.raldazo.yishibang.activity.FirendsInfoActivity;
import com.raldazo.yishibang.activity.HomeDoctorConfirmOrder;
import com.raldazo.yishibang.activity.MyFriendsActivity;
import com.raldazo.yishibang.activity.PersonWebInfo;
import com.raldazo.yishibang.activity.Physician_Activity;
import com.raldazo.yishibang.activity.WebZyH5Activity;
import com.raldazo.yishibang.fragment.CollectPhysician_Fragment;
import com.raldazo.yishibang.fragment.MyPhysicianIndend_Fragment;
import com.raldazo.yishibang.fragment.PhysicianFragment;
import com.renlera.activity.WebH5Activity;
import com.renlera.utils.Contact;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import apistub.ApiServer;

/** Finding doctors, my doctors, my doctor orders, favourite and partner doctors, my coupons. */
@RunWith(RobolectricTestRunner.class)
public class DoctorListsTest {

    /**
     * The stub the screens talk to; tests seed it through its doctors store before opening a
     * screen.
     */
    private ApiServer server;
    /**
     * The user logged in by setUp; the seeding calls take it so the data belongs to the account
     * the screens load for.
     */
    private ApiServer.User user;

    @Before
    public void setUp() {
        server = TestSupport.server();
        user = TestSupport.login();
    }

    /** Places an order as the order screens do (they are tested in DoctorOrdersTest). */
    private int order(int serviceId, int quantity, String coupon) throws IOException {
        // Posts a form to the save endpoint and returns the new order's id, which the stub sends
        // back as the "msg" field of its JSON reply. For example, order(32, 12, null) posts
        // quantity 12 of service 32 with no coupon field at all. The token comes from
        // Contact.userLoginBean, so this needs the login from setUp and throws a
        // NullPointerException if a test has cleared it.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "doctor-service-order/save").openConnection();
        c.setDoOutput(true);
        // The output stream is closed before the input is read, so the whole body is sent before
        // the reply is awaited.
        try (OutputStream out = c.getOutputStream()) {
            out.write(("accessToken=" + Contact.userLoginBean.getAccessToken().getAccessToken()
                    + "&doctorServiceOrder.quantity=" + quantity + "&doctorServiceOrder.doctorService.id=" + serviceId
                    + (coupon == null ? "" : "&productOrder.userCoupon.id=" + coupon)).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // parseInt throws NumberFormatException if "msg" holds anything but an integer, so the
            // test fails at the order rather than later on a screen.
            return Integer.parseInt(com.alibaba.fastjson.JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("msg"));
        }
    }

    private static FragmentActivity host(Fragment f) {
        // A bare FragmentActivity is enough as a host because the fragment under test is added
        // straight into android.R.id.content.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow rather than commit, so the fragment's view already exists when the caller
        // calls getView() right after.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    private static View row(RecyclerView rv, int pos) {
        // Scrolls and then idles the looper so the row is laid out;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // the next line would then throw.
        rv.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String rowText(RecyclerView rv, int pos, int id) {
        // Assumes the view with this id inside the row is a TextView.
        return ((TextView) row(rv, pos).findViewById(id)).getText().toString();
    }

    private static void loadMore(RecyclerView rv) {
        // A scroll far longer than any list lands at its end, which is where these screens fetch
        // the next page. The 600 ms idle lets callbacks they post with a delay run before the
        // caller checks the count.
        rv.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void drag(View v, float fromY, float toY) {
        // One down, one move and one up, 50 ms apart and all at x 50, make a vertical drag; going
        // from fromY 100 to toY 500 pulls downwards.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    private static View popup() {
        // Robolectric keeps only the last PopupWindow shown, so this must be called right after
        // the tap that opens the popup, or it returns an older one.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView();
    }

    @Test
    public void findDoctorsPagesFiltersSortsAndOpensProfile() {
        // The first page has 10 rows and load-more brings 13, so the second page held 3, fewer
        // than a full page.
        Physician_Activity a = Robolectric.buildActivity(Physician_Activity.class).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_content);
        idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, a.findViewById(R.id.tvNull).getVisibility());
        loadMore(rv);
        idleUntil(() -> rv.getAdapter().getItemCount() == 13);
        loadMore(rv); // a short page ended the list
        // After the short page, another scroll to the end must not add rows, so the count stays at
        // 13.
        assertEquals(13, rv.getAdapter().getItemCount());

        click(a, R.id.iv_paixu);
        popup().findViewById(R.id.llMonthSales).performClick(); // by goodScore, from page 1 again
        // Waiting for both the count and the first name shows that the sort reloaded from page 1
        // rather than adding to the old 13 rows.
        idleUntil(() -> rv.getAdapter().getItemCount() == 10 && rowText(rv, 0, R.id.tv_name).equals("黄磊"));
        assertEquals("按照好评率排序", text(a, R.id.tvPaiXu));
        loadMore(rv); // the sorted list's next page
        idleUntil(() -> rv.getAdapter().getItemCount() == 13);
        // Row 10 is the first row of the sorted second page.
        assertEquals("赵强", rowText(rv, 10, R.id.tv_name));

        click(a, R.id.iv_keshi);
        ListView departments = (ListView) popup().findViewById(R.id.window_list);
        // The department list fills from the stub after the popup opens, hence the wait for its 12
        // entries.
        idleUntil(() -> departments.getAdapter().getCount() == 12);
        departments.performItemClick(null, 1, 1); // 外科 by goodScore: 黄磊 and 李华, from page 1 again
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("外科", text(a, R.id.tv));
        assertEquals("黄磊", rowText(rv, 0, R.id.tv_name));

        // The tap target is llPhysician inside the row, not the row itself; the profile intent
        // carries the doctor's id and hospital.
        row(rv, 0).findViewById(R.id.llPhysician).performClick();
        Intent profile = next(a, PersonWebInfo.class);
        assertEquals(8, profile.getIntExtra("id", 0));
        assertEquals("市中医院", profile.getStringExtra("hospital"));
    }

    @Test
    public void departmentPageAndSearchStartFiltered() {
        // Opened as from a department page, with title and id extras, the screen loads only that
        // department, here 2 rows.
        Intent dept = new Intent().putExtra("title", "儿科").putExtra("id", 3);
        Physician_Activity a = Robolectric.buildActivity(Physician_Activity.class, dept).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_content);
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        click(a, R.id.iv_paixu);
        popup().findViewById(R.id.llPrice).performClick(); // by orderSize: 王芳 79, 周敏 61
        // Both names are checked because the count is 2 before and after the sort, so only the
        // order shows that the reload has happened.
        idleUntil(() -> rowText(rv, 0, R.id.tv_name).equals("王芳") && rowText(rv, 1, R.id.tv_name).equals("周敏"));
        assertEquals(2, rv.getAdapter().getItemCount());

        // A search term in findString makes the screen start filtered to its single match.
        Intent find = new Intent().putExtra("findString", "张明");
        Physician_Activity b = Robolectric.buildActivity(Physician_Activity.class, find).setup().get();
        RecyclerView rv2 = (RecyclerView) b.findViewById(R.id.rv_content);
        idleUntil(() -> rv2.getAdapter().getItemCount() == 1);
        assertEquals("擅长:胃炎、胃溃疡", rowText(rv2, 0, R.id.tv_shanChang));
    }

    @Test
    public void myDoctorsConsultAndRenew() throws IOException {
        // Seeds one paid monthly order, quantity 12 of service 32, so the my-doctors list has
        // exactly one doctor.
        server.doctors.markPaid(user, order(32, 12, null));
        PhysicianFragment f = new PhysicianFragment();
        FragmentActivity a = host(f);
        RecyclerView rv = (RecyclerView) f.getView().findViewById(R.id.rv_content);
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, f.getView().findViewById(R.id.ll_kong).getVisibility());
        assertEquals("儿科 主治医师", rowText(rv, 0, R.id.tv_position));
        // The end time shown is compared with the stub's own record, so the test holds whatever
        // date the stub computes.
        assertEquals(server.doctors.userDoctors(user).get(0).getString("endTime"), rowText(rv, 0, R.id.tv_time));
        row(rv, 0).findViewById(R.id.btn_consult).performClick();
        // The consult button opens the chat with the doctor's chat user id.
        assertEquals("doctor3", next(a, ChatActivity.class).getStringExtra("userId"));
        // In this row tvEvaluate is the renew button; it opens the monthly order screen for the
        // same doctor.
        row(rv, 0).findViewById(R.id.tvEvaluate).performClick();
        Intent renew = next(a, HomeDoctorConfirmOrder.class);
        assertEquals(3, renew.getIntExtra("id", 0));
        assertEquals("市妇幼保健院", renew.getStringExtra("hospital"));
    }

    @Test
    public void loggedOutMyDoctorsStaysEmpty() {
        // Clearing the static login bean logs the user out for this test only, since setUp logs in
        // again before the next one.
        Contact.userLoginBean = null;
        PhysicianFragment f = new PhysicianFragment();
        FragmentActivity a = host(f);
        // The empty view's button leads to the doctor search.
        f.getView().findViewById(R.id.bt_go).performClick();
        next(a, Physician_Activity.class);
        // Idling 500 ms lets the fragment's load finish, so the empty view is checked after it
        // rather than before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.ll_kong).getVisibility());
    }

    @Test
    public void doctorOrdersActByState() throws IOException {
        // Three orders in three states: unpaid, paid, and paid then completed. Rows come newest
        // first, so done is row 0, monthly row 1 and unpaid row 2.
        int unpaid = order(11, 1, null);
        int monthly = order(22, 12, null);
        server.doctors.markPaid(user, monthly);
        int done = order(31, 1, null);
        server.doctors.markPaid(user, done);
        server.doctors.complete(user, done);
        MyPhysicianIndend_Fragment f = new MyPhysicianIndend_Fragment();
        FragmentActivity a = host(f);
        RecyclerView rv = (RecyclerView) f.getView().findViewById(R.id.rv_content);
        idleUntil(() -> rv.getAdapter().getItemCount() == 3);

        assertEquals("已完成", rowText(rv, 0, R.id.tvState));
        // A completed order has no consult button, and its tvEvaluate opens the rating page for
        // that order id.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.btnConsult).getVisibility());
        row(rv, 0).findViewById(R.id.tvEvaluate).performClick();
        assertTrue(next(a, WebH5Activity.class).getStringExtra("url")
                .startsWith("http://api.clinic.example/doctorComment/save/" + done + "?accessToken="));

        // The paid monthly order shows its price per month and a button to continue the chat.
        assertEquals("¥150.0/月", rowText(rv, 1, R.id.tvMoneny));
        assertEquals("继续咨询", rowText(rv, 1, R.id.btnConsult));
        row(rv, 1).findViewById(R.id.btnConsult).performClick();
        assertEquals("doctor2", next(a, ChatActivity.class).getStringExtra("userId"));

        // For an unpaid order the same button reads as pay and opens the payment page, evaluate is
        // hidden, and llGo opens the order detail.
        assertEquals("付款", rowText(rv, 2, R.id.btnConsult));
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.tvEvaluate).getVisibility());
        row(rv, 2).findViewById(R.id.btnConsult).performClick();
        assertEquals("http://api.clinic.example/doctorServiceOrder/pay.jsp?id=" + unpaid,
                next(a, WebZyH5Activity.class).getStringExtra("url"));
        row(rv, 2).findViewById(R.id.llGo).performClick();
        assertEquals("http://api.clinic.example/doctorServiceOrder/detail.jsp?id=" + unpaid,
                next(a, WebH5Activity.class).getStringExtra("url"));

        // a new order moves every row down one: each row's holder showed another state before
        order(11, 1, null);
        // Scrolls back to the top before the drag on the refresh view, so the pull starts from the
        // list's first row.
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(f.getView().findViewById(R.id.xRefreshView), 100, 500);
        // The 1000 ms idle lets the refresh run its delayed steps; the new unpaid order then sits
        // at row 0 and the paid monthly order at row 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        idleUntil(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("付款", rowText(rv, 0, R.id.btnConsult));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.tvEvaluate).getVisibility());
        assertEquals("继续咨询", rowText(rv, 2, R.id.btnConsult));
        row(rv, 2).findViewById(R.id.btnConsult).performClick();
        assertEquals("doctor2", next(a, ChatActivity.class).getStringExtra("userId"));
    }

    @Test
    public void favouriteDoctorsOpenTheirProfile() {
        // Favourites 5 and then 9; row 1 opens doctor 5, so the favourite added later is listed
        // first.
        server.doctors.addFavoriteDoctor(user, 5);
        server.doctors.addFavoriteDoctor(user, 9);
        CollectPhysician_Fragment f = new CollectPhysician_Fragment();
        FragmentActivity a = host(f);
        RecyclerView rv = (RecyclerView) f.getView().findViewById(R.id.rv_content);
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, f.getView().findViewById(R.id.tvNull).getVisibility());
        assertEquals("周敏", rowText(rv, 0, R.id.name));
        assertEquals("擅长:小儿哮喘", rowText(rv, 0, R.id.tvSkilled));
        // Here the whole row is the click target, unlike the search list's llPhysician.
        row(rv, 1).performClick();
        Intent profile = next(a, PersonWebInfo.class);
        assertEquals(5, profile.getIntExtra("id", 0));
        assertEquals("http://api.clinic.example/doctor/view?id=5", profile.getStringExtra("url"));
    }

    @Test
    public void partnerCountAndPagedList() {
        // Twelve partners: 10 on the first page and 2 on the second, so the 12th is at row 11.
        for (int id = 1; id <= 12; id++) {
            server.doctors.addPartner(user, id);
        }
        MyFriendsActivity m = Robolectric.buildActivity(MyFriendsActivity.class).setup().get();
        // Waits for the partner count from the stub before tapping the team row.
        idleUntil(() -> text(m, R.id.tvPersonNum).equals("12人"));
        click(m, R.id.rTeam);
        next(m, FirendsInfoActivity.class);

        // The started intent is only checked; the partner list is then built fresh, without its
        // extras.
        FirendsInfoActivity a = Robolectric.buildActivity(FirendsInfoActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_content);
        idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        loadMore(rv);
        idleUntil(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals("孙伟", rowText(rv, 11, R.id.tv_name));
    }

    @Test
    public void myCouponsTabsSplitUnusedAndUsed() throws IOException {
        // Ordering with coupon 3 uses it, so the unused tab should list 2 coupons and the used tab
        // 1.
        order(11, 1, "3");
        DiscountCouponActivity a = Robolectric.buildActivity(DiscountCouponActivity.class).setup().get();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            ListView list = (ListView) f.getView().findViewById(R.id.listView);
            // Each tab fragment says which list it shows through its "arg" argument.
            boolean used = "已使用".equals(f.getArguments().getString("arg"));
            idleUntil(() -> list.getAdapter().getCount() == (used ? 1 : 2));
        }
        // Checked after the loop because an empty fragment list would let the loop pass without
        // checking anything.
        assertEquals(2, a.getSupportFragmentManager().getFragments().size());
    }
}
