/*
 * Tests the 出售中 list on the main screen against the server's goods array: taking goods off the
 * shelf, declining, paging and the empty state. The static helpers open a tab and wait for a first
 * row, find a row view by its text, count the adapter's items, read a goods record's goodsstate,
 * and answer the confirmation dialog. SoldOutFragmentTest imports them. The assertions expect
 * pages of ten and twelve goods on the shelf at the start.
 */
package com.obvovik.merchant.ui.fragment.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvovik.commonlib.ui.dialog.TitleDetailsDialog;
import com.obvovik.merchant.AppTestBase;
import com.obvovik.merchant.R;
import com.obvovik.merchant.ui.activity.commodity.CommodityDetailActivity;
import com.obvovik.merchant.ui.fragment.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The goods on the shelf, under the main screen's 出售中 tab. */
public class PutawayFragmentTest extends AppTestBase {

    /**
     * Logs in with the open store's token, starts MainActivity and taps the tab by its text. A
     * null firstRow skips the wait, for lists expected to stay empty.
     */
    public static MainActivity openTab(String tab, String firstRow) {
        loggedIn("token-open", "3");
        MainActivity main = start(MainActivity.class);
        clickText(main.getWindow().getDecorView(), tab);
        if (firstRow != null) {
            waitFor(firstRow, () -> withText(main.getWindow().getDecorView(), firstRow) != null);
        }
        return main;
    }

    /** The row (a child of the list) that shows {@code name}. */
    public static View row(MainActivity main, String name) {
        View view = withText(main.getWindow().getDecorView(), name);
        assertNotNull(name + " not shown", view);
        // Climbs from the matching text view to the ancestor that is a direct child of the
        // RecyclerView, which is the whole row, so its buttons can then be found by id.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static int rows(MainActivity main) {
        // Counts the adapter's items, not the views on screen, so rows scrolled out of sight still
        // count.
        return ((RecyclerView) main.findViewById(R.id.common_recycler_view)).getAdapter().getItemCount();
    }

