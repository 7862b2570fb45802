/*
 * Runs the single-field edit screens and the web screens under Robolectric. Each test builds an
 * activity from an intent, then types and clicks through TestSupport helpers. It checks the toast
 * shown, the title text, the result code and extras on finish, or the state of the stub ApiServer.
 * Tests that save to the server log in through TestSupport first, so the save has a user to write
 * to.
 */
package com.raldazo.yishibang;

import static com.raldazo.yishibang.TestSupport.awaitToast;
import static com.raldazo.yishibang.TestSupport.click;
import static com.raldazo.yishibang.TestSupport.idleUntil;
import static com.raldazo.yishibang.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.raldazo.yishibang.activity.AlterActivity;
import com.raldazo.yishibang.activity.AlterPassWordActivity;
import com.raldazo.yishibang.activity.EditTextName_Activity;
import com.raldazo.yishibang.activity.WebZyH5Activity;
import com.renlera.activity.WebH5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import apistub.ApiServer;

/** The foundation's one-field forms and web screens. */
@RunWith(RobolectricTestRunner.class)
public class FormScreensTest {

    /**
     * type picks the field kind (1 for name and 2 for phone in the tests below), code is the
     * result code expected back, and title is the heading. The explicit class name ties the intent
     * to the app package.
     */
    private static EditTextName_Activity editText(int type, int code, String title) {
        Intent i = new Intent().putExtra("type", type).putExtra("code", code).putExtra("title", title);
        return Robolectric.buildActivity(EditTextName_Activity.class, i.setClassName("com.raldazo.yishibang",
                EditTextName_Activity.class.getName())).setup().get();
    }

    @Test
    public void editNameReturnsItUnderNameWithTheCallersCode() {
        EditTextName_Activity a = editText(1, 100, "填写姓名");
        assertEquals("填写姓名", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        type(a, R.id.etContent, "  李四 ");
        click(a, R.id.tv_save);
        ShadowActivity sa = shadowOf(a);
        assertTrue(a.isFinishing());
        assertEquals(100, sa.getResultCode());
        // The typed "  李四 " comes back trimmed, so leading and trailing spaces are removed before
        // the result is set.
        assertEquals("李四", sa.getResultIntent().getStringExtra("name"));
    }

    @Test
    public void editPhoneChecksEmptyAndFormatThenReturnsPhone() {
        EditTextName_Activity a = editText(2, 101, "电话号码");
        click(a, R.id.tv_save);
        awaitToast("电话号码不能为空");
        type(a, R.id.etContent, "1234");
        click(a, R.id.tv_save);
        // "1234" fails the format check, so the format toast appears and the screen stays open;
        // the valid number then comes back under "phone".
        awaitToast("电话号码格式不正确,请检查");
        assertTrue(!a.isFinishing());
        type(a, R.id.etContent, "13912345678");
        click(a, R.id.tv_save);
        assertEquals(101, shadowOf(a).getResultCode());
        assertEquals("13912345678", shadowOf(a).getResultIntent().getStringExtra("phone"));
    }

    @Test
    public void editNameRefusesBlank() {
        EditTextName_Activity a = editText(1, 100, "填写姓名");
        type(a, R.id.etContent, "   ");
        click(a, R.id.tv_save);
        awaitToast("姓名不能为空");
        // Input of only spaces is refused just like empty input, so the emptiness check runs on
        // the trimmed text.
        assertTrue(!a.isFinishing());
    }

    @Test
    public void alterSavesTheTitledFieldForTheLoggedInUser() {
        ApiServer.User u = TestSupport.login();
        AlterActivity a = Robolectric.buildActivity(AlterActivity.class,
                new Intent().putExtra("title", "昵称")).setup().get();
        assertEquals("修改昵称", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        View right = a.findViewById(R.id.ivRight);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("完成", ((TextView) right).getText().toString());
        type(a, R.id.etContent, "小王");
        click(a, R.id.ivRight);
        // The save goes to the server asynchronously, so the test idles until the stub user shows
        // the new nickname instead of asserting at once.
        idleUntil(() -> "小王".equals(u.nickname));
    }

    @Test
    public void alterRefusesEmptyInput() {
        TestSupport.login();
        AlterActivity a = Robolectric.buildActivity(AlterActivity.class,
                new Intent().putExtra("title", "签名")).setup().get();
        click(a, R.id.ivRight);
        awaitToast("请输入修改内容");
    }

    @Test
    public void alterPasswordCommitOnlyToasts() {
        AlterPassWordActivity a = Robolectric.buildActivity(AlterPassWordActivity.class).setup().get();
        click(a, R.id.btnCommit);
        awaitToast("提交");
        click(a, R.id.ivBack);
        assertTrue(a.isFinishing());
    }

    @Test
    public void webScreensShowTitleAndLoadUrl() {
        // One loop drives both classes through a WebH5Activity variable, so both must read "title"
        // and "url" and load the url unchanged.
        for (Class<? extends WebH5Activity> c : new Class[] {WebH5Activity.class, WebZyH5Activity.class}) {
            String url = TestSupport.server().baseUrl() + "bill/index.jsp?userId=1";
            WebH5Activity a = Robolectric.buildActivity(c,
                    new Intent().putExtra("title", "账单明细").putExtra("url", url)).setup().get();
            assertEquals("账单明细", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
            assertEquals(url, shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
            click(a, R.id.ivBack);
            assertTrue(a.isFinishing());
        }
    }
}
