/*
 * Tests the splash pager, the main tabs, the upgrade check, the home and me tabs, and settings.
 * Each test sets state on the server and in the static Contact fields, builds an activity, clicks
 * views, and checks the intents, toasts and dialogs that follow. The upgrade check reads its base
 * address from a system property that Screens.main sets, and one test points it elsewhere and puts
 * it back at the end.
 */
package com.raldazo.yishibang.main;

import static com.raldazo.yishibang.TestSupport.awaitToast;
import static com.raldazo.yishibang.TestSupport.click;
import static com.raldazo.yishibang.TestSupport.idleUntil;
import static com.raldazo.yishibang.main.Screens.fragment;
import static com.raldazo.yishibang.TestSupport.next;
import static com.raldazo.yishibang.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.TestSupport;
import com.raldazo.yishibang.activity.ActivityListAvtivity;
import com.raldazo.yishibang.activity.AlterPassWordActivity;
import com.raldazo.yishibang.activity.BindActivity;
import com.raldazo.yishibang.activity.EventWebActivity;
import com.raldazo.yishibang.activity.HomePersonActivity;
import com.raldazo.yishibang.activity.LoginActivity;
import com.raldazo.yishibang.activity.MainActivity;
import com.raldazo.yishibang.activity.MeInfo_Activity;
import com.raldazo.yishibang.activity.OutpatientService_Activity;
import com.raldazo.yishibang.activity.Refer_Activity;
import com.raldazo.yishibang.activity.RegisterActivity;
import com.raldazo.yishibang.activity.SettingActivity;
import com.raldazo.yishibang.activity.SplashActivity;
import com.raldazo.yishibang.fragment.HomeFragment;
import com.raldazo.yishibang.fragment.MeFragment;
import com.renlera.activity.WebH5Activity;
import com.renlera.base.activity.BaseActivity;
import com.renlera.utils.Contact;
import com.renlera.view.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import apistub.ApiServer;

