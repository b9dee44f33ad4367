/*
 * Tests the wallet's entry list. It covers the first rows and the detail screen a row opens, and
 * paging by pull-up until the server has no more. It also covers the no-data image shown for an
 * empty list until a resume reload brings entries, and a pull that retries after a load failed for
 * lack of a token. The helpers here wait on the adapter's row count and scroll a row into view
 * before it is read.
 */
package com.obvovik.merchant.ui.activity.wallet;

import static com.obvovik.merchant.ui.activity.wallet.WalletActivityTest.openWallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.merchant.AppTestBase;
import com.obvovik.merchant.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The wallet's entries, paged, and the detail of one. */
public class ParticularsActivityTest extends AppTestBase {

    /**
     * The adapter is checked for null first because the list may not have one until the first
     * response arrives.
     */
    static void waitForRows(ParticularsActivity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.common_recycler_view);
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    /** Scrolls the row into view and returns it. */
    static View row(ParticularsActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.common_recycler_view);
        list.scrollToPosition(position);
        // Measuring and laying the list out at its current size right after the scroll makes it
        // bind a holder for the position. That way findViewHolderForAdapterPosition can return it
        // without waiting for a separate layout pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /**
     * Reads one text view of a row, scrolling the row into view first through row.
     */
    static String rowText(ParticularsActivity screen, int position, int id) {
        return ((TextView) row(screen, position).findViewById(id)).getText().toString();
    }

    private static ParticularsActivity openEntries() {
        WalletActivity wallet = openWallet().get();
        clickText(wallet.getWindow().getDecorView(), "明细");
        return follow(wallet, ParticularsActivity.class);
    }

    @Test
    public void listsEntriesAndOpensOne() {
        ParticularsActivity screen = openEntries();
        waitForRows(screen, 3);
        assertEquals("订单收入", rowText(screen, 0, R.id.particulars_order_name));
        assertEquals("2024-05-02 12:00:00", rowText(screen, 0, R.id.particulars_order_time));
        assertEquals("+118.00", rowText(screen, 0, R.id.particulars_order_money));

        row(screen, 1).performClick();
        OrderDetailsActivity detail = follow(screen, OrderDetailsActivity.class);
        waitFor("the detail", () -> !text(detail, R.id.activity_order_details_type).isEmpty());
        assertEquals("提现", text(detail, R.id.activity_order_details_type));
        assertEquals("2024-04-25 09:30:00", text(detail, R.id.activity_order_details_time));
        assertEquals("TX240425", text(detail, R.id.activity_order_details_trasaction_id));
        assertEquals("882.00", text(detail, R.id.activity_order_details_residue_money));
    }

    @Test
    public void loadsMorePagesUntilTheEnd() {
        JsonArray wallet = server.data().getAsJsonArray("wallet");
        // Twelve copies of the first entry, each with its own id and description, bring the server
        // to 15 entries. The first load shows 10, one pull-up adds the remaining 5, and the next
        // pull finds nothing.
        for (int i = 1; i <= 12; i++) {
            JsonObject entry = wallet.get(0).getAsJsonObject().deepCopy();
            entry.addProperty("balanceid", "70" + i);
            entry.addProperty("trade_description", "收入" + i);
            wallet.add(entry);
        }
        ParticularsActivity screen = openEntries();
        waitForRows(screen, 10);
        View refresh = screen.findViewById(R.id.smart_refresh_layout);
        // Scrolling to the last loaded row, index 9, puts the list at its end before the pull-up.
        row(screen, 9);
        pull(refresh, false);
        waitForRows(screen, 15);
        assertEquals("收入12", rowText(screen, 14, R.id.particulars_order_name));

        pull(refresh, false);
        // When the server has nothing left, the pull shows this message and the row count stays at
        // 15.
        assertEquals("已经没有更多数据！", ShadowToast.getTextOfLatestToast());
        assertEquals(15, ((RecyclerView) screen.findViewById(R.id.common_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void withoutEntriesShowsTheNoDataImageUntilAReloadFindsSome() {
        JsonArray entries = server.data().getAsJsonArray("wallet");
        // The original array is kept aside and swapped for an empty one so the first load returns
        // no entries. It is put back further down.
        server.data().add("wallet", new JsonArray());
        WalletActivity wallet = openWallet().get();
        clickText(wallet.getWindow().getDecorView(), "明细");
        // The screen is built from the intent the wallet started, keeping its controller so pause
        // and resume can be driven later.
        ActivityController<ParticularsActivity> screen = Robolectric.buildActivity(ParticularsActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup();
        View empty = screen.get().findViewById(R.id.common_recycler_view_empty_page);
        View refresh = screen.get().findViewById(R.id.smart_refresh_layout);
        waitFor("the no-data image", empty::isShown);
        assertEquals(View.GONE, refresh.getVisibility());

        server.data().add("wallet", entries);
        // Pausing and resuming reloads the entries. This brings the three rows back, shows the
        // list and hides the no-data image.
        screen.pause().resume();
        waitForRows(screen.get(), 3);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void aPullAfterAFailedLoadLoadsAgain() {
        // An empty token makes the first load fail. After the real token is committed, the pull
        // with true reloads and brings the three rows.
        loggedIn("", "3");
        ParticularsActivity screen = start(ParticularsActivity.class);
        PreferencesUtil.commit("token", "token-open");
        pull(screen.findViewById(R.id.smart_refresh_layout), true);
        waitForRows(screen, 3);
    }
}
