package com.raldazo.yishibang.profile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.PopupWindow;

import com.longtu.base.util.FileUtils;

import com.raldazo.yishibang.TestSupport;
import com.renlera.base.activity.BaseActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;

/** Helpers of the profile tests: the popup on screen, pictures the device parts hand back. */
final class Popups {

    private Popups() {
    }

    /** Taps a choice of the popup showing now. */
    static void choose(int id) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertTrue(pop.getContentView().findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen's upload token has arrived. */
    static void awaitUploadToken(BaseActivity a) {
        TestSupport.idleUntil(() -> {
            try {
                Field f = BaseActivity.class.getDeclaredField("token");
                f.setAccessible(true);
                return f.get(a) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Waits until the progress dialog of the last post has closed (its reply is handled). */
    static void awaitReply() {
        TestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    static Bitmap picture() {
        Bitmap bm = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bm.eraseColor(Color.RED);
        return bm;
    }

    /** A picture file, as the gallery hands one back. */
    static File pictureFile(Activity a) {
        File f = new File(a.getCacheDir(), "picked.png");
        FileUtils.writeFile(f.getPath(), picture());
        return f;
    }

    /** Answers the activity's last request with this result. */
    static Intent answer(Activity a, int resultCode, Intent data) {
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(request, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
        return request;
    }
}
