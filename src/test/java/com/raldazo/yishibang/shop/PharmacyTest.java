/*
 * Exercises the drug shop screen against the ApiServer from TestSupport.server, always starting
 * logged out. Each test builds the screen through open, which keeps the screen and its product
 * RecyclerView in fields for the name helper. Results arrive after the request returns, so tests
 * wait on the adapter's item count or the first name before asserting. Together they cover paging
 * by tens, how the department, category and sort filters combine, the extras that callers pass in,
 * the drug pages a product opens, and the cart's login check.
 */
package com.raldazo.yishibang.shop;

import static com.raldazo.yishibang.TestSupport.next;
import static com.raldazo.yishibang.TestSupport.text;
import static com.raldazo.yishibang.TestSupport.*;
import static com.raldazo.yishibang.shop.ShopFixtures.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.andview.refreshview.XRefreshView;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.TestSupport;
import com.raldazo.yishibang.activity.CDrugInfoActivity;
import com.raldazo.yishibang.activity.DrugInfo_Activity;
import com.raldazo.yishibang.activity.LoginActivity;
import com.raldazo.yishibang.activity.PharmacyHome_Activity;
import com.raldazo.yishibang.activity.ShoppingCardActivity;
import com.renlera.utils.Contact;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The drug shop grid: paging, filters, sorts, drug pages and the cart's login gate. */
@RunWith(RobolectricTestRunner.class)
public class PharmacyTest {

    private PharmacyHome_Activity a;
    private RecyclerView rv;

    @Before
    public void setUp() {
        TestSupport.server();
        // Clearing the shared login makes every test start logged out, and cartNeedsLogin depends
        // on that.
        Contact.userLoginBean = null;
    }

    private void open(Intent i) {
        a = Robolectric.buildActivity(PharmacyHome_Activity.class, i).setup().get();
        rv = (RecyclerView) a.findViewById(R.id.rv_content);
    }

    /**
     * Binds row i afresh through ShopFixtures.row and reads its product name.
     */
    private String name(int i) {
        return text(row(rv, i), R.id.tv_content);
    }

    /**
     * A first page of 10 leaves load-more enabled. The second page adds only 4 more, for 14 in
     * all, and after it load-more is off.
     */
    @Test
    public void gridPagesNewestFirstUntilAShortPage() throws Exception {
        open(null);
        idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("板蓝根颗粒", name(0));
        assertEquals(View.GONE, a.findViewById(R.id.tvNull).getVisibility());
        XRefreshView x = (XRefreshView) a.findViewById(R.id.xRefreshView);
        assertTrue(canLoadMore(x));
        loadMore(x);
        idleUntil(() -> rv.getAdapter().getItemCount() == 14);
        assertEquals("阿莫西林胶囊", name(13));
        assertFalse(canLoadMore(x));
    }