/** The start, the main tabs, home, me and settings. */
@RunWith(RobolectricTestRunner.class)
public class StartTabsTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        Contact.userLoginBean = null;
        server.main.latestVersion.put("versionCode", 1);
    }

    @Test
    public void splashPagesAndItsThreeEntries() {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(3, ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter().getCount());
        click(a, R.id.tvLog);
        next(a, LoginActivity.class);
        click(a, R.id.tvReg);
        next(a, RegisterActivity.class);
        click(a, R.id.tvGoMain);
        next(a, MainActivity.class);
        // Going on to the main screen also finishes the splash, so it is not left in the back
        // stack.
        assertTrue(a.isFinishing());
    }

    @Test
    public void upgradePromptWhenTheServiceHoldsAnotherVersion() {
        server.main.latestVersion.put("versionCode", 2);
        MainActivity a = Screens.main();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现最新版本,是否更新", shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the prompt starts a VIEW intent whose data is the url the server gave for the
        // latest version.
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.main.latestVersion.getString("url"), view.getDataString());
    }

    @Test
    public void upgradeErrorReplyOrPageBringsNoPromptAndNoCrash() {
        AtomicInteger asked = new AtomicInteger();
        // The upgrade check route is replaced with an error body that has no status field. A
        // /page/ context is also added that answers with HTML. Both count each request in asked.
        server.on("down/app-upgrade/check", r -> {
            asked.incrementAndGet();
            return JSON.parseObject("{\"code\":401,\"message\":\"appKey无效\"}"); // no status
        });
        server.http().createContext("/page/", ex -> {
            asked.incrementAndGet();
            ApiServer.send(ex, 200, "<html><body>维护中</body></html>".getBytes(StandardCharsets.UTF_8), "text/html");
        });
        // The HTTP client's pool is read as a ThreadPoolExecutor so the test can see when no
        // request is still running.
        ThreadPoolExecutor requests = (ThreadPoolExecutor) BaseActivity.client.getThreadPool();
        for (String service : new String[]{"down/", "page/"}) {
            int before = asked.get();
            // Each pass points the upgrade base address at one broken service, so the check gets
            // either the error JSON or the HTML page.
            System.setProperty("yishibang.otherBaseUrl", server.baseUrl() + service);
            MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The wait ends only when the handler has run and the client has no active task, which
            // means the reply has been delivered. The looper idle that follows runs the callbacks
            // before the checks.
            idleUntil(() -> asked.get() > before && requests.getActiveCount() == 0); // reply handed over
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            assertFalse(a.isFinishing());
        }
        // The base address is restored so later main screens reach the normal upgrade route.
        System.setProperty("yishibang.otherBaseUrl", server.baseUrl());
    }

    @Test
    public void serviceTabNeedsLoginAndKeepsThePreviousTab() {
        MainActivity a = Screens.main();
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        Screens.tab(a, R.id.rb_find);
        assertEquals(1, pager.getCurrentItem());
        Screens.tab(a, R.id.rb_service);
        // The service tab needs a login. Logged out, it shows the toast and opens login, and the
        // find tab stays checked with the pager still on page 1.
        awaitToast("请先登录");
        next(a, LoginActivity.class);
        assertTrue(((RadioButton) a.findViewById(R.id.rb_find)).isChecked());
        assertEquals(1, pager.getCurrentItem());
        assertNull(ShadowAlertDialog.getLatestAlertDialog()); // same version: no prompt

        // Once logged in, the service and me tabs switch the pager to pages 2 and 3.
        TestSupport.login();
        Screens.tab(a, R.id.rb_service);
        assertEquals(2, pager.getCurrentItem());
        Screens.tab(a, R.id.rb_me);
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void homeShowsEventsAndNewsAndOpensTheirScreens() {
        MainActivity a = Screens.main();
        HomeFragment home = fragment(a, HomeFragment.class);
        View v = home.getView();
        idleUntil(() -> ((ListView) v.findViewById(R.id.lvNews)).getAdapter().getCount() > 0);
        ListView events = (ListView) v.findViewById(R.id.lvEvent);
        // The first event row's title field fills in only after the events reply has bound, so the
        // test waits until that text is non-empty.
        idleUntil(() -> text(events.getAdapter().getView(0, null, events), R.id.tvF).length() > 0);
        View row = events.getAdapter().getView(0, null, events);
        // The shown title must occur as a quoted string value inside the server's events JSON.
        assertTrue(server.list("events").toJSONString().contains("\"" + text(row, R.id.tvF) + "\""));
        row.findViewById(R.id.tvF).performClick();
        assertEquals("活动详情", next(a, EventWebActivity.class).getStringExtra("name"));
        v.findViewById(R.id.rlOutpatient).performClick();
        assertEquals("门诊服务", next(a, OutpatientService_Activity.class).getStringExtra("title"));
        v.findViewById(R.id.tvEventMore).performClick();
        next(a, ActivityListAvtivity.class);
        v.findViewById(R.id.tvNewsMore).performClick();
        next(a, Refer_Activity.class);
    }

    @Test
    public void meShowsTheUserAndOpensItsRows() {
        ApiServer.User u = TestSupport.login();
        // The name and intro are set before the main screen is built, so the me tab loads them
        // from the server.
        u.realname = "王小明";
        u.intro = "每天走一万步";
        MainActivity a = Screens.main();
        Screens.tab(a, R.id.rb_me);
        View v = fragment(a, MeFragment.class).getView();
        idleUntil(() -> text(v, R.id.tvName).equals("王小明"));
        assertEquals("每天走一万步", text(v, R.id.tvSignature));
        assertEquals(View.GONE, v.findViewById(R.id.tvLogin).getVisibility());
        v.findViewById(R.id.rlHome).performClick();
        next(a, HomePersonActivity.class);
        v.findViewById(R.id.rlMeInfo).performClick();
        next(a, MeInfo_Activity.class);
        v.findViewById(R.id.ivSetting).performClick();
        next(a, SettingActivity.class);
        v.findViewById(R.id.rlinvite).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void meLoggedOutAsksForLogin() {
        MainActivity a = Screens.main();
        Screens.tab(a, R.id.rb_me);
        View v = fragment(a, MeFragment.class).getView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.tvLogin).getVisibility());
        // Each of these three rows, while logged out, gives the login toast and opens login.
        for (int id : new int[]{R.id.rlHome, R.id.rlCollect, R.id.rlinvite}) {
            v.findViewById(id).performClick();
            awaitToast("请先登录");
            next(a, LoginActivity.class);
        }
    }

    @Test
    public void settingsOpenTheirPagesAndLogoutEndsTheSession() {
        TestSupport.login();
        String token = Contact.userLoginBean.getAccessToken().getAccessToken();
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(a, R.id.rlUs);
        assertEquals("关于我们", next(a, WebH5Activity.class).getStringExtra("title"));
        click(a, R.id.rlFeedBack);
        // The feedback page url carries the current access token as a query parameter.
        assertEquals("https://api.service.example/info/feedback.jsp?accessToken=" + token, // the token over TLS only
                next(a, WebH5Activity.class).getStringExtra("url"));
        click(a, R.id.rlAlter);
        next(a, AlterPassWordActivity.class);
        click(a, R.id.rlBind);
        next(a, BindActivity.class);

        click(a, R.id.tvOut);
        // Logout asks for confirmation. Clicking the positive button runs it, and the idle lets
        // its result post.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        awaitToast("已退出登录");
        assertNull(Contact.userLoginBean);
        assertNull(server.userByToken(token));
        Intent main = next(a, MainActivity.class);
        // The main screen is started with NEW_TASK together with CLEAR_TASK, so the old task,
        // settings included, is cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertTrue(a.isFinishing());
    }

    @Test
    public void settingsLoggedOutHideLogout() {
        // setUp left no user logged in, so the logout button is hidden and the feedback row asks
        // for a login.
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.tvOut).getVisibility());
        click(a, R.id.rlFeedBack);
        awaitToast("请先登录");
        next(a, LoginActivity.class);
    }
}
