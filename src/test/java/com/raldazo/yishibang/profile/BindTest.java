/*
 * Checks the third-party binding screen for QQ and WeChat against the stub's profile store,
 * reading bound or unbound from the button labels. The tests expect that the only remaining
 * binding cannot be removed, and that with two bindings a confirm dialog unbinds one. They also
 * expect WeChat to need its app installed. The WeChat binding finishes only when the screen
 * resumes, after the WeChat entry activity has put an openid in the static Contact.Openid.
 */
package com.raldazo.yishibang.profile;

import static com.raldazo.yishibang.TestSupport.awaitToast;
import static com.raldazo.yishibang.TestSupport.click;
import static com.raldazo.yishibang.TestSupport.idleUntil;
import static com.raldazo.yishibang.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.Button;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.TestSupport;
import com.raldazo.yishibang.activity.BindActivity;
import com.raldazo.yishibang.wxapi.WXEntryActivity;
import com.renlera.utils.Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BindTest {

    /**
     * In these tests the label is either "未绑定" or "√已绑定".
     */
    private static String label(BindActivity a, int id) {
        return ((Button) a.findViewById(id)).getText().toString();
    }

    @Test
    public void qqLinkedThroughSignInAndUnlinkRefused() {
        ApiServer.User u = TestSupport.login();
        BindActivity a = Robolectric.buildActivity(BindActivity.class).setup().get();
        // Waits for the screen's first reply so that the first label read reflects the server.
        Popups.awaitReply();
        assertEquals("未绑定", label(a, R.id.btnQQ));
        click(a, R.id.btnQQ);
        awaitToast("绑定成功");
        assertNotNull(server().profile.linked(u, "qq"));
        idleUntil(() -> label(a, R.id.btnQQ).equals("√已绑定"));
        assertEquals("未绑定", label(a, R.id.btnWeixin));

        // With QQ as the only binding, a second tap is refused with a toast and the server record
        // stays.
        click(a, R.id.btnQQ);
        awaitToast("为了您的账户安全,不允许解绑");
        assertNotNull(server().profile.linked(u, "qq"));

        // with WeChat linked too, QQ may be unlinked
        server().profile.thirdParties.get(u.id).put("weixin", "w1");
        BindActivity b = Robolectric.buildActivity(BindActivity.class).setup().get();
        idleUntil(() -> label(b, R.id.btnWeixin).equals("√已绑定"));
        click(b, R.id.btnQQ);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否解除绑定", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("解绑成功");
        assertNull(server().profile.linked(u, "qq"));
        idleUntil(() -> label(b, R.id.btnQQ).equals("未绑定"));
        assertEquals("√已绑定", label(b, R.id.btnWeixin));
    }

    @Test
    public void weChatNeedsTheAppThenLinksThroughItsReply() {
        ApiServer.User u = TestSupport.login();
        // Seeds QQ as already bound, so that the WeChat binding is the only change the test makes.
        server().profile.thirdParties.put(u.id, new ConcurrentHashMap<>(Map.of("qq", "q1")));
        ActivityController<BindActivity> c = Robolectric.buildActivity(BindActivity.class).setup();
        BindActivity a = c.get();
        idleUntil(() -> label(a, R.id.btnQQ).equals("√已绑定"));
        click(a, R.id.btnWeixin);
        awaitToast("请安装微信");

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registers a package named com.tencent.mm with the shadow package manager; the screen is
        // expected to look for it before starting WeChat.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        click(a, R.id.btnWeixin);
        Intent reply = shadowOf(a).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), reply.getComponent().getClassName());
        // Building the entry activity from the started intent lets it handle the reply; it
        // finishes itself and leaves an openid starting with "wx-" in Contact.Openid.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
        assertTrue(entry.isFinishing());
        String openid = Contact.Openid;
        assertTrue(openid.startsWith("wx-"));
        // The binding happens on resume: pausing and resuming the original screen makes it send
        // the stored openid, after which Contact.Openid is expected to be emptied.
        c.pause().resume();
        awaitToast("绑定成功");
        assertEquals(openid, server().profile.linked(u, "weixin"));
        idleUntil(() -> label(a, R.id.btnWeixin).equals("√已绑定"));
        assertEquals("√已绑定", label(a, R.id.btnQQ));
        assertEquals("", Contact.Openid);
    }
}
