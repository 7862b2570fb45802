package com.raldazo.yishibang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldazo.yishibang.activity.LoginActivity;
import com.renlera.utils.Contact;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/** Shared by the screen tests: one API stand-in, waiting for replies, logging in for real. */
public final class TestSupport {

    private static ApiServer server;
    private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 100000));

    private TestSupport() {
    }

    /**
     * The stand-in, started once at the address the build gives in "yishibang.baseUrl" (which
     * BASE_URL reads), or else on a free port, pointing BASE_URL at it.
     */
    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                server = new ApiServer();
                String url = System.getProperty("yishibang.baseUrl");
                int port = url == null ? 0 : Integer.parseInt(url.replaceAll(".*:(\\d+)/$", "$1"));
                System.setProperty("yishibang.baseUrl", server.start(port));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** A mobile number no other test uses. */
    public static String newPhone() {
        return String.format("139%08d", phones.incrementAndGet());
    }

    /** Runs the main looper until the condition holds (replies arrive from another thread). */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for the screen");
    }

    /** Waits until a toast shows this text. */
    public static void awaitToast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Waits for the screen the activity starts next; it must be of this class. */
    public static Intent next(Activity a, Class<?> cls) {
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        if (!v.performClick()) {
            fail("view has no click listener: " + a.getResources().getResourceEntryName(id));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates an account on the stand-in and logs in through the real login screen. */
    public static ApiServer.User login() {
        ApiServer s = server();
        String phone = newPhone();
        ApiServer.User u = s.createUser(phone, "secret1");
        Contact.userLoginBean = null;
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.etPhone, phone);
        type(a, R.id.etPwd, "secret1");
        click(a, R.id.btnLogin);
        idleUntil(() -> Contact.userLoginBean != null);
        shadowOf(a).getNextStartedActivity(); // the main screen login reopens
        return u;
    }
}
