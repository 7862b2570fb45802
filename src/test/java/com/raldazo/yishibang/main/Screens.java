package com.raldazo.yishibang.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.raldazo.yishibang.TestSupport;
import com.raldazo.yishibang.activity.MainActivity;
import com.renlera.base.activity.BaseActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import apistub.ApiServer;

/** Helpers of the main screens' tests. */
final class Screens {

    private Screens() {
    }

    /** Taps a tab of the main screen. */
    static void tab(Activity a, int id) {
        ((RadioButton) a.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the screen's last request for a result, checked to be for this class. */
    static void answer(Activity a, Class<?> cls, int resultCode, Intent data) {
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), request.getComponent().getClassName());
        shadowOf(a).receiveResult(request, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen, with the upgrade service pointed at the stand-in. */
    static MainActivity main() {
        System.setProperty("yishibang.otherBaseUrl", TestSupport.server().baseUrl());
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** A fragment of this class inside the activity (tabs and their pages), once it has a view. */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        TestSupport.idleUntil(() -> find(a.getSupportFragmentManager().getFragments(), cls) != null);
        return find(a.getSupportFragmentManager().getFragments(), cls);
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> list, Class<T> cls) {
        for (Fragment f : list) {
            if (cls.isInstance(f) && f.getView() != null) {
                return cls.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), cls) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Waits until the screen's upload token has arrived. */
    static void awaitUploadToken(BaseActivity a) throws ReflectiveOperationException {
        Field f = BaseActivity.class.getDeclaredField("token");
        f.setAccessible(true);
        TestSupport.idleUntil(() -> {
            try {
                return f.get(a) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** A family contact of the user on the stand-in. */
    static JSONObject member(ApiServer.User u, String name, boolean isDefault) {
        JSONObject m = new JSONObject(true);
        m.put("id", TestSupport.server().newId());
        m.put("name", name);
        m.put("male", true);
        m.put("age", 30);
        m.put("mobile", "13800000001");
        m.put("isDefault", isDefault);
        m.put("enabled", true);
        TestSupport.server().main.membersOf(u).add(m);
        return m;
    }
}
