/*
 * Drives the after-sale page of the orders tab (page 3) through three actions against the fake
 * server: agreeing to a refund, rejecting one with a reason, and dialling the buyer. Each test
 * opens a row through OrderTestBase and waits for the detail request to fill the screen. It then
 * acts and checks the toast, whether the screen finishes, and what the server data now holds for
 * the order.
 */
package com.obvovik.merchant.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvovik.merchant.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Handling a refund from the 售后 page. */
public class AfterProcessingActivityTest extends OrderTestBase {

    /**
     * Page 3 starts with two rows. Row 0 leads to order 4008 and row 1 to order 4002, as the
     * server checks in the tests below show.
     */
    private AfterProcessingActivity open(int row) {
        AfterProcessingActivity refund = openFromPage(3, 2, row, AfterProcessingActivity.class);
        // Waiting until the reason is non-empty lets the detail response reach the views before
        // any assertion reads them.
        waitFor("the refund", () -> !text(refund, R.id.reason).isEmpty());
        return refund;
    }

    @Test
    public void agreeingRefundsAndTheOrderLeavesTheRefundPage() {
        AfterProcessingActivity refund = open(1);
        assertEquals("核桃", text(refund, R.id.goodsname));
        assertEquals("标准装", text(refund, R.id.goodsdetailsname));
        assertEquals("¥  49.00", text(refund, R.id.goodsprice));
        assertEquals("退款申请中", text(refund, R.id.orderstate));
        assertEquals("商品破损", text(refund, R.id.reason));
        assertEquals("退款说明：包装破了", text(refund, R.id.supplement));
        assertEquals("¥108.00", text(refund, R.id.ordermoney));
        assertEquals("王小明：", text(refund, R.id.order_name));
        assertEquals("13900000001", text(refund, R.id.order_phone));
        // two refund pictures: the first two slots load them, the third stays empty
        assertNotNull(refund.findViewById(R.id.one_img).getTag());
        assertNotNull(refund.findViewById(R.id.two_img).getTag());
        assertNull(refund.findViewById(R.id.three_img).getTag());

        // Agreeing opens no dialog. The test waits for the success toast, then checks that the
        // screen finishes and that order 4002's state on the server is 8.
        click(refund, R.id.activity_after_processing_agreed_settlement);
        waitForToast("同意处理成功");
        assertTrue(refund.isFinishing());
        assertEquals("8", order("4002").get("orderstate").getAsString());
        // Back on the main screen, showPage waits until the after-sale page lists one row, so the
        // agreed order has left the two-row list.
        backToMain();
        showPage(3, 1);
    }

    @Test
    public void rejectingNeedsAReasonWhichIsKept() {
        AfterProcessingActivity refund = open(0);
        click(refund, R.id.activity_after_processing_handle_rejection);
        Dialog dialog = latestDialog();
        // Confirming with an empty cause is refused on the spot: the toast is read at once, with
        // no wait, and the screen stays open.
        dialog.findViewById(R.id.handle_rejection_dialog_confirm).performClick();
        assertEquals("请填写驳回处理", ShadowToast.getTextOfLatestToast());
        assertFalse(refund.isFinishing());

        ((TextView) dialog.findViewById(R.id.handle_rejection_dialog_cause)).setText("已按规格发货");
        // With a cause typed, the confirm reaches the server, which stores both the new refund
        // state and the typed cause on the order's refund object.
        dialog.findViewById(R.id.handle_rejection_dialog_confirm).performClick();
        waitForToast("驳回处理成功");
        assertTrue(refund.isFinishing());
        JsonObject held = order("4008").getAsJsonObject("refund");
        assertEquals("已驳回", held.get("orderstate").getAsString());
        assertEquals("已按规格发货", held.get("message").getAsString());
    }

    @Test
    public void theBuyerRowDialsOnlyWithTheCallPermission() {
        AfterProcessingActivity refund = open(0);
        click(refund, R.id.order_name_phone_layout);
        // Without CALL_PHONE granted, the tap starts nothing.
        assertNull(shadowOf(refund).getNextStartedActivity());

        // After the permission is granted on the application shadow, the same tap starts a direct
        // call intent to the phone of the opened order's buyer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(refund, R.id.order_name_phone_layout);
        Intent call = shadowOf(refund).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000003", call.getDataString());
    }
}
