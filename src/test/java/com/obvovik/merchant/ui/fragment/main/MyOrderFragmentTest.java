/*
 * Tests the five order pages under the 订单 tab, using main, mainController, openOrders, showPage,
 * row, pageView and order from its base classes. For each page it checks a row's button and text,
 * which tab is coloured and where the indicator line sits. It also covers dragging the pager,
 * paging, refetching on return, answers arriving after the screen is gone, and the empty image.
 * The expected counts are 1, 3, 1, 2 and 1 orders on the five pages, with three to ship.
 */
package com.obvovik.merchant.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvovik.merchant.R;
import com.obvovik.merchant.ui.activity.commodity.CommodityDetailActivity;
import com.obvovik.merchant.ui.activity.order.AfterProcessingActivity;
import com.obvovik.merchant.ui.activity.order.CheckOrderActivity;
import com.obvovik.merchant.ui.activity.order.OrderTestBase;
import com.obvovik.merchant.ui.activity.order.ShipMentsActivity;
import com.obvovik.merchant.ui.activity.order.WaitGoodsActivity;
import com.obvovik.merchant.ui.activity.order.WaitPaymentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The five order pages of the 订单 tab. */
public class MyOrderFragmentTest extends OrderTestBase {

    /**
     * The text colours of the selected tab and of the other tabs, compared against
     * getCurrentTextColor.
     */
    private static final int BLUE = Color.parseColor("#0c93e9");
    private static final int GREY = Color.parseColor("#333333");

    /**
     * Exactly the tab at index tab must be blue and the other four grey. The tabs are the first
     * five children of activity_order_linear.
     */
    private void assertColours(int tab) {
        LinearLayout bar = main.findViewById(R.id.activity_order_linear);
        for (int i = 0; i < 5; i++) {
            assertEquals("colour of tab " + i, i == tab ? BLUE : GREY, ((TextView) bar.getChildAt(i)).getCurrentTextColor());
        }
    }

    private void assertSelected(int tab) {
        assertColours(tab);
        LinearLayout bar = main.findViewById(R.id.activity_order_linear);
        View line = main.findViewById(R.id.activity_order_line);
        int tabWidth = bar.getWidth() / 5;
        // The line is centred under the tab. With a bar 1000 wide, each tab is 200 wide, and tab 2
        // gives a left margin of 400 + (200 - 48) / 2 = 476, where 48 is the width the expected
        // value allows for the line.
        assertEquals(tabWidth * tab + (tabWidth - 48) / 2, ((ViewGroup.MarginLayoutParams) line.getLayoutParams()).leftMargin);
    }

    @Test
    public void eachPageListsItsOrdersAndItsButtonOpensItsScreen() {
        openOrders();
        String[] labels = {"等待付款", "发货", "等待收货", "处理", "查看订单"};
        Class<?>[] screens = {WaitPaymentActivity.class, ShipMentsActivity.class, WaitGoodsActivity.class,
                AfterProcessingActivity.class, CheckOrderActivity.class};
        // For each page, rows and firstOrder hold the expected number of rows and the order_id of
        // the first row. Each page's button must start that page's own screen.
        int[] rows = {1, 3, 1, 2, 1};
        String[] firstOrder = {"4007", "4006", "4003", "4008", "4001"};
        for (int tab = 0; tab < 5; tab++) {
            View first = row(showPage(tab, rows[tab]), 0);
            assertSelected(tab);
            TextView button = first.findViewById(R.id.payment);
            assertEquals(labels[tab], button.getText().toString());
            button.performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[tab].getName(), next.getComponent().getClassName());
            assertEquals(firstOrder[tab], next.getStringExtra("order_id"));
        }
        waitFor("the count to ship", () -> "待发货(3)".equals(text(main, R.id.activity_order_shipments)));

