/*
 * Checks the department page and the disease page against rows of the ApiServer's lists that
 * belong to one department. of() picks those rows, names() takes their names, and strips() waits
 * until the doctor and drug strips match them in order. tapDrug() then finds a product by category
 * and taps the cell at the same position. Both tests go on to tap each entry point and check the
 * started intent's extras. The disease-page test reaches its screen by tapping a tag on the
 * departments screen, so it depends on that screen and on the server's data.
 */
package com.raldazo.yishibang.articles;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.activity.Administrative_Activity;
import com.raldazo.yishibang.activity.CDrugInfoActivity;
import com.raldazo.yishibang.activity.DideaseInfo2_Activity;
import com.raldazo.yishibang.activity.DideaseInfo_Activity;
import com.raldazo.yishibang.activity.DrugInfo_Activity;
import com.raldazo.yishibang.activity.PersonWebInfo;
import com.raldazo.yishibang.activity.PharmacyHome_Activity;
import com.raldazo.yishibang.activity.Physician_Activity;
import com.raldazo.yishibang.activity.Query_Activity;
import com.raldazo.yishibang.activity.Refer_Activity;
import com.raldazo.yishibang.activity.ShareWebActivity;
import com.renlera.activity.WebH5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The department page and the disease page: their diseases, doctors, drugs and articles. */
@RunWith(RobolectricTestRunner.class)
public class DiseaseInfoTest {