    @Test
    public void departmentThenCategoryThenSortKeepEveryFilter() throws Exception {
        open(null);
        idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        click(a, R.id.iv_keshi);
        ListView depts = (ListView) popup().getContentView().findViewById(R.id.window_list);
        idleUntil(() -> count(depts) == 12);
        // Picking the first of the 12 departments cuts the grid to 4 and writes the department's
        // name into the header.
        tapItem(depts, 0);
        idleUntil(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("硝苯地平控释片", name(0));
        assertEquals("内科", text(a, R.id.tvKeShi));

        click(a, R.id.iv_fenlei);
        ListView cats = (ListView) popup().getContentView().findViewById(R.id.window_list);
        idleUntil(() -> count(cats) == 2);
        // The second category narrows those same 4 products to 2, so the department filter is
        // still applied.
        tapItem(cats, 1);
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("复方甘草片", name(0));
        assertEquals("非处方药", text(a, R.id.tvFenLei));

        click(a, R.id.iv_paixu);
        // Sorting by price keeps the 2 results and changes only their order.
        tap(popup().getContentView().findViewById(R.id.llPrice));
        idleUntil(() -> "布洛芬缓释胶囊".equals(name(0)));
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("按照价格排序", text(a, R.id.tvPaiXu));

        click(a, R.id.iv_keshi);
        // Each popup's unlimited entry drops only its own filter. Clearing the department gives 9
        // products, and then clearing the category gives a full first page of 10.
        tap(popup().getContentView().findViewById(R.id.tvUnlimited));
        idleUntil(() -> rv.getAdapter().getItemCount() == 9);
        assertEquals("云南白药气雾剂", name(0));
        click(a, R.id.iv_fenlei);
        tap(popup().getContentView().findViewById(R.id.tvUnlimited));
        idleUntil(() -> "黄体酮胶囊".equals(name(0)));
        assertEquals(10, rv.getAdapter().getItemCount());
        click(a, R.id.iv_paixu);
        // Clearing the sort closes the popup and restores the unfiltered order, and paging again
        // reaches the same 14 products as with no filter.
        tap(popup().getContentView().findViewById(R.id.llUnlimited));
        assertFalse(popup().isShowing());
        idleUntil(() -> "板蓝根颗粒".equals(name(0)));
        loadMore((XRefreshView) a.findViewById(R.id.xRefreshView));
        idleUntil(() -> rv.getAdapter().getItemCount() == 14);
        assertEquals("阿莫西林胶囊", name(13));
    }

    @Test
    public void searchByKeywordAndDepartmentFromCallers() throws Exception {
        // A findString extra opens the screen as a keyword search, and 4 products match here. The
        // later price sort and category pick then apply within those matches.
        open(new Intent().putExtra("findString", "胶囊"));
        idleUntil(() -> rv.getAdapter().getItemCount() == 4);
        click(a, R.id.iv_paixu);
        tap(popup().getContentView().findViewById(R.id.llPrice));
        idleUntil(() -> "黄体酮胶囊".equals(name(0)));
        assertEquals(4, rv.getAdapter().getItemCount());
        click(a, R.id.iv_fenlei);
        ListView cats = (ListView) popup().getContentView().findViewById(R.id.window_list);
        idleUntil(() -> count(cats) == 2);
        tapItem(cats, 0);
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("黄体酮胶囊", name(0));
        assertEquals("阿莫西林胶囊", name(1));
        // Reopening replaces both fields, so later checks read the new screen. This keyword
        // matches everything, so paging gives the full 14.
        open(new Intent().putExtra("findString", "药"));
        idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("板蓝根颗粒", name(0));
        loadMore((XRefreshView) a.findViewById(R.id.xRefreshView));
        idleUntil(() -> rv.getAdapter().getItemCount() == 14);
        assertEquals("阿莫西林胶囊", name(13));
        // A title and id extra preselect a department, and a pull-down refresh reloads the same 2
        // products instead of dropping the filter.
        open(new Intent().putExtra("title", "皮肤科").putExtra("id", 5));
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("皮肤科", text(a, R.id.tvKeShi));
        refresh((XRefreshView) a.findViewById(R.id.xRefreshView));
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("地奈德乳膏", name(0));
    }

    @Test
    public void productOpensItsDrugPage() {
        open(null);
        idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        // Row 0 opens CDrugInfoActivity with id 114 and its title, and leaves 11.0 in the shared
        // Contact.mMoney. Row 1 opens DrugInfo_Activity with a url for product 113.
        tap(row(rv, 0));
        Intent otc = next(a, CDrugInfoActivity.class);
        assertEquals(114, otc.getIntExtra("id", 0));
        assertEquals("板蓝根颗粒", otc.getStringExtra("title"));
        assertEquals(11.0, Contact.mMoney, 0.001);
        tap(row(rv, 1));
        Intent rx = next(a, DrugInfo_Activity.class);
        assertEquals("硝苯地平控释片", rx.getStringExtra("title"));
        assertTrue(rx.getStringExtra("url").endsWith("product/view.jsp?id=113"));
    }

    @Test
    public void cartNeedsLogin() {
        open(null);
        // While logged out, the cart only toasts and starts LoginActivity. After
        // TestSupport.login, the same tap opens the cart.
        click(a, R.id.iv_card);
        awaitToast("请先登录");
        next(a, LoginActivity.class);
        TestSupport.login();
        click(a, R.id.iv_card);
        next(a, ShoppingCardActivity.class);
    }
}