        View unpaid = row(showPage(0, 1), 0);
        assertEquals("坚果礼盒", ((TextView) unpaid.findViewById(R.id.collect_order_item_explain)).getText().toString());
        assertEquals("标准装", ((TextView) unpaid.findViewById(R.id.collect_order_item_model)).getText().toString());
        assertEquals("¥   19.00", ((TextView) unpaid.findViewById(R.id.collect_order_item_sprice)).getText().toString());
        assertEquals("共1件商品       合计：¥  29.00", ((TextView) unpaid.findViewById(R.id.collect_order_item_num)).getText().toString());
        // Tapping the goods part of the row opens the goods detail with goods_id 2001, not an
        // order screen.
        unpaid.findViewById(R.id.my_order_item_relative).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2001", detail.getStringExtra("goods_id"));
    }

    @Test
    public void draggingThePagerMovesTheLineAlongAndColoursTheNextTab() {
        openOrders();
        showPage(0, 1);
        ViewPager pager = main.findViewById(R.id.activity_order_viewpager);
        View line = main.findViewById(R.id.activity_order_line);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at x 300 and moves left 25 per step for ten steps, ending at 50.
        // That is 250 across, which the assertion expects to be between half a page and a full
        // page.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 300 - i * 25, 100, 0));
        }
        // dragged by about two thirds of a page: the line is as far between the first two tabs
        int tabWidth = main.findViewById(R.id.activity_order_linear).getWidth() / 5;
        float offset = pager.getScrollX() / (float) pager.getWidth();
        assertTrue(offset > 0.5 && offset < 1);
        // The expected margin is the first tab's centred start plus the same fraction of one tab
        // width, within 1 for rounding. Releasing past halfway then settles on page 1 and colours
        // tab 1.
        assertEquals((tabWidth - 48) / 2 + (int) (tabWidth * offset), ((ViewGroup.MarginLayoutParams) line.getLayoutParams()).leftMargin, 1);
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 50, 100, 0));
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertColours(1);
    }

    @Test
    public void loadMoreAddsTheNextPagesUntilThereAreNoMore() {
        JsonArray orders = server.data().getAsJsonArray("orders");
        // 22 copies of order 4006, with ids 4100 to 4121, give page 1 3 + 22 = 25 orders: pages of
        // 10, 10 and 5.
        for (int i = 0; i < 22; i++) {
            JsonObject o = order("4006").deepCopy();
            o.addProperty("orderid", String.valueOf(4100 + i));
            orders.add(o);
        }
        openOrders();
        RecyclerView list = showPage(1, 10);
        View refresh = pageView(1).findViewById(R.id.smart_refresh_layout);
        for (int shown : new int[]{20, 25}) {
            // The last row is asked for before each pull up, and the counts go 10, 20, 25.
            row(list, list.getAdapter().getItemCount() - 1);
            pull(refresh, false);
            waitFor(shown + " rows", () -> list.getAdapter().getItemCount() == shown);
        }
        row(list, 24);
        // With all 25 shown, a further pull only toasts that there is no more.
        pull(refresh, false);
        assertEquals("已经没有更多数据！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOnTheOrdersTabThePagesShowTheOrdersOfNow() {
        openOrders();
        showPage(1, 3);
        JsonObject o = order("4006").deepCopy();
        o.addProperty("orderid", "4100");
        server.data().getAsJsonArray("orders").add(o);
        // Switching to the tab tagged 0 and back to 3 must refetch the pages, so the order added
        // meanwhile makes page 1 show 4 rows.
        main.findViewById(R.id.activity_main_tab_bar).findViewWithTag("0").performClick();
        idle();
        main.findViewById(R.id.activity_main_tab_bar).findViewWithTag("3").performClick();
        idle();
        showPage(1, 4);
    }

    @Test
    public void scrollingRightAfterComingBackAndLeavingBeforeTheAnswersDoNotCrash() {
        // Seven copies of 4006 bring the orders to ship to 10, filling page 1.
        for (int i = 0; i < 7; i++) {
            JsonObject o = order("4006").deepCopy();
            o.addProperty("orderid", String.valueOf(4100 + i));
            server.data().getAsJsonArray("orders").add(o);
        }
        openOrders();
        RecyclerView list = showPage(1, 10);
        TextView toShip = main.findViewById(R.id.activity_order_shipments);
        waitFor("the count to ship", () -> "待发货(10)".equals(toShip.getText().toString()));
        // After 4100 is removed, the activity is paused and resumed, scrolled, then destroyed.
        // None of this may throw, and the count is still expected to settle at 9.
        server.data().getAsJsonArray("orders").remove(order("4100"));
        mainController.pause().resume();
        list.scrollBy(0, 2000);
        mainController.pause().stop().destroy();
        waitFor("the new count", () -> "待发货(9)".equals(toShip.getText().toString()));
    }

    @Test
    public void anEmptyPageShowsTheEmptyOrderImage() {
        // 4007 is the only order on page 0, so removing it leaves that page empty, and its image
        // must come from R.mipmap.order_empty.
        server.data().getAsJsonArray("orders").remove(order("4007"));
        openOrders();
        ImageView empty = pageView(0).findViewById(R.id.common_recycler_view_empty_page);
        waitFor("the empty image", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(R.mipmap.order_empty, shadowOf(empty.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, pageView(0).findViewById(R.id.common_recycler_view).getVisibility());
    }
}
