/*
 * Tests the discover tab and the city picker. The device's location, the current city and a server
 * message are set first. Then each test builds the screen, waits for its lists to load, clicks
 * rows and buttons, and checks the intents that were started and the static current city. The city
 * tests open the picker and jump with the letter bar. They search, pick a row and hand the result
 * back so the discover tab shows the new city.
 */
package com.raldazo.yishibang.main;

import static com.raldazo.yishibang.TestSupport.awaitToast;
import static com.raldazo.yishibang.TestSupport.idleUntil;
import static com.raldazo.yishibang.main.Screens.fragment;
import static com.raldazo.yishibang.TestSupport.next;
import static com.raldazo.yishibang.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.TestSupport;
import com.raldazo.yishibang.activity.Administrative_Activity;
import com.raldazo.yishibang.activity.CitySelectActivity;
import com.raldazo.yishibang.activity.DideaseInfo_Activity;
import com.raldazo.yishibang.activity.Find_Activity;
import com.raldazo.yishibang.activity.MainActivity;
import com.raldazo.yishibang.activity.MyMessageActivity;
import com.raldazo.yishibang.activity.Physician_Activity;
import com.raldazo.yishibang.activity.PersonWebInfo;
import com.raldazo.yishibang.bean.CitySelectBean;
import com.raldazo.yishibang.fragment.FindFragment;
import com.renlera.utils.Contact;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apistub.ApiServer;

