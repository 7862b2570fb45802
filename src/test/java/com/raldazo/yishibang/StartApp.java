/*
 * Runs the app the way a device would start it, inside Robolectric with native graphics, against
 * the local ApiServer. start() gets the shared server from TestSupport.server(), which sets
 * "yishibang.baseUrl", and then points "yishibang.otherBaseUrl" at the same address. It finds the
 * launcher activity through the package manager and drives that activity through setup. It then
 * hands the window's decor view first to save() for the PNG and then to printTexts() for a
 * depth-first dump of the visible text.
 */
package com.raldazo.yishibang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import apistub.ApiServer;

/**
 * Runs the app in its host: `mvn -q test -Dtest=StartApp`. Starts the API stand-in, lets
 * Robolectric create the application named in the manifest, launches the launcher activity,
 * saves a screenshot of its window as target/StartApp.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = TestSupport.server();
        // TestSupport.server() has already set "yishibang.baseUrl" to this address, so after this
        // line both base-URL properties resolve to the one server.
        System.setProperty("yishibang.otherBaseUrl", server.baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        // The launcher component comes from the manifest, so this needs no activity class name. If
        // the package has no launcher activity, this call returns null and the next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, launch).setup().get();
        // Runs the tasks already posted to the main looper so that layout and posted callbacks
        // finish before the screenshot. Replies that arrive later from other threads are not
        // waited for.
        shadowOf(Looper.getMainLooper()).idle();

        File png = new File("target/StartApp.png");
        save(a.getWindow().getDecorView(), png);
        System.out.println("application: " + app.getClass().getName());
        System.out.println("launcher:    " + cls.getName());
        System.out.println("API:         " + server.baseUrl());
        System.out.println("screenshot:  " + png.getAbsolutePath());
        System.out.println("texts on screen:");
        printTexts(a.getWindow().getDecorView());
    }

    private static void save(View root, File file) throws IOException {
        // The bitmap takes the decor view's laid-out size. A view with zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View v) {
        // Returning here skips the view's whole subtree, so text under an invisible or gone parent
        // is never printed.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their text is printed as well. Empty texts
        // are left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
