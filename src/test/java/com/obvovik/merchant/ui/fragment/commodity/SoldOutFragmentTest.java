/*
 * Tests the 已下架 list with the helpers from PutawayFragmentTest: putting goods back on the shelf,
 * deleting, declining both questions, and the edit and detail screens a row opens. The assertions
 * expect three goods off the shelf at the start. Putting 2013 back gives the shelf 13 goods, so
 * its second page ends at 13 rows.
 */
package com.obvovik.merchant.ui.fragment.commodity;

import static com.obvovik.merchant.ui.fragment.commodity.PutawayFragmentTest.answer;
import static com.obvovik.merchant.ui.fragment.commodity.PutawayFragmentTest.openTab;
import static com.obvovik.merchant.ui.fragment.commodity.PutawayFragmentTest.row;
import static com.obvovik.merchant.ui.fragment.commodity.PutawayFragmentTest.rows;
import static com.obvovik.merchant.ui.fragment.commodity.PutawayFragmentTest.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvovik.merchant.AppTestBase;
import com.obvovik.merchant.R;
import com.obvovik.merchant.ui.activity.commodity.CommodityDetailActivity;
import com.obvovik.merchant.ui.activity.commodity.EditGoodsActivity;
import com.obvovik.merchant.ui.fragment.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The goods off the shelf, under the main screen's 已下架 tab. */
public class SoldOutFragmentTest extends AppTestBase {

    private static View root(MainActivity main) {
        return main.getWindow().getDecorView();
    }

    @Test
    public void putBackOnShelfMovesTheGoodsToTheShelfTab() {
        MainActivity main = openTab("已下架", "蓝牙耳机");
        assertEquals(3, rows(main));
        // Rows of this list hide the take-off button, sold_out.
        assertEquals(View.GONE, row(main, "蓝牙耳机").findViewById(R.id.sold_out).getVisibility());

        row(main, "蓝牙耳机").findViewById(R.id.putaway).performClick();
        answer("是否上架", "是");
        waitForToast("上架商品成功");
        // After a put-back the list reloads with two rows left, and goodsstate 1 on the server
        // marks the goods as on the shelf again.
        waitFor("the list without it", () -> rows(main) == 2 && withText(root(main), "蓝牙耳机") == null);
        assertEquals("1", state("2013"));

        clickText(root(main), "出售中");
        waitFor("it on the shelf", () -> rows(main) == 10 && withText(root(main), "坚果礼盒") != null);
        // The shelf now holds 13 goods: the first page shows 10, load-more brings 13, and
        // scrolling to the last position lays out the row of the goods just put back.
        main.<RecyclerView>findViewById(R.id.common_recycler_view).scrollToPosition(9);
        idle();
        pull(main.findViewById(R.id.smart_refresh_layout), false);
        waitFor("page 2", () -> rows(main) == 13);
        main.<RecyclerView>findViewById(R.id.common_recycler_view).scrollToPosition(12);
        idle();
        assertNotNull(withText(root(main), "蓝牙耳机"));
    }

    @Test
    public void deleteAsksFirstAndNoKeepsTheRow() {
        MainActivity main = openTab("已下架", "陶瓷杯");
        row(main, "陶瓷杯").findViewById(R.id.delete).performClick();
        // Answering 否 to either question sends nothing: no toast, still three rows, and the server
        // records keep goodsstate 2.
        answer("是否删除", "否");
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(3, rows(main));
        assertEquals("not deleted", "2", state("2014"));

        row(main, "蓝牙耳机").findViewById(R.id.putaway).performClick();
        answer("是否上架", "否");
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNotNull(withText(root(main), "蓝牙耳机"));
        assertEquals("still off the shelf", "2", state("2013"));

        row(main, "果干拼盘").findViewById(R.id.delete).performClick();
        answer("是否删除", "是");
        waitForToast("删除成功");
        waitFor("the list without it", () -> withText(root(main), "果干拼盘") == null);
        // A deleted record is gone from the server data, so state returns null.
        assertNull(state("2015"));
    }

    @Test
    public void editAndTapOpenTheirScreensWithTheGoodsId() {
        MainActivity main = openTab("已下架", "蓝牙耳机");
        assertEquals("79.00", ((TextView) row(main, "蓝牙耳机").findViewById(R.id.putaway_price)).getText().toString());
        row(main, "蓝牙耳机").findViewById(R.id.compile).performClick();
        // The edit button's intent is only read from the queue and its goods_id checked, whereas
        // the row tap below is followed into CommodityDetailActivity.
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditGoodsActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("2013", edit.getStringExtra("goods_id"));

        row(main, "陶瓷杯").performClick();
        assertEquals("2014", follow(main, CommodityDetailActivity.class).getIntent().getStringExtra("goods_id"));
    }
}
