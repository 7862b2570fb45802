/*
 * Checks the department grid and the disease tags on two screens against the ApiServer's
 * "departments" and "diseases" lists. Each test builds its activity and calls gridAndTags with
 * that screen's own view ids. gridAndTags waits until both widgets are filled, compares them in
 * order with the server's names, and returns the tag container. opensDepartment and opensDisease
 * then tap a cell or the first tag and check the extras of the intent that starts. Every expected
 * value is read from the server's lists, so changing that data changes the expectations without
 * touching these tests.
 */
package com.raldazo.yishibang.articles;

import static com.raldazo.yishibang.TestSupport.awaitToast;
import static com.raldazo.yishibang.TestSupport.click;
import static com.raldazo.yishibang.TestSupport.idleUntil;
import static com.raldazo.yishibang.TestSupport.server;
import static com.raldazo.yishibang.articles.Screens.count;
import static com.raldazo.yishibang.articles.Screens.rows;
import static com.raldazo.yishibang.articles.Screens.started;
import static com.raldazo.yishibang.articles.Screens.tag;
import static com.raldazo.yishibang.articles.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.activity.Administrative_Activity;
import com.raldazo.yishibang.activity.DideaseInfo2_Activity;
import com.raldazo.yishibang.activity.DideaseInfo_Activity;
import com.raldazo.yishibang.activity.Find_Activity;
import com.raldazo.yishibang.activity.OutpatientService_Activity;
import com.raldazo.yishibang.activity.Query_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Departments and diseases, and the outpatient screen: the grid, the tags and what they open. */
@RunWith(RobolectricTestRunner.class)
public class DepartmentsTest {

    /**
     * Collects the "name" of each row in the server's list under this key, keeping the server's
     * order.
     */
    private static List<String> names(String key) {
        List<String> out = new ArrayList<>();
        for (Object o : server().list(key)) {
            out.add(((JSONObject) o).getString("name"));
        }
        return out;
    }

    /** Waits for the grid and the tags, checks both, and returns the tags. */
    private static ViewGroup gridAndTags(Activity a, int gridId, int tagsId) {
        RecyclerView grid = (RecyclerView) a.findViewById(gridId);
        ViewGroup holder = (ViewGroup) a.findViewById(tagsId);
        // The wait needs both conditions at once. The grid must have one row per department, and
        // the tag holder must have exactly one child, because the tags sit in a single container
        // that getChildAt(0) reads below.
        idleUntil(() -> count(grid) == server().list("departments").size() && holder.getChildCount() == 1);
        assertEquals(names("departments"), rows(grid, R.id.tvName));
        ViewGroup tags = (ViewGroup) holder.getChildAt(0);
        assertEquals(names("diseases"), texts(tags));
        return tags;
    }

    /** Taps a department cell and checks the department page it opens. */
    private static void opensDepartment(Activity a, int gridId, int position) {
        RecyclerView grid = (RecyclerView) a.findViewById(gridId);
        // The position counts in the server's list order. That matches the grid only because
        // gridAndTags has already asserted that the rows are equal in order, so gridAndTags must
        // run first.
        JSONObject dep = server().list("departments").getJSONObject(position);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // chosen position has to be bound on screen.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent page = started(a, DideaseInfo_Activity.class);
        assertEquals(dep.getString("name"), page.getStringExtra("title"));
        assertEquals(dep.getIntValue("id"), page.getIntExtra("id", 0));
    }

    /** Taps the first disease tag and checks the disease page it opens. */
    private static void opensDisease(Activity a, ViewGroup tags) {
        JSONObject d = server().list("diseases").getJSONObject(0);
        tag(tags, d.getString("name")).performClick();
        Intent page = started(a, DideaseInfo2_Activity.class);
        assertEquals(d.getString("name"), page.getStringExtra("title"));
        // The disease page receives the disease's "taboo" field under the "content" extra.
        assertEquals(d.getString("taboo"), page.getStringExtra("content"));
        assertEquals(d.getIntValue("id"), page.getIntExtra("id", 0));
    }

    @Test
    public void departmentsAndDiseasesOpenTheirPages() {
        Administrative_Activity a = Robolectric.buildActivity(Administrative_Activity.class).setup().get();
        ViewGroup tags = gridAndTags(a, R.id.rv, R.id.fl_bing);
        // Passes the last position, size - 1, so the test shows that the final cell is bound and
        // opens its own department.
        opensDepartment(a, R.id.rv, server().list("departments").size() - 1);
        opensDisease(a, tags);
        // Tapping a tag also shows a toast with the disease's name. awaitToast keeps the looper
        // running until that toast is the latest one.
        awaitToast(server().list("diseases").getJSONObject(0).getString("name"));
        click(a, R.id.rl_gengduojibing);
        started(a, Query_Activity.class);
        click(a, R.id.rlFind);
        // The find screen is opened with type 1. getIntExtra's default of 0 would make the
        // assertion fail if the extra were missing.
        assertEquals(1, started(a, Find_Activity.class).getIntExtra("type", 0));
        click(a, R.id.ivBack);
        // The back button only has to finish the activity. Nothing further is checked about where
        // the app goes next.
        assertTrue(a.isFinishing());
    }

    @Test
    public void outpatientShowsItsTitleDepartmentsAndDiseases() {
        OutpatientService_Activity a = Robolectric.buildActivity(OutpatientService_Activity.class,
                new Intent().putExtra("title", "门诊服务")).setup().get();
        // The title comes from the "title" extra given to the activity, not from the server.
        assertEquals("门诊服务", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        // The outpatient screen uses different ids for its grid and its tag holder, but it loads
        // the same two lists.
        ViewGroup tags = gridAndTags(a, R.id.rl_disease, R.id.llBind);
        opensDepartment(a, R.id.rl_disease, 0);
        opensDisease(a, tags);
        click(a, R.id.tv_more);
        started(a, Query_Activity.class);
        click(a, R.id.ivBack);
        assertTrue(a.isFinishing());
    }
}
