/*
 * Tests the goods detail screen reached by tapping a goods row on the shelf tab opened through
 * openTab. Each case may first change the fake server's goods or comments data and then opens the
 * detail through openDetail, which waits until the name is shown. The cases check the banner
 * leading to the photo viewer, the spec dialog switching price and stock per label, the tab
 * underline and comment list, and that refreshed comment rows drop pictures they no longer have.
 */
package com.obvovik.merchant.ui.activity.commodity;

import static com.obvovik.merchant.ui.fragment.commodity.PutawayFragmentTest.openTab;
import static com.obvovik.merchant.ui.fragment.commodity.PutawayFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.obvovik.merchant.AppTestBase;
import com.obvovik.merchant.R;
import com.obvovik.merchant.ui.activity.PhotoViewActivity;
import com.obvovik.merchant.ui.dialog.SpecificationDialog;
import com.obvovik.merchant.ui.fragment.main.MainActivity;

import org.junit.Test;

/** The goods detail, opened from a row on the shelf. */
public class CommodityDetailActivityTest extends AppTestBase {

    private static CommodityDetailActivity openDetail(MainActivity main, String name) {
        row(main, name).performClick();
        CommodityDetailActivity detail = follow(main, CommodityDetailActivity.class);
        // The detail loads asynchronously; the name showing marks it as filled.
        waitFor("the detail", () -> name.equals(text(detail, R.id.fragment_goods_detail_name)));
        return detail;
    }