    /** The catalogue rows of a list whose "department" (or departmentId) is this one. */
    private static List<JSONObject> of(String key, int department) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : server().list(key)) {
            JSONObject j = (JSONObject) o;
            // A row may hold the department as a nested object or as a flat departmentId.
            // fastjson's getIntValue gives 0 when a key is absent, so a row with neither key
            // counts as department 0.
            int dep = j.containsKey("department") ? j.getJSONObject("department").getIntValue("id") : j.getIntValue("departmentId");
            // Only rows whose state is exactly "0" are dropped. A row with no state gives null,
            // which never equals "0", so it is kept.
            if (dep == department && !"0".equals(j.getString("state"))) {
                out.add(j);
            }
        }
        return out;
    }

    private static List<String> names(List<JSONObject> rows) {
        List<String> out = new ArrayList<>();
        for (JSONObject j : rows) {
            out.add(j.getString("name"));
        }
        return out;
    }

    /** Waits until the doctor and drug strips of the department show, and checks them. */
    private static void strips(Activity a, int department) {
        RecyclerView doctors = (RecyclerView) a.findViewById(R.id.gd_person);
        RecyclerView drugs = (RecyclerView) a.findViewById(R.id.gd_drug);
        // Both counts are taken from the same filtered lists that are compared on the next two
        // lines, so the wait and the checks cannot disagree about what is expected.
        idleUntil(() -> count(doctors) == of("doctors", department).size() && count(drugs) == of("products", department).size());
        assertEquals(names(of("doctors", department)), rows(doctors, R.id.tvName));
        assertEquals(names(of("products", department)), rows(drugs, R.id.tvName));
    }

    /** Taps the first drug of this category in the strip. */
    private static Intent tapDrug(Activity a, int department, String category, Class<?> opens) {
        List<JSONObject> products = of("products", department);
        // The index i into the filtered products is used as the strip position. This is valid only
        // because strips() has already asserted that the strip shows that list in the same order.
        for (int i = 0; i < products.size(); i++) {
            if (category.equals(products.get(i).getString("category"))) {
                ((RecyclerView) a.findViewById(R.id.gd_drug)).findViewHolderForAdapterPosition(i).itemView.performClick();
                Intent drug = started(a, opens);
                assertEquals(products.get(i).getIntValue("id"), drug.getIntExtra("id", 0));
                // The expected URL is built from the product's own id, so any product of the
                // category can be checked the same way.
                assertEquals("http://api.medapp.example/product/view.jsp?id=" + products.get(i).getIntValue("id"), drug.getStringExtra("url"));
                return drug;
            }
        }
        // Reached only when the department has no product with this category string.
        throw new AssertionError("no " + category + " in department " + department);
    }

    @Test
    public void departmentPageShowsItsDiseasesDoctorsDrugsAndArticles() {
        // The "id" extra selects department 1, and the "title" extra is checked again later on the
        // pharmacy screen.
        DideaseInfo_Activity a = Robolectric.buildActivity(DideaseInfo_Activity.class,
                new Intent().putExtra("title", "内科").putExtra("id", 1)).setup().get();
        strips(a, 1);
        ViewGroup bing = (ViewGroup) a.findViewById(R.id.ll_bing);
        ListView blogs = (ListView) a.findViewById(R.id.listView);
        // The department page must show exactly two articles, and its disease tags in a single
        // child container.
        idleUntil(() -> bing.getChildCount() == 1 && blogs.getAdapter().getCount() == 2);
        ViewGroup tags = (ViewGroup) bing.getChildAt(0);
        assertEquals(names(of("diseases", 1)), texts(tags));
        // The tag text is expected to be 12 sp in pixels, that is 12 × scaledDensity. At a
        // scaledDensity of 1.5 that is 18.0 px, with a tolerance of 0.01.
        assertEquals(12 * a.getResources().getDisplayMetrics().scaledDensity, ((TextView) tags.getChildAt(0)).getTextSize(), 0.01);
        assertEquals(Arrays.asList("春季养生，从内科体检开始", "流感和普通感冒的区别"), rows(blogs, R.id.tv_title));

        ((RecyclerView) a.findViewById(R.id.gd_person)).findViewHolderForAdapterPosition(0).itemView.performClick();
        JSONObject doctor = of("doctors", 1).get(0);
        Intent profile = started(a, PersonWebInfo.class);
        // The profile page receives the doctor's id in the URL and also as a separate "id" extra.
        assertEquals("http://api.medapp.example/doctor/view.jsp?id=" + doctor.getIntValue("id"), profile.getStringExtra("url"));
        assertEquals(doctor.getIntValue("id"), profile.getIntExtra("id", 0));
        assertEquals(doctor.getString("name"), profile.getStringExtra("title"));
        assertEquals(doctor.getString("jobTitle"), profile.getStringExtra("jobTitle"));
        tapDrug(a, 1, "处方药", DrugInfo_Activity.class);
        // The two category strings open different activities. Only the second page's intent is
        // checked for price, title and image extras.
        Intent otc = tapDrug(a, 1, "非处方药", CDrugInfoActivity.class);
        assertTrue(otc.hasExtra("money") && otc.hasExtra("title") && otc.hasExtra("img"));
        tags.getChildAt(0).performClick();
        assertEquals(of("diseases", 1).get(0).getIntValue("id"), started(a, DideaseInfo2_Activity.class).getIntExtra("id", 0));
        click(a, R.id.rlPhysician);
        // The physician screen receives the department id that the page was opened with.
        assertEquals(1, started(a, Physician_Activity.class).getIntExtra("id", 0));
        click(a, R.id.rlDrug);
        assertEquals("内科", started(a, PharmacyHome_Activity.class).getStringExtra("title"));
        click(a, R.id.iv_diseaseInfoMore);
        started(a, Query_Activity.class);
        click(a, R.id.iv_msgMore);
        started(a, Refer_Activity.class);

        // getView builds a fresh row for position 0 instead of the one on screen. The click works
        // only because getView wires the llNews listener itself.
        blogs.getAdapter().getView(0, null, blogs).findViewById(R.id.llNews).performClick();
        Intent article = started(a, ShareWebActivity.class);
        assertEquals("http://api.service.example/blog/view.jsp?id=1", article.getStringExtra("url"));
        // The intent that the article tap started is run as a real activity to check its title bar
        // and its visible share icon.
        ShareWebActivity web = Robolectric.buildActivity(ShareWebActivity.class, article).setup().get();
        assertEquals("春季养生，从内科体检开始", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, web.findViewById(R.id.ivRight).getVisibility());
    }

    @Test
    public void diseasePageFromATagSearchesItsDepartmentAndShowsItsEncyclopedia() {
        Administrative_Activity from = Robolectric.buildActivity(Administrative_Activity.class).setup().get();
        ViewGroup holder = (ViewGroup) from.findViewById(R.id.fl_bing);
        idleUntil(() -> holder.getChildCount() == 1);
        tag((ViewGroup) holder.getChildAt(0), "前列腺炎").performClick(); // disease 10, department 2
        // The intent that the tag started is fed straight into a new activity, so the disease page
        // gets exactly the extras that the tag set.
        DideaseInfo2_Activity a = Robolectric.buildActivity(DideaseInfo2_Activity.class,
                started(from, DideaseInfo2_Activity.class)).setup().get();
        assertEquals("前列腺炎", ((TextView) a.findViewById(R.id.tvName)).getText().toString());
        assertEquals("忌久坐、忌酒", ((TextView) a.findViewById(R.id.tv_bing)).getText().toString());
        // The disease page shows the strips of its department, 2, which it knows only from the
        // extras set by the tag.
        strips(a, 2);
        ListView blogs = (ListView) a.findViewById(R.id.listView);
        // Unlike the department page's two articles, this list must hold as many rows as the
        // server's whole blogs list.
        idleUntil(() -> blogs.getAdapter().getCount() == server().list("blogs").size());

        click(a, R.id.iv_diseaseInfoMore);
        Intent wiki = started(a, WebH5Activity.class);
        assertEquals("病症百科", wiki.getStringExtra("title"));
        // The encyclopedia URL carries disease id 10 from the tag's extras.
        assertEquals("http://api.app.example/disease/view.jsp?id=10", wiki.getStringExtra("url"));
        click(a, R.id.iv_drugInfoMore);
        // The pharmacy button passes the department id, while the physician button below passes
        // the disease name as its title.
        assertEquals(2, started(a, PharmacyHome_Activity.class).getIntExtra("id", 0));
        click(a, R.id.iv_physicianInfoMore);
        assertEquals("前列腺炎", started(a, Physician_Activity.class).getStringExtra("title"));
        click(a, R.id.iv_msgMore);
        started(a, Refer_Activity.class);
        click(a, R.id.ivBack);
        assertTrue(a.isFinishing());
    }
}
