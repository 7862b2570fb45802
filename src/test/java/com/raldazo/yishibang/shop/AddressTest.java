/*
 * Tests the address list and its form against the stub server. Each test starts from a fresh
 * server and login and seeds addresses through the fixtures where it needs them. It then opens the
 * list, waits for the expected row count and follows the screens each tap starts. The list is
 * opened with a mode code and extras. After a save or delete, the tests check that the reopened
 * list carries the same code and extras.
 */
package com.raldazo.yishibang.shop;

import static com.raldazo.yishibang.TestSupport.next;
import static com.raldazo.yishibang.TestSupport.text;
import static com.raldazo.yishibang.TestSupport.*;
import static com.raldazo.yishibang.shop.ShopFixtures.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.TestSupport;
import com.raldazo.yishibang.activity.MyAddress_Activity;
import com.raldazo.yishibang.activity.SettingAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import apistub.ApiServer;

/** The address book: add with the city picker, the form's checks, edit, delete, one default. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Refreshed before each test, so no test sees another's addresses.
     */
    private ApiServer server;
    private ApiServer.User user;

    @Before
    public void setUp() {
        server = TestSupport.server();
        user = TestSupport.login();
    }

    private MyAddress_Activity list(int rows) {
        return list(null, rows);
    }

    /**
     * Rows come from the server in the background, so the count is polled rather than read once
     * after setup.
     */
    private MyAddress_Activity list(Intent i, int rows) {
        MyAddress_Activity m = Robolectric.buildActivity(MyAddress_Activity.class, i).setup().get();
        ListView lv = (ListView) m.findViewById(R.id.lv_address);
        idleUntil(() -> count(lv) == rows);
        return m;
    }

    /** Row i's default box (the list gives it the row's position as its id). */
    private static CheckBox box(ListView lv, int i) {
        // The lookup uses a position number as a view id, so it only works with row positions, not
        // resource ids.
        return (CheckBox) row(lv, i).findViewById(i);
    }

    /** The list as a prescribed order opens it to pick an address (mode 102). */
    private static Intent forOrder() {
        return new Intent().putExtra("code", 102).putExtra("des", "饭后服用").putExtra("id", "NO1");
    }

    /** The list reopened in mode 102 still knows the order's remark and number. */
    private static void assertForOrder(Intent back) {
        assertEquals(102, back.getIntExtra("code", 0));
        assertEquals("饭后服用", back.getStringExtra("des"));
        assertEquals("NO1", back.getStringExtra("id"));
    }

    /**
     * Confirming without moving the picker takes its starting region, which is why the tests
     * expect the same region string every time.
     */
    private static void pickCity(SettingAddress s) {
        click(s, R.id.ed_from);
        tap(withText(ShadowDialog.getLatestDialog(), "确定"));
    }

    @Test
    public void addFirstAddressThroughTheFormChecks() {
        // No address is seeded, so the empty view must show in place of rows.
        MyAddress_Activity m = list(forOrder(), 0);
        idleUntil(() -> m.findViewById(R.id.rl_null).getVisibility() == View.VISIBLE);
        click(m, R.id.bt_insertAddress);
        Intent i = next(m, SettingAddress.class);
        // The add path hands the form code 2, which opens it under the add title checked below.
        assertEquals(2, i.getIntExtra("code", 0));
        SettingAddress s = start(i);
        assertEquals("新增地址", text(s, R.id.tvTitle));
        // Each save stops at the first empty field in form order: name, phone, region, detail,
        // then postcode. Filling one field at a time walks through every check toast.
        click(s, R.id.tv_save);
        awaitToast("请输入姓名");
        type(s, R.id.ed_name, "李四");
        click(s, R.id.tv_save);
        awaitToast("请输入电话号码");
        type(s, R.id.ed_phone, "13800000002");
        click(s, R.id.tv_save);
        awaitToast("请设置省份-城市-区");
        pickCity(s);
        assertEquals("江苏省-无锡市-滨湖区", text(s, R.id.ed_from));
        click(s, R.id.tv_save);
        awaitToast("请输入详细地址");
        type(s, R.id.ed_address, "湖滨路2号");
        click(s, R.id.tv_save);
        awaitToast("请输入邮政编码");
        type(s, R.id.ed_youzheng, "214000");
        click(s, R.id.tv_save);
        awaitToast("添加成功");
        // After the save the form starts the list anew instead of returning to it, and the order
        // extras travel along.
        assertForOrder(next(s, MyAddress_Activity.class));
        JSONObject a = server.shop.addresses(user).get(0);
        assertEquals("滨湖区", a.getString("district"));
        assertEquals("湖滨路2号", a.getString("addr"));
        // The only address is stored as the default, though the form never asked for it.
        assertTrue(a.getBooleanValue("isDefault"));
    }

    @Test
    public void editSendsEveryField() {
        // The fixture returns the server's own record, so the asserts at the end read the edited
        // values straight from it.
        JSONObject a = office(server, user);
        MyAddress_Activity m = list(forOrder(), 1);
        tap(row((ListView) m.findViewById(R.id.lv_address), 0).findViewById(R.id.tv_bianji));
        SettingAddress s = start(next(m, SettingAddress.class));
        assertEquals("北京市-北京市-海淀区", text(s, R.id.ed_from));
        type(s, R.id.ed_phone, "13900000009");
        type(s, R.id.ed_youzheng, "214000");
        // Picking again replaces the seeded region with the picker's starting one, which is where
        // the expected city comes from.
        pickCity(s);
        click(s, R.id.tv_save);
        awaitToast("修改成功");
        assertForOrder(next(s, MyAddress_Activity.class));
        assertEquals("13900000009", a.getString("mobile"));
        assertEquals("无锡市", a.getString("city"));
        assertEquals("214000", a.getString("zip"));
    }

    @Test
    public void newDefaultSticksAndStaysTheOnlyOne() {
        home(server, user);
        JSONObject office = office(server, user);
        MyAddress_Activity m = list(2);
        ListView lv = (ListView) m.findViewById(R.id.lv_address);
        // setChecked fires the box's checked-change listener, so the change reaches the server
        // without a click.
        box(lv, 1).setChecked(true);
        idleUntil(() -> office.getBooleanValue("isDefault"));
        // box looks the row up again each time, so this wait passes only if the reloaded list
        // still shows row 1 as checked.
        idleUntil(() -> box(lv, 1).isChecked());
        assertFalse(box(lv, 0).isChecked());
        // Checks the stored records too: the first one lost its default when the second gained it.
        List<JSONObject> all = server.shop.addresses(user);
        assertFalse(all.get(0).getBooleanValue("isDefault"));
        assertTrue(all.get(1).getBooleanValue("isDefault"));
    }

    @Test
    public void deleteReopensTheListInTheSameMode() {
        home(server, user);
        // Opened with code 101, so the test can check that the list reopened after the delete
        // carries 101 as well.
        MyAddress_Activity m = start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                MyAddress_Activity.class).putExtra("code", 101));
        ListView lv = (ListView) m.findViewById(R.id.lv_address);
        idleUntil(() -> count(lv) == 1);
        tap(row(lv, 0).findViewById(R.id.tv_delete));
        awaitToast("删除成功");
        assertEquals(0, server.shop.addresses(user).size());
        assertEquals(101, next(m, MyAddress_Activity.class).getIntExtra("code", 0));
    }
}
