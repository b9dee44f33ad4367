/*
 * Checks the read-only detail screen of a finished order, opened from row 0 of the one-row
 * completed page (page 4), once its detail request has filled the views.
 */
package com.obvovik.merchant.ui.activity.order;

import static org.junit.Assert.assertEquals;

import com.obvovik.merchant.R;

import org.junit.Test;

/** The finished order, opened from the 已完成 page. */
public class CheckOrderActivityTest extends OrderTestBase {

    @Test
    public void showsTheOrderWithPaymentTrackingTotalsAndFreight() {
        CheckOrderActivity done = openFromPage(4, 1, 0, CheckOrderActivity.class);
        // The views are read only after the order number appears, so the detail response has been
        // applied first.
        waitFor("the details", () -> !text(done, R.id.activity_examine_ordernumber).isEmpty());
        assertEquals("陈刚   13900000003", text(done, R.id.activity_examine_order_name));
        assertEquals("广州市体育西路5号", text(done, R.id.activity_examine_order_address_txt));
        assertEquals("坚果礼盒", text(done, R.id.activity_examine_order_goods_name));
        assertEquals("数量：2", text(done, R.id.activity_examine_order_goods_num));
        assertEquals("￥ 19.00", text(done, R.id.activity_examine_order_goods_price));
        assertEquals("订单编号：2405014001", text(done, R.id.activity_examine_ordernumber));
        assertEquals("下单时间：2024-05-01 10:00:00", text(done, R.id.activity_examine_orderaddtime));
        assertEquals("支付方式：支付宝", text(done, R.id.activity_examine_paytype));
        assertEquals("快递单号：SF1004001", text(done, R.id.activity_wait_goods_logisticsnumber));
        // The goods subtotal is unit price times quantity, 19.00 × 2 = 38.00. Adding the freight
        // of 10 gives the 48.00 order total checked two lines below.
        assertEquals("￥ 38.00", text(done, R.id.activity_examine_wares_retal));
        assertEquals("+10", text(done, R.id.activity_examine_goodsfreight));
        assertEquals("¥48.00", text(done, R.id.activity_examine_order_money));
    }
}
