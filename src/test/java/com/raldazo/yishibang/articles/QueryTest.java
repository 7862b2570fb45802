/*
 * Checks the disease-by-body-part screen. setUp starts the server, builds Query_Activity and keeps
 * its right-hand disease list, which every test reads. bodyParts waits for the seven part tags and
 * the seven diseases shown before any pick. The first test combines a sex button with a part tag
 * to filter the diseases and then checks the extras of the disease page. The second test uses the
 * organ list tab instead.
 */
package com.raldazo.yishibang.articles;

import static com.raldazo.yishibang.TestSupport.idleUntil;
import static com.raldazo.yishibang.TestSupport.server;
import static com.raldazo.yishibang.articles.Screens.count;
import static com.raldazo.yishibang.articles.Screens.rows;
import static com.raldazo.yishibang.articles.Screens.started;
import static com.raldazo.yishibang.articles.Screens.tag;
import static com.raldazo.yishibang.articles.Screens.tap;
import static com.raldazo.yishibang.articles.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.view.ViewGroup;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.activity.DideaseInfo2_Activity;
import com.raldazo.yishibang.activity.Query_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Disease by body part: the body picker, the organ list and the organ's diseases by sex. */
@RunWith(RobolectricTestRunner.class)
public class QueryTest {

    private Query_Activity a;
    private RecyclerView diseases;

    @Before
    public void setUp() {
        server();
        a = Robolectric.buildActivity(Query_Activity.class).setup().get();
        diseases = (RecyclerView) a.findViewById(R.id.rv_right);
    }

    private ViewGroup bodyParts() {
        ViewGroup parts = (ViewGroup) ((ViewGroup) a.findViewById(R.id.ll_organ)).getChildAt(0);
        // Seven tags and seven diseases are what the screen shows before any part is chosen. The
        // caller must wait for both before it taps anything.
        idleUntil(() -> parts.getChildCount() == 7 && count(diseases) == 7);
        return parts;
    }

    @Test
    public void bodyPartAndSexPickTheDiseasesThenTheDiseasePage() {
        ViewGroup parts = bodyParts();
        assertEquals(Arrays.asList("头部", "颈部", "胸部", "腹部", "四肢", "皮肤", "生殖部位"), texts(parts));

        // The sex is chosen before the part. Tapping the part tag then moves the screen to the
        // rb_right tab and to ViewPager page 1, as the next two assertions check.
        tap(a, R.id.rb_female);
        tag(parts, "生殖部位").performClick();
        assertTrue(((RadioButton) a.findViewById(R.id.rb_right)).isChecked());
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        idleUntil(() -> count(diseases) == 2);
        // With the female sex and this part, exactly two diseases remain, in this order.
        assertEquals(Arrays.asList("月经不调", "乳腺增生"), rows(diseases, 0));

        // Goes back to the left tab, where the sex buttons and part tags are, before switching to
        // male. The same part tag then yields a single disease.
        tap(a, R.id.rb_left);
        tap(a, R.id.rb_male);
        tag(parts, "生殖部位").performClick();
        idleUntil(() -> count(diseases) == 1);
        assertEquals(Arrays.asList("前列腺炎"), rows(diseases, 0));

        diseases.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = started(a, DideaseInfo2_Activity.class);
        assertEquals("前列腺炎", page.getStringExtra("title"));
        assertEquals("尿频尿急时及时就医", page.getStringExtra("content"));
        // The disease page receives the disease id, its department id and its code, all as int
        // extras.
        assertEquals(10, page.getIntExtra("id", 0));
        assertEquals(2, page.getIntExtra("departmentId", 0));
        assertEquals(123456, page.getIntExtra("code", 0));
    }

    @Test
    public void organListShowsFirstOrganThenTheOneTapped() {
        tap(a, R.id.rb_right);
        ListView organs = (ListView) a.findViewById(R.id.lv_left);
        // Waits for the seven organs and then for the seven diseases that belong to the first
        // organ.
        idleUntil(() -> organs.getAdapter().getCount() == 7);
        idleUntil(() -> count(diseases) == 7);
        assertEquals(Arrays.asList("感冒", "高血压", "痤疮"), rows(diseases, 0).subList(0, 3));

        // Clicks position 3 with id 3. getChildAt(3) requires that row to be laid out already.
        organs.performItemClick(organs.getChildAt(3), 3, 3);
        idleUntil(() -> count(diseases) == 3);
        // The list is replaced by that organ's three diseases, not added to.
        assertEquals(Arrays.asList("胃炎", "阑尾炎", "前列腺炎"), rows(diseases, 0));
    }
}