/** The discover tab and the city screen. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverCityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        Contact.userLoginBean = null;
        Contact.CurCity = "无锡";
    }

    /** The device stands at the first doctor location of the catalogue. */
    private JSONObject standAtFirstDoctor() {
        // The first entry of the catalogue's doctorLocations drives the whole first test: its
        // coordinates become the device position and its doctorId is the expected first row.
        JSONObject place = server.list("doctorLocations").getJSONObject(0);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(place.getDoubleValue("lat"));
        here.setLongitude(place.getDoubleValue("lng"));
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider must be enabled before the location is simulated, or a location request
        // from the screen would get nothing.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(here);
        return place;
    }

    @Test
    public void discoverShowsCityDepartmentsAndNearbyDoctors() {
        JSONObject place = standAtFirstDoctor();
        JSONObject second = server.doctors.doctor(4); // at the same place: the second row
        Object department = second.remove("department");
        // Posting a notification to the logged-in user is what makes the message badge on the
        // discover tab become visible.
        server.messages.notify(TestSupport.login(), "系统消息", "欢迎", "欢迎使用");
        MainActivity a = Screens.main();
        Screens.tab(a, R.id.rb_find);
        FindFragment find = fragment(a, FindFragment.class);
        View v = find.getView();
        assertEquals("无锡", text(v, R.id.tvCity));
        idleUntil(() -> v.findViewById(R.id.tvMsgNum).getVisibility() == View.VISIBLE);
        RecyclerView grid = (RecyclerView) v.findViewById(R.id.gvDisease);
        idleUntil(() -> grid.getAdapter().getItemCount() > 0);
        ListView nearby = (ListView) v.findViewById(R.id.listView);
        idleUntil(() -> nearby.getAdapter().getCount() > 0);
        // The department goes back into the catalogue only after the list has loaded, so the
        // loaded rows still lack it but the data is whole again afterwards.
        second.put("department", department);
        View first = nearby.getAdapter().getView(0, null, nearby);
        // The device stands exactly on this doctor's coordinates, so the computed distance is zero
        // and is formatted as 0.0 km.
        assertEquals("0.0 km", text(first, R.id.tvDistance));
        String doctorName = text(first, R.id.tv_name);
        // This finds the catalogue doctor whose id matches the location's doctorId, so the name
        // shown in the first row is checked against that record.
        for (Object o : server.list("doctors")) {
            if (((JSONObject) o).getIntValue("id") == place.getIntValue("doctorId")) {
                assertEquals(((JSONObject) o).getString("name"), doctorName);
            }
        }
        first.findViewById(R.id.llPerson).performClick();
        assertEquals(place.getIntValue("doctorId"), next(a, PersonWebInfo.class).getIntExtra("id", 0));
        View noDepartment = nearby.getAdapter().getView(1, null, nearby);
        assertEquals("", text(noDepartment, R.id.tv_keshi));
        noDepartment.findViewById(R.id.llPerson).performClick();
        assertEquals(4, next(a, PersonWebInfo.class).getIntExtra("id", 0));

        v.findViewById(R.id.ll_selector_city).performClick();
        assertEquals(202, next(a, CitySelectActivity.class).getIntExtra("code", 0));
        v.findViewById(R.id.ll_find).performClick();
        assertEquals(1, next(a, Find_Activity.class).getIntExtra("type", 0));
        v.findViewById(R.id.llFuJin).performClick();
        next(a, Physician_Activity.class);
        v.findViewById(R.id.rlMsg).performClick();
        next(a, MyMessageActivity.class);
        // Opening the messages screen clears the unread badge.
        assertEquals(View.GONE, v.findViewById(R.id.tvMsgNum).getVisibility());
        idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(server.list("departments").getJSONObject(0).getString("name"),
                next(a, DideaseInfo_Activity.class).getStringExtra("title"));
        // The grid's twelfth cell, at index 11, is the more entry rather than a department. It has
        // to be scrolled into view before a view holder exists for it.
        grid.scrollToPosition(11);
        idleUntil(() -> grid.findViewHolderForAdapterPosition(11) != null);
        View more = grid.findViewHolderForAdapterPosition(11).itemView;
        assertEquals("更多", text(more, R.id.tvName));
        more.performClick();
        next(a, Administrative_Activity.class);
    }

    @Test
    public void citySearchNeedsAKeywordAndThePickedRowIsShownOnDiscover() {
        MainActivity a = Screens.main();
        Screens.tab(a, R.id.rb_find);
        View v = fragment(a, FindFragment.class).getView();
        v.findViewById(R.id.ll_selector_city).performClick();
        // The picker is built from the exact intent the main screen started, so it receives the
        // same extras, including code 202.
        Intent toCity = shadowOf(a).getNextStartedActivityForResult().intent;
        CitySelectActivity city = Robolectric.buildActivity(CitySelectActivity.class, toCity).setup().get();
        ListView list = (ListView) city.findViewById(R.id.lvCitys);
        // A count above 60 means the full city list has loaded, not just its header rows.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 60);
        View bar = city.findViewById(R.id.rflCitys);
        long t = SystemClock.uptimeMillis();
        // With the letter bar split into 26 equal slots, a touch at height times 18.5/26 lands in
        // the middle of slot 18 (zero-based), which is S. For example, a bar 520 high is touched
        // at y 370.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 18.5f / 26, 0));
        // After the jump the list may have no selected row (position -1), so the first visible row
        // is used instead.
        CitySelectBean first = (CitySelectBean) list.getAdapter().getItem(list.getSelectedItemPosition() < 0
                ? list.getFirstVisiblePosition() : list.getSelectedItemPosition());
        assertEquals("s", first.pinyin.substring(0, 1)); // the letter bar's S: the first city under S

        search(city, "");
        awaitToast("搜索关键字不能为空！");
        search(city, "sz");
        assertEquals(3, list.getAdapter().getCount()); // the header, 深圳 and 苏州
        list.performItemClick(null, 2, 0);
        assertEquals("苏州", Contact.CurCity);
        assertTrue(city.isFinishing());
        assertEquals(202, shadowOf(city).getResultCode());
        Intent result = shadowOf(city).getResultIntent();
        // Handing the picker's result back to the main screen is what makes the discover tab
        // refresh its city label.
        shadowOf(a).receiveResult(toCity, 202, result);
        assertEquals(Contact.CurCity, text(v, R.id.tvCity));
    }

    @Test
    public void baseLibraryCitySearchPicksTheRowShown() {
        // This is the base library's picker, built without an intent, so it is checked on its own
        // search and pick behaviour.
        com.renlera.activity.CitySelectActivity city =
                Robolectric.buildActivity(com.renlera.activity.CitySelectActivity.class).setup().get();
        ListView list = (ListView) city.findViewById(R.id.lvCitys);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 60);
        search(city, "sz");
        assertEquals(3, list.getAdapter().getCount()); // the header, 深圳 and 苏州
        list.performItemClick(null, 2, 0);
        assertEquals("苏州", Contact.CurCity);
        assertTrue(city.isFinishing());
    }

    private static void search(Activity city, String text) {
        EditText et = (EditText) city.findViewById(R.id.etClearSearch);
        et.setText(text);
        // Firing the search editor action runs the screen's search handler. Idling the main looper
        // then lets the filtered list or the empty-keyword toast appear.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
