/*
 * Checks the health file screen, a tabbed pager whose basic info, living habits and medical
 * history pages are fragments found through the activity's fragment manager. The helpers idle the
 * main looper after each tap so that popups and page switches settle, pick rows from the latest
 * popup window's list, and find the date picker inside a dialog. The tests expect loaded values to
 * be formatted with units, marital labels and yes/no words, and each choice to be saved to the
 * user record. They also expect a page to come back after being left, and choices to show even
 * when signed out.
 */
package com.raldazo.yishibang.profile;

import static com.raldazo.yishibang.TestSupport.awaitToast;
import static com.raldazo.yishibang.TestSupport.idleUntil;
import static com.raldazo.yishibang.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.TestSupport;
import com.raldazo.yishibang.activity.MyFileActivity;
import com.raldazo.yishibang.adapter.LivingHabitFragment;
import com.raldazo.yishibang.fragment.MyInfoFragment;
import com.raldazo.yishibang.fragment.MyMedicalHistoryFragment;
import com.renlera.utils.Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MyFileTest {

    private static MyFileActivity open() {
        return Robolectric.buildActivity(MyFileActivity.class).setup().get();
    }

    /**
     * Returns the first attached fragment of the class; a page the manager doesn't hold fails the
     * test with the class name.
     */
    private static <T extends Fragment> T page(MyFileActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static void tap(Fragment f, int id) {
        // performClick returns true only when the view has a click listener, so the assertion also
        // proves that the row is tappable; the idle lets any popup it opens appear.
        assertTrue(f.getView().findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Switches pages through the tab strip, as a user does. */
    private static void tab(MyFileActivity a, int index) {
        // The tab strip's first child holds the tab views, so index picks a tab the way a user
        // would, and asserting performClick catches a tab without a listener.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tabLayout)).getChildAt(0);
        assertTrue(tabs.getChildAt(index).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickFromList(int listId, String value) {
        // Scans the list in the most recently shown popup window for an item equal to value,
        // clicks it by position and idles; a missing value fails the test.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (value.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + value);
    }

    @Test
    public void basicInfoShownAndEachRowSaved() {
        ApiServer.User u = TestSupport.login();
        // The birthday uses an unpadded month and day, in the same form as the saved value checked
        // later.
        u.birthday = "1990-5-7";
        u.height = "170";
        u.weight = "60";
        // Marital code "1" shows as "未婚"; choosing yes later stores "0" and shows "已婚".
        u.marital = "1";
        MyFileActivity a = open();
        MyInfoFragment info = page(a, MyInfoFragment.class);
        idleUntil(() -> text(info, R.id.tvBrithday).equals("1990-5-7"));
        // Height and weight show with "CM" and "KG" suffixes but are stored as bare numbers.
        assertEquals("170CM", text(info, R.id.tvHeight));
        assertEquals("60KG", text(info, R.id.tvWeight));
        assertEquals("未婚", text(info, R.id.tvMarriage));

        tap(info, R.id.tvHeight);
        pickFromList(R.id.lv_Height, "182");
        awaitToast("修改成功");
        idleUntil(() -> "182".equals(u.height));
        assertEquals("182CM", text(info, R.id.tvHeight));

        tap(info, R.id.tvWeight);
        pickFromList(R.id.lv_age, "75");
        idleUntil(() -> "75".equals(u.weight));

        tap(info, R.id.tvMarriage);
        Popups.choose(R.id.tvYes);
        idleUntil(() -> "0".equals(u.marital));
        assertEquals("已婚", text(info, R.id.tvMarriage));

        tap(info, R.id.tvBrithday);
        // The date picker is a dialog fragment in the info page's child manager under the tag
        // "DATEPICKER_TAG".
        DialogFragment picker = (DialogFragment) info.getChildFragmentManager().findFragmentByTag("DATEPICKER_TAG");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        // DatePicker months are zero-based, so updateDate(1985, 3, 9) is the 9th of the fourth
        // month, saved and shown as "1985-4-9".
        findPicker(dialog.getWindow().getDecorView()).updateDate(1985, 3, 9);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "1985-4-9".equals(u.birthday));
        assertEquals("1985-4-9", text(info, R.id.tvBrithday));
    }

    /**
     * Same depth-first search as a view finder: the view itself first, then each child in order,
     * and null when none is a DatePicker.
     */
    private static DatePicker findPicker(View v) {
        if (v instanceof DatePicker) {
            return (DatePicker) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DatePicker p = findPicker(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    @Test
    public void habitsAndHistorySavedAndShownOnReopening() {
        ApiServer.User u = TestSupport.login();
        MyFileActivity a = open();
        tab(a, 1);
        LivingHabitFragment habits = page(a, LivingHabitFragment.class);
        // For a new user, smoking loads as "否"; choosing yes changes the label at once, while the
        // stub's detail flag is polled until the save lands.
        idleUntil(() -> text(habits, R.id.tvSmoking).equals("否"));
        tap(habits, R.id.tvSmoking);
        Popups.choose(R.id.tvYes);
        assertEquals("是", text(habits, R.id.tvSmoking));
        idleUntil(() -> server().profile.detail(u, "smoking"));

        tab(a, 2);
        MyMedicalHistoryFragment history = page(a, MyMedicalHistoryFragment.class);
        // History rows show "无" when absent and "有" when present.
        idleUntil(() -> text(history, R.id.tvCHD).equals("无"));
        tap(history, R.id.tvCHD);
        Popups.choose(R.id.tvYes);
        idleUntil(() -> server().profile.detail(u, "coronaryHeart"));

        // the first page, destroyed while away, comes back with its rows
        tab(a, 0);
        MyInfoFragment info = page(a, MyInfoFragment.class);
        // isVisible checks the fragment's state and isShown checks its view in the window, so both
        // must hold for the returned page.
        assertTrue(info.isVisible());
        assertTrue(info.getView().isShown());

        // A second screen reloads from the stub: the saved coronary heart and smoking flags show
        // "有" and "是", while untouched allergy and drinking stay "无" and "否".
        MyFileActivity again = open();
        tab(again, 2);
        MyMedicalHistoryFragment history2 = page(again, MyMedicalHistoryFragment.class);
        idleUntil(() -> text(history2, R.id.tvCHD).equals("有"));
        assertEquals("无", text(history2, R.id.tvAllergy));
        // The habits page, next to the selected history tab, is expected to be attached as well
        // without switching to it.
        LivingHabitFragment habits2 = page(again, LivingHabitFragment.class);
        idleUntil(() -> text(habits2, R.id.tvSmoking).equals("是"));
        assertEquals("否", text(habits2, R.id.tvDrink));
    }

    @Test
    public void openedWithoutLoginStillTakesChoices() {
        // Starts the stub without signing in and clears the login bean, so every choice below must
        // show locally with no user record to save to.
        server();
        Contact.userLoginBean = null;
        MyFileActivity a = open();
        MyInfoFragment info = page(a, MyInfoFragment.class);
        tap(info, R.id.tvMarriage);
        Popups.choose(R.id.tvYes);
        assertEquals("已婚", text(info, R.id.tvMarriage));
        tab(a, 1);
        LivingHabitFragment habits = page(a, LivingHabitFragment.class);
        tap(habits, R.id.tvSmoking);
        Popups.choose(R.id.tvYes);
        assertEquals("是", text(habits, R.id.tvSmoking));
        tab(a, 2);
        MyMedicalHistoryFragment history = page(a, MyMedicalHistoryFragment.class);
        tap(history, R.id.tvCHD);
        Popups.choose(R.id.tvNo);
        assertEquals("无", text(history, R.id.tvCHD));
    }
}