    /**
     * Scans the server's goods array for the goodsid. It returns null when no record matches,
     * which is how a deleted item shows up.
     */
    static String state(String goodsId) {
        for (JsonElement g : server.data().getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("goodsid").getAsString().equals(goodsId)) {
                return g.getAsJsonObject().get("goodsstate").getAsString();
            }
        }
        return null;
    }

    /** Answers the question the row's button brought up. */
    static void answer(String question, String choice) {
        // Waits until the newest dialog is a showing TitleDetailsDialog and checks it asks the
        // expected question. It then taps the choice text and requires that tap to close the
        // dialog.
        waitFor("the question " + question, () -> ShadowDialog.getLatestDialog() instanceof TitleDetailsDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = latestDialog();
        assertNotNull(withText(dialog.getWindow().getDecorView(), question));
        clickText(dialog.getWindow().getDecorView(), choice);
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void takeOffShelfMovesTheGoodsToTheOffShelfTab() {
        MainActivity main = openTab("出售中", "坚果礼盒");
        assertEquals(10, rows(main));
        assertEquals("¥  19.00", ((TextView) row(main, "坚果礼盒").findViewById(R.id.putaway_price)).getText().toString());

        row(main, "坚果礼盒").findViewById(R.id.sold_out).performClick();
        answer("是否下架", "是");
        waitForToast("下架商品成功");
        // Waits both for the removed row to go and for another row to be present, so an empty list
        // in the middle of a reload cannot pass the check.
        waitFor("the list without it", () -> withText(main.getWindow().getDecorView(), "坚果礼盒") == null
                && withText(main.getWindow().getDecorView(), "手工饼干") != null);
        // After the take-off the server record holds goodsstate 2. The 否 test expects 1 for goods
        // still on the shelf.
        assertEquals("2", state("2001"));

        clickText(main.getWindow().getDecorView(), "已下架");
        waitFor("it under 已下架", () -> withText(main.getWindow().getDecorView(), "坚果礼盒") != null);
        // The 已下架 tab then lists four rows, including the one just taken off.
        assertEquals(4, rows(main));
    }

    @Test
    public void takeOffAfterLoadingMoreShowsTheFirstPageAgain() {
        MainActivity main = openTab("出售中", "坚果礼盒");
        RecyclerView list = main.findViewById(R.id.common_recycler_view);
        // Scrolling to the last of the ten rows before pulling up makes the pull a load-more, and
        // page 2 brings the count to 12.
        list.scrollToPosition(9);
        idle();
        pull(main.findViewById(R.id.smart_refresh_layout), false);
        waitFor("page 2", () -> rows(main) == 12);
        list.scrollToPosition(0);
        idle();
        row(main, "坚果礼盒").findViewById(R.id.sold_out).performClick();
        answer("是否下架", "是");
        // After a take-off the list reloads from page 1. The shelf now has 11 goods, so the list
        // shows 10 rows rather than the 12 that were loaded.
        waitFor("page 1 alone", () -> rows(main) == 10 && withText(main.getWindow().getDecorView(), "坚果礼盒") == null);
        list.scrollToPosition(9);
        idle();
        pull(main.findViewById(R.id.smart_refresh_layout), false);
        // Paging restarts with the reload, so page 2 now holds the single remaining row: 10 + 1 =
        // 11.
        waitFor("the one row left on page 2", () -> rows(main) == 11);
    }

    @Test
    public void noKeepsTheRowAndTapOpensTheDetail() {
        MainActivity main = openTab("出售中", "手工饼干");
        row(main, "手工饼干").findViewById(R.id.sold_out).performClick();
        answer("是否下架", "否");
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNotNull(withText(main.getWindow().getDecorView(), "手工饼干"));
        assertEquals(10, rows(main));
        assertEquals("still on the shelf", "1", state("2002"));

        row(main, "坚果礼盒").performClick();
        // Tapping the row itself, not its button, opens the detail screen with the row's goodsid
        // as the goods_id extra.
        assertEquals("2001", follow(main, CommodityDetailActivity.class).getIntent().getStringExtra("goods_id"));
    }

    @Test
    public void loadsMorePageByPageAndRefreshesFromTheFirst() {
        // 25 goods on the shelf: three pages.
        JsonObject model = server.data().getAsJsonArray("goods").get(1).getAsJsonObject();
        // Thirteen copies of the second goods record get new ids 2100 to 2112 and new names.
        for (int i = 0; i < 13; i++) {
            JsonObject copy = model.deepCopy();
            copy.addProperty("goodsid", String.valueOf(2100 + i));
            copy.addProperty("goodsname", "新品" + i);
            server.data().getAsJsonArray("goods").add(copy);
        }
        MainActivity main = openTab("出售中", "坚果礼盒");
        RecyclerView list = main.findViewById(R.id.common_recycler_view);
        View refresh = main.findViewById(R.id.smart_refresh_layout);
        // Each pull from the last row adds one page: 10 to 20, then 20 to 25.
        for (int expected : new int[]{20, 25}) {
            list.scrollToPosition(rows(main) - 1);
            idle();
            pull(refresh, false);
            waitFor(expected + " rows", () -> rows(main) == expected);
        }
        list.scrollToPosition(rows(main) - 1);
        idle();
        // A third pull finds nothing more, so the toast says so and the count stays at 25.
        pull(refresh, false);
        assertEquals("已经没有更多数据！", ShadowToast.getTextOfLatestToast());
        assertEquals(25, rows(main));

        // Renaming the first goods record on the server proves that the pull down really
        // refetches. It also resets the list to a first page of 10.
        server.data().getAsJsonArray("goods").get(0).getAsJsonObject().addProperty("goodsname", "坚果礼盒新装");
        list.scrollToPosition(0);
        idle();
        pull(refresh, true);
        waitFor("the first page again", () -> withText(main.getWindow().getDecorView(), "坚果礼盒新装") != null);
        assertEquals(10, rows(main));
    }

    @Test
    public void emptyShelfShowsTheNoDataImage() {
        // Setting every goods record to goodsstate 2 leaves nothing on the shelf. The tab is
        // therefore opened without waiting for a row, and the empty-page view replaces the list.
        for (JsonElement g : server.data().getAsJsonArray("goods")) {
            g.getAsJsonObject().addProperty("goodsstate", "2");
        }
        MainActivity main = openTab("出售中", null);
        View empty = main.findViewById(R.id.common_recycler_view_empty_page);
        waitFor("the no-data image", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.common_recycler_view).getVisibility());
    }
}