    /**
     * Same lookup as the base class's text, but for a view inside a dialog.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void detailPageShowsTheGoodsAndTheBannerOpensTheTappedImage() {
        JsonArray banner = server.data().getAsJsonArray("goods").get(0).getAsJsonObject().getAsJsonArray("goodslbimg");
        // Two more banner links on the first goods give a banner of three pages, so a middle page
        // "2/3" exists to tap.
        banner.add("http://img.shop.example/g1b.png");
        banner.add("http://img.shop.example/g1c.png");
        CommodityDetailActivity detail = openDetail(openTab("出售中", "坚果礼盒"), "坚果礼盒");
        assertEquals("¥19.00-39.00", text(detail, R.id.fragment_goods_detail_price));
        assertEquals("10", text(detail, R.id.fragment_goods_detail_freight));
        assertEquals("好物小店", text(detail, R.id.fragment_goods_detail_store_name));
        assertEquals("坚果礼盒，好物推荐", text(detail, R.id.detail_content_txt));
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.detail_img_layout)).getChildCount());

        bannerPage(detail, R.id.fragment_goods_detail_banner, "2/3").performClick();
        PhotoViewActivity photos = follow(detail, PhotoViewActivity.class);
        assertEquals("2/3", text(photos, R.id.activity_photo_image_num));
        // Tapping the second page opens the viewer at the same place: label "2/3" and zero-based
        // item 1.
        assertEquals(1, ((ViewPager) photos.findViewById(R.id.activity_photo_view_page)).getCurrentItem());
    }

    @Test
    public void specLabelsSwitchPriceAndStock() {
        CommodityDetailActivity detail = openDetail(openTab("出售中", "坚果礼盒"), "坚果礼盒");
        click(detail, R.id.fragment_goods_detail_specification_id);
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof SpecificationDialog);
        // The dialog starts on the first label, 标准装, at 19.00 with 100 in stock.
        waitFor("the specs", () -> "¥ 19.00".equals(text(dialog, R.id.goods_price)));
        assertEquals("库存100件", text(dialog, R.id.goods_inventory));
        assertEquals("标准装", text(dialog, R.id.goods_format_selected_txt));
        View labels = dialog.findViewById(R.id.dialog_format_list);
        assertTrue(withText(labels, "标准装").isSelected());

        // Tapping a label selects it alone and swaps price, stock and the chosen text; 大份装 shows
        // 39.00 and 50, and tapping 标准装 again brings 19.00 back.
        clickText(labels, "大份装");
        assertEquals("¥ 39.00", text(dialog, R.id.goods_price));
        assertEquals("库存50件", text(dialog, R.id.goods_inventory));
        assertEquals("大份装", text(dialog, R.id.goods_format_selected_txt));
        assertTrue(withText(labels, "大份装").isSelected());
        assertFalse(withText(labels, "标准装").isSelected());

        clickText(labels, "标准装");
        assertEquals("¥ 19.00", text(dialog, R.id.goods_price));
        dialog.findViewById(R.id.dialog_format_cancel_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tabsSlideTheUnderlineAndCommentsListOrSayNone() {
        MainActivity main = openTab("出售中", "坚果礼盒");
        CommodityDetailActivity detail = openDetail(main, "坚果礼盒");
        View root = detail.getWindow().getDecorView();
        float dp = detail.getResources().getDisplayMetrics().density;
        View line = detail.findViewById(R.id.activity_goods_detail_function_line);
        LinearLayout tabs = detail.findViewById(R.id.activity_goods_detail_function_layout);
        // The underline sits 25dp from the left under the first tab and moves to 125dp under the
        // second, rounded to pixels for the test density.
        assertEquals(Math.round(25 * dp), ((LinearLayout.LayoutParams) line.getLayoutParams()).leftMargin);

        clickText(root, "商品评论");
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.activity_goods_detail_view_page)).getCurrentItem());
        assertEquals(Math.round(125 * dp), ((LinearLayout.LayoutParams) line.getLayoutParams()).leftMargin);
        // The chosen tab turns blue and the other returns to dark grey.
        assertEquals(Color.parseColor("#2796f0"), ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
        waitFor("the comments", () -> withText(root, "很好吃，包装精美") != null);
        // The list holds three comments for this goods, and the empty message stays hidden.
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.page_list_layout)).getAdapter().getItemCount());
        assertNull(withText(root, "暂无评论"));

        clickText(root, "商品详情");
        assertEquals(0, ((ViewPager) detail.findViewById(R.id.activity_goods_detail_view_page)).getCurrentItem());
        assertEquals(Math.round(25 * dp), ((LinearLayout.LayoutParams) line.getLayoutParams()).leftMargin);

        // 绿茶 has no comments, so its comment tab shows 暂无评论 instead.
        CommodityDetailActivity plain = openDetail(main, "绿茶");
        clickText(plain.getWindow().getDecorView(), "商品评论");
        waitFor("no comments", () -> withText(plain.getWindow().getDecorView(), "暂无评论") != null);
    }

    @Test
    public void refreshedCommentRowsShowOnlyTheirOwnPictures() {
        JsonArray three = new JsonArray();
        for (String name : new String[]{"c1", "c2", "c3"}) {
            three.add("http://img.shop.example/" + name + ".png");
        }
        JsonArray comments = server.data().getAsJsonArray("comments");
        // The first comment is given three pictures so its row fills all three image slots.
        comments.get(0).getAsJsonObject().add("img", three);
        CommodityDetailActivity detail = openDetail(openTab("出售中", "坚果礼盒"), "坚果礼盒");
        clickText(detail.getWindow().getDecorView(), "商品评论");
        RecyclerView list = detail.findViewById(R.id.page_list_layout);
        waitFor("the comments", () -> list.getChildCount() > 1);
        // The third image slot loading proves the row shows all three pictures before the refresh.
        waitForPictures((ImageView) ((ViewGroup) list.getChildAt(0).findViewById(R.id.item_comment_img_layout)).getChildAt(2));

        // Now each comment has one picture.
        JsonArray one = new JsonArray();
        // Every comment now shares the same one-picture array, so after refreshing each row must
        // show one picture only.
        one.add(three.get(0));
        for (JsonElement c : comments) {
            c.getAsJsonObject().add("img", one);
        }
        // Pulls the refresh layout so the comments are fetched again and rows are rebound.
        pull(detail.findViewById(R.id.page_refresh_layout), true);
        waitFor("the comments again", () -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup images = list.getChildAt(i).findViewById(R.id.item_comment_img_layout);
            waitForPictures((ImageView) images.getChildAt(0));
            // The second and third slots must be empty; a row showing a drawable there would be
            // keeping a picture from its earlier binding.
            assertNull("row " + i, ((ImageView) images.getChildAt(1)).getDrawable());
            assertNull("row " + i, ((ImageView) images.getChildAt(2)).getDrawable());
        }
    }
}
