/*
 * Checks that the unpaid-order screen, opened from the single row of page 0, shows the buyer,
 * address, goods line, quantity, price, order number and order time once its detail request has
 * filled the views.
 */
package com.obvovik.merchant.ui.activity.order;

import static org.junit.Assert.assertEquals;

import com.obvovik.merchant.R;

import org.junit.Test;

/** The unpaid order, opened from the 待付款 page. */
public class WaitPaymentActivityTest extends OrderTestBase {

    @Test
    public void showsTheBuyerTheGoodsAndTheOrder() {
        WaitPaymentActivity unpaid = openFromPage(0, 1, 0, WaitPaymentActivity.class);
        // Waiting on the order number keeps the assertions from reading the views before the
        // response is shown.
        waitFor("the details", () -> !text(unpaid, R.id.activity_examine_ordernumber).isEmpty());
        assertEquals("王小明   13900000001", text(unpaid, R.id.activity_examine_order_name));
        assertEquals("上海市世纪大道100号", text(unpaid, R.id.activity_examine_order_address_txt));
        assertEquals("坚果礼盒", text(unpaid, R.id.activity_examine_order_goods_name));
        assertEquals("数量：1", text(unpaid, R.id.activity_examine_order_goods_num));
        assertEquals("￥ 19.00", text(unpaid, R.id.activity_examine_order_goods_price));
        assertEquals("订单编号：2405074007", text(unpaid, R.id.activity_examine_ordernumber));
        assertEquals("下单时间：2024-05-07 10:00:00", text(unpaid, R.id.activity_examine_orderaddtime));
    }
}
