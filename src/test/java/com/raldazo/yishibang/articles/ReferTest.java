/*
 * Checks the health-article screen's six category tabs against the ApiServer's blogs list.
 * titles() computes each category's expected titles, newest first, and page() shows a tab and
 * finds the ListView of the fragment whose "arg" names that tab. Each list's adapter count is two
 * more than its number of articles, so the waits compare against size + 2. The second test
 * temporarily adds older articles so that each tab has a second page. It loads that page through
 * the footer, then adds a newer article and pulls to refresh. The finally block restores the
 * server's list, which is shared by every test in the run.
 */
package com.raldazo.yishibang.articles;

import static com.raldazo.yishibang.TestSupport.idleUntil;
import static com.raldazo.yishibang.TestSupport.server;
import static com.raldazo.yishibang.articles.Screens.drag;
import static com.raldazo.yishibang.articles.Screens.rows;
import static com.raldazo.yishibang.articles.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.activity.EventWebActivity;
import com.raldazo.yishibang.activity.Refer_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Health articles: six category tabs, refresh and load more, an article's page. */
@RunWith(RobolectricTestRunner.class)
public class ReferTest {

    /**
     * The order must match the ViewPager's page order, and each string must equal the "arg" of its
     * fragment.
     */
    private static final String[] TABS = {"推荐", "心理", "流感", "健康", "育儿", "女性"};

    /** The titles of a category, newest first, as the stand-in holds them. */
    private static List<String> titles(String category) {
        List<JSONObject> blogs = new ArrayList<>();
        for (Object o : server().list("blogs")) {
            if (category.equals(((JSONObject) o).getString("category"))) {
                blogs.add((JSONObject) o);
            }
        }
        // addTime is compared as a string. This sorts like a time because the format runs from the
        // year down to the second, so "2099-01-01 00:00:00" sorts before "2000-01-08 00:00:00".
        // List.sort is stable, so ties keep the server's order.
        blogs.sort((x, y) -> y.getString("addTime").compareTo(x.getString("addTime")));
        List<String> out = new ArrayList<>();
        for (JSONObject b : blogs) {
            out.add(b.getString("title"));
        }
        return out;
    }

    private static ListView page(Refer_Activity a, int tab) {
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Fragments with no view yet are skipped. If no fragment's "arg" matches the tab,
        // findFirst().get() throws.
        return (ListView) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getArguments().getString("arg").equals(TABS[tab]))
                .findFirst().get().getView();
    }

    @Test
    public void eachTabListsItsCategoryNewestFirstAndOpensAnArticle() {
        server();
        Refer_Activity a = Robolectric.buildActivity(Refer_Activity.class).setup().get();
        for (int tab = 0; tab < TABS.length; tab++) {
            ListView list = page(a, tab);
            List<String> expected = titles(TABS[tab]);
            // expected is computed once per tab, so the wait and the assertion both use the same
            // list of titles.
            idleUntil(() -> list.getAdapter().getCount() == expected.size() + 2);
            assertEquals(expected, rows(list, R.id.tv_title));
        }

        ListView list = page(a, 2);
        // Index 1 is taken as the first article, the newest one of tab 2, which the next lines
        // look up by title.
        list.getAdapter().getView(1, null, list).findViewById(R.id.llNews).performClick();
        Intent web = started(a, EventWebActivity.class);
        JSONObject first = blog(titles("流感").get(0));
        // This screen opens EventWebActivity with a "name" extra, unlike the article page on the
        // department screen.
        assertEquals("咨讯详情", web.getStringExtra("name"));
        assertEquals("http://api.clinic.example/blog/view.jsp?id=" + first.getIntValue("id"), web.getStringExtra("url"));
        assertEquals(first.getString("title"), web.getStringExtra("title"));
        assertEquals(first.getString("img"), web.getStringExtra("img"));
    }

    @Test
    public void footerLoadsTheNextPageAndPullRefreshesTheFirst() {
        server();
        List<JSONObject> older = new ArrayList<>(); // 8 older articles in each tab: 11, two pages
        for (String category : TABS) {
            JSONObject from = blog(titles(category).get(0));
            for (int i = 1; i <= 8; i++) {
                JSONObject b = new JSONObject();
                b.putAll(from);
                // The ids run from 9100 upward, one per added article, with 6 tabs × 8 articles
                // giving ids 9100 to 9147. Copying the other fields from a real article keeps its
                // category.
                b.put("id", 9100 + older.size());
                b.put("title", category + "旧文" + i);
                // i runs from 1 to 8, so the day stays a single digit and "2000-01-0" + i is
                // always a well-formed date.
                b.put("addTime", "2000-01-0" + i + " 00:00:00");
                older.add(b);
            }
        }
        JSONObject added = new JSONObject();
        added.putAll(blog(titles("推荐").get(0)));
        added.put("id", 9001);
        added.put("title", "新文章");
        added.put("addTime", "2099-01-01 00:00:00");
        // The extra articles are added before the activity is built, so the first load of every
        // tab already sees them.
        server().list("blogs").addAll(older);
        try {
            Refer_Activity a = Robolectric.buildActivity(Refer_Activity.class).setup().get();
            for (int tab = 0; tab < TABS.length; tab++) {
                ListView list = page(a, tab);
                List<String> expected = titles(TABS[tab]);
                // The first page holds 10 articles, and the full set only appears after the footer
                // loads the next page.
                idleUntil(() -> list.getAdapter().getCount() == 10 + 2);
                TextView footer = (TextView) list.findViewById(R.id.ptr_footer);
                footer.performClick();
                // The footer shows its loading text at the moment of the click, before any reply
                // arrives. The 3-second idle lets delayed work finish.
                assertEquals("正在加载...", footer.getText().toString());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                idleUntil(() -> list.getAdapter().getCount() == expected.size() + 2);
                assertEquals(expected, rows(list, R.id.tv_title));
                // Once the page is appended, the footer returns to its idle text.
                assertEquals("加载更多", footer.getText().toString());
            }

            ListView list = page(a, 0);
            idleUntil(() -> list.getAdapter().getCount() == 10 + 2);
            // The new article is added only after the first page is shown, so only the refresh
            // below can bring it in.
            server().list("blogs").add(added);
            drag(list, 10, 400);
            TextView header = (TextView) list.findViewById(R.id.ptr_header_text);
            assertEquals("正在刷新...", header.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // The refresh puts the new article on top because its addTime, in 2099, is later than
            // every other article's.
            idleUntil(() -> rows(list, R.id.tv_title).get(0).equals("新文章"));
            assertEquals("下拉刷新", header.getText().toString());
            assertEquals(10 + 2, list.getAdapter().getCount()); // the first page again
        } finally {
            // This runs even when an assertion fails, so later tests that read the shared blogs
            // list see it unchanged.
            server().list("blogs").removeAll(older);
            server().list("blogs").remove(added);
        }
    }

    private static JSONObject blog(String title) {
        for (Object o : server().list("blogs")) {
            if (title.equals(((JSONObject) o).getString("title"))) {
                return (JSONObject) o;
            }
        }
        // Gives null when no blog has this exact title.
        return null;
    }
}
