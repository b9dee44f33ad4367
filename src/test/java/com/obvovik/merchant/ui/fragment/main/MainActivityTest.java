/*
 * Tests the main screen: switching its bottom tabs, the publish button, the count of orders to
 * ship on the 订单 tab and the 待发货 page, and logging out from settings. Each test calls openMain
 * first, which sets the main and root fields that the helpers read.
 */
package com.obvovik.merchant.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.obvovik.merchant.AppTestBase;
import com.obvovik.merchant.R;
import com.obvovik.merchant.ui.activity.commodity.UploadActivity;
import com.obvovik.merchant.ui.activity.login.LoginActivity;
import com.obvovik.merchant.ui.activity.set.SetActivity;

import org.junit.Test;

/** The main screen's tabs, publish entry, unshipped-order count and log-out. */
public class MainActivityTest extends AppTestBase {

    private MainActivity main;
    private View root;

    private void openMain() {
        loggedIn("token-open", "3");
        main = start(MainActivity.class);
        root = main.getWindow().getDecorView();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The order tab, whatever count it shows. */
    private void clickOrderTab() {
        // The order tab is found by its tag "3" because its text changes with the count, for
        // example 订单(3) or plain 订单.
        main.findViewById(R.id.activity_main_tab_bar).findViewWithTag("3").performClick();
        idle();
    }

    @Test
    public void tabsSwitchPagesAndPublishOpensUpload() {
        openMain();
        waitFor("the store page", () -> withText(root, "好物小店") != null);

        clickText(root, "出售中");
        waitFor("goods on the shelf", () -> withText(root, "坚果礼盒") != null);
        // Each tab change replaces the previous page, so text from the page before must be gone.
        assertNull(withText(root, "好物小店"));

        clickText(root, "已下架");
        waitFor("goods off the shelf", () -> withText(root, "蓝牙耳机") != null);
        assertNull(withText(root, "坚果礼盒"));

        clickOrderTab();
        assertTrue(main.findViewById(R.id.activity_order_viewpager).isShown());

        clickText(root, "店铺");
        waitFor("the store page again", () -> withText(root, "好物小店") != null);

        click(main, R.id.activity_main_upload);
        follow(main, UploadActivity.class);
    }

    @Test
    public void orderTabsShowTheOrdersToShip() {
        openMain();
        waitFor("the count on the order tab", () -> withText(root, "订单(3)") != null);

        clickOrderTab();
        waitFor("the count on 待发货", () -> text(R.id.activity_order_shipments).equals("待发货(3)"));

        // the orders are shipped elsewhere; coming back to the order tab shows no count
        for (JsonElement order : server.data().getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("orderstate").getAsString().equals("2")) {
                order.getAsJsonObject().addProperty("orderstate", "3");
            }
        }
        // Leaving for 店铺 and coming back makes the order tab fetch again, so both labels drop the
        // count of three.
        clickText(root, "店铺");
        clickOrderTab();
        waitFor("no count", () -> withText(root, "订单") != null && text(R.id.activity_order_shipments).equals("待发货"));
    }

    @Test
    public void logOutInSettingsClosesMain() {
        openMain();
        click(main, R.id.fragment_store_set);
        SetActivity set = follow(main, SetActivity.class);
        click(set, R.id.activity_set_login_out);
        follow(set, LoginActivity.class);
        // Logging out must finish both the settings screen and the main screen beneath it, not
        // only the screen that started LoginActivity.
        assertTrue(set.isFinishing());
        assertTrue(main.isFinishing());
    }
}
