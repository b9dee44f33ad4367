/*
 * Tests the ship screen reached from the to-ship page (page 1, three rows, with row 0 being order
 * 4006). The first test confirms a shipment and then follows the order onto the shipped page,
 * where its tracking number is shown. The second test changes the order's freight on the server
 * first, then checks that empty or mismatched tracking input is refused and the order's state is
 * left alone.
 */
package com.obvovik.merchant.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.obvovik.merchant.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Shipping an order from the 待发货 page. */
public class ShipMentsActivityTest extends OrderTestBase {

    /**
     * Types the carrier, the tracking number and its repeat, then taps confirm. Every call
     * overwrites all three fields, so each case takes exactly one call.
     */
    private static void fill(ShipMentsActivity ship, String logistics, String number, String again) {
        type(ship, R.id.choose_the_logistics, logistics);
        type(ship, R.id.tracking_number, number);
        type(ship, R.id.again_tracking_number, again);
        click(ship, R.id.confirm_shipments);
    }

    @Test
    public void confirmingMovesTheOrderToTheShippedPageWithItsNumber() {
        ShipMentsActivity ship = openFromPage(1, 3, 0, ShipMentsActivity.class);
        waitFor("the details", () -> !text(ship, R.id.activity_examine_ordernumber).isEmpty());
        assertEquals("李丽   13900000002", text(ship, R.id.activity_examine_order_name));
        assertEquals("好物小店", text(ship, R.id.activity_examine_order_store));
        assertEquals("手工饼干", text(ship, R.id.activity_examine_order_goods_name));
        assertEquals("订单编号：2405064006", text(ship, R.id.activity_examine_ordernumber));
        assertEquals("￥ 48.00", text(ship, R.id.activity_examine_wares_retal));
        // With goodsfreight not yet changed (the next test changes it), the freight line shows the
        // free-shipping text and the total equals the 48.00 subtotal.
        assertEquals("包邮", text(ship, R.id.activity_examine_goodsfreight));
        assertEquals("¥48.00", text(ship, R.id.activity_examine_order_money));

        fill(ship, "顺丰速运", "SF20240601", "SF20240601");
        waitForToast("确认发货成功");
        assertTrue(ship.isFinishing());
        assertEquals("3", order("4006").get("orderstate").getAsString());

        // After returning, the to-ship page drops from three rows to two and its tab count
        // follows. The shipped page grows to two rows with this order first, showing the tracking
        // number just typed.
        backToMain();
        showPage(1, 2);
        waitFor("the count to ship", () -> "待发货(2)".equals(text(main, R.id.activity_order_shipments)));
        RecyclerView shipped = showPage(2, 2);
        row(shipped, 0).findViewById(R.id.payment).performClick();
        WaitGoodsActivity sent = follow(main, WaitGoodsActivity.class);
        waitFor("the tracking number", () -> "快递单号：SF20240601".equals(text(sent, R.id.activity_wait_goods_logisticsnumber)));
        assertEquals("手工饼干", text(sent, R.id.activity_examine_order_goods_name));
    }

    @Test
    public void emptyOrDifferingNumbersAreRefused() {
        // This is set on the server data before the screen opens, so the detail request already
        // carries the new freight: 48.00 + 12 = 60.00.
        order("4006").addProperty("goodsfreight", "12");
        ShipMentsActivity ship = openFromPage(1, 3, 0, ShipMentsActivity.class);
        waitFor("the details", () -> !text(ship, R.id.activity_examine_ordernumber).isEmpty());
        assertEquals("+12", text(ship, R.id.activity_examine_goodsfreight));
        assertEquals("¥60.00", text(ship, R.id.activity_examine_order_money));

        // Each refusal is read straight after the tap with no wait. Afterwards the screen is still
        // open and the order's state on the server is still 2.
        fill(ship, "", "SF1", "SF1");
        assertEquals("请输入物流与快递单号", ShadowToast.getTextOfLatestToast());
        fill(ship, "顺丰速运", "SF1", "");
        assertEquals("请输入物流与快递单号", ShadowToast.getTextOfLatestToast());
        fill(ship, "顺丰速运", "SF1", "SF2");
        assertEquals("两次输入的单号不同", ShadowToast.getTextOfLatestToast());
        assertFalse(ship.isFinishing());
        assertEquals("2", order("4006").get("orderstate").getAsString());
    }
}
