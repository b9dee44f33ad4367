/*
 * Tests the shipped-order screen opened from the one-row to-receive page (page 2). It checks the
 * details and the contact button, which puts the buyer into the RongIM user cache and starts a
 * chat with them. The second test removes the order from the server so the detail request fails,
 * then checks that contacting starts nothing.
 */
package com.obvovik.merchant.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.obvovik.merchant.R;
import com.obvovik.merchant.ui.activity.ConversationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.RongIM;

/** The shipped order, opened from the 待收货 page, and the chat with its buyer. */
public class WaitGoodsActivityTest extends OrderTestBase {

    @Test
    public void showsTheTrackingNumberAndOpensTheChatWithTheBuyer() {
        WaitGoodsActivity sent = openFromPage(2, 1, 0, WaitGoodsActivity.class);
        waitFor("the details", () -> !text(sent, R.id.activity_examine_ordernumber).isEmpty());
        assertEquals("李丽   13900000002", text(sent, R.id.activity_examine_order_name));
        assertEquals("红枣", text(sent, R.id.activity_examine_order_goods_name));
        assertEquals("快递单号：SF1004003", text(sent, R.id.activity_wait_goods_logisticsnumber));
        assertEquals("包邮", text(sent, R.id.activity_examine_goodsfreight));
        assertEquals("¥44.00", text(sent, R.id.activity_examine_order_money));

        click(sent, R.id.activity_examine_order_relation);
        // The user info appears only after the wait succeeds, so the name is read once the cache
        // holds an entry for the buyer id.
        waitFor("the buyer's chat name", () -> RongIM.getInstance().getUserInfo("7002") != null);
        assertEquals("阿丽", RongIM.getInstance().getUserInfo("7002").getName());

        Intent chat = shadowOf(sent).getNextStartedActivity();
        assertEquals("7002", chat.getData().getQueryParameter("targetId"));
        // The chat intent is implicit, so it is resolved through the package manager to see which
        // activity handles it. A copy with that explicit class is then started so its back button
        // can be tried.
        ResolveInfo handler = sent.getPackageManager().resolveActivity(chat, 0);
        assertEquals(ConversationActivity.class.getName(), handler.activityInfo.name);
        ConversationActivity conversation = start(ConversationActivity.class,
                new Intent(chat).setClassName(handler.activityInfo.packageName, handler.activityInfo.name));
        click(conversation, R.id.title_back_btn);
        assertTrue(conversation.isFinishing());
    }

    @Test
    public void contactingWhenTheDetailsFailedOpensNoChat() {
        loggedIn("token-open", "3");
        // Removing order 4003 before the screen starts makes its detail request fail. The screen
        // is started directly with the order id extra rather than through the orders tab.
        server.data().getAsJsonArray("orders").remove(order("4003"));
        WaitGoodsActivity sent = start(WaitGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WaitGoodsActivity.class).putExtra("order_id", "4003"));
        click(sent, R.id.activity_examine_order_relation);
        assertNull(shadowOf(sent).getNextStartedActivity());
    }
}
