/*
 * Tests the store page of the main screen: its header, the three store pages reached by their
 * tabs, changing the background and banner pictures through the picker, and an answer arriving
 * after the screen is gone. openStore must run first. It logs in, starts a fresh MainActivity and
 * replaces the main and root fields, so calling it again after a change shows the server's new
 * data. Uploads are looked up in the server's object store under IMAGE_STORE plus the file name,
 * which lastPart takes from a stored address.
 */
package com.obvovik.merchant.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvovik.merchant.AppTestBase;
import com.obvovik.merchant.R;
import com.obvovik.merchant.ui.activity.commodity.CommodityDetailActivity;
import com.obvovik.merchant.ui.activity.wallet.WalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

/** The store page of the open store, its header and its three pages. */
public class StoreFragmentTest extends AppTestBase {

    private MainActivity main;
    private View root;

    private void openStore() {
        loggedIn("token-open", "3");
        main = start(MainActivity.class);
        root = main.getWindow().getDecorView();
        // Waiting for the store name makes sure the store's data has arrived before anything else
        // is read.
        waitFor("the store", () -> "好物小店".equals(text(R.id.activity_store_name)));
    }

    /** Opens one of the store's pages by its tab. */
    private void openPage(String tab, int index) {
        clickText(root, tab);
        // Each tab text must select its own pager page: 商品 0, 评论 1, 商家 2.
        assertEquals(index, ((ViewPager) main.findViewById(R.id.activity_store_view_page)).getCurrentItem());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The {@code i}th picture view of the comment row at {@code position}. */
    private static ImageView picture(RecyclerView list, int position, int i) {
        // A row's holder exists only once the list has laid it out, so the holder is awaited
        // before its picture layout is read. i indexes the picture views in that layout.
        waitFor("comment row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        LinearLayout pictures = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_comment_img_layout);
        return (ImageView) pictures.getChildAt(i);
    }

    private static String lastPart(String url) {
        // Keeps what follows the last slash, such as c.png from a/b/c.png. Without a slash,
        // lastIndexOf gives -1 and the whole string is kept.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    @Test
    public void headerTabsAndANewBackground() {
        openStore();
        assertEquals("评分4.7", text(R.id.activity_store_score));
        assertEquals("销量12", text(R.id.activity_store_sales));

        View line = main.findViewById(R.id.activity_store_line);
        LinearLayout tabs = main.findViewById(R.id.activity_store_function_layout);
        openPage("商品", 0);
        int first = ((LinearLayout.LayoutParams) line.getLayoutParams()).leftMargin;
        openPage("评论", 1);
        // With three tabs, the line moves by a third of the tab bar's width per page, within 1 for
        // rounding. The selected tab turns blue and the others grey.
        assertEquals(first + tabs.getWidth() / 3, ((LinearLayout.LayoutParams) line.getLayoutParams()).leftMargin, 1);
        assertEquals(Color.parseColor("#1772e5"), ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), ((TextView) tabs.getChildAt(0)).getCurrentTextColor());

        click(main, R.id.activity_store_background_img);
        clickText(latestDialog().getWindow().getDecorView(), "从相册选择");
        // The upload runs aside while the new address is awaited. storeackground is the owner
        // record's key exactly as the server stores it.
        pickPicturesUploadingAside(main, "bg.png");
        waitFor("the new background", () -> owner().get("storeackground").getAsString().endsWith("bg.png"));
        String background = owner().get("storeackground").getAsString();
        assertNotNull(server.object(IMAGE_STORE + lastPart(background)));
        // A fresh store page must load the uploaded background.
        openStore();
        waitForPictures(main.findViewById(R.id.activity_store_background_img));
    }

    @Test
    public void goodsPageListsTheFirstCategoryPageByPage() {
        openStore();
        openPage("商品", 0);
        ListView goods = main.findViewById(R.id.item_goods_list_container);
        // The first category, 食品, fills a first page of 10, and a second page adds one more to
        // make 11. This list's no-more toast ends with three marks, unlike the other lists.
        waitFor("a page of goods", () -> goods.getAdapter().getCount() == 10);
        assertEquals("食品", text(R.id.activity_goods_more_tag_name));
        waitFor("the goods banner's pages", () -> bannerPage(main, R.id.store_product_banner, "2/2") != null);

        View refresh = main.findViewById(R.id.item_goods_refresh_layout);
        pull(refresh, false);
        waitFor("the second page", () -> goods.getAdapter().getCount() == 11);
        pull(refresh, false);
        assertEquals("已经没有更多数据！！！", ShadowToast.getTextOfLatestToast());

        ListView categories = main.findViewById(R.id.activity_goods_more_tag_list_container);
        // Choosing the second category replaces the list with its single goods, 2012, which a tap
        // opens in the detail screen.
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        waitFor("the goods of 服饰", () -> goods.getAdapter().getCount() == 1);
        assertEquals("服饰", text(R.id.activity_goods_more_tag_name));
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        Intent detail = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2012", detail.getStringExtra("goods_id"));

        // Going back to the first category restarts its paging, so the next pull loads its second
        // page again instead of finding nothing.
        categories.performItemClick(categories.getChildAt(0), 0, 0);
        waitFor("the goods of 食品 again", () -> goods.getAdapter().getCount() == 10);
        pull(refresh, false);
        waitFor("its second page again", () -> goods.getAdapter().getCount() == 11);
    }

    @Test
    public void commentsPageShowsScoresAndPagesOrSaysNone() {
        JsonArray comments = server.data().getAsJsonArray("comments");
        // Ten copies of the third comment join the existing ones, making 15 by the assertions: a
        // page of 10, then 5. Row 10, on the second page, is expected to show two pictures.
        for (int i = 1; i <= 10; i++) {
            JsonObject comment = comments.get(2).getAsJsonObject().deepCopy();
            comment.addProperty("title", "评论" + i);
            comments.add(comment);
        }
        openStore();
        openPage("评论", 1);
        assertEquals("4.7", text(R.id.comment_complex_score));
        assertEquals("4.8", text(R.id.comment_service_score_txt));
        assertEquals("4.6", text(R.id.comment_goods_score_txt));
        RecyclerView list = main.findViewById(R.id.page_list_layout);
        waitFor("a page of comments", () -> list.getAdapter().getItemCount() == 10);
        View refresh = main.findViewById(R.id.page_refresh_layout);
        pull(refresh, false);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 15);
        waitForPictures(picture(list, 10, 0), picture(list, 10, 1));
        // A load-more that finds nothing is followed at once by a refresh, which must still bring
        // back exactly the first page of 10.
        pull(refresh, false);
        pull(refresh, true);
        waitFor("the first page again", () -> list.getAdapter().getItemCount() == 10);
        // the first comment has one picture: its row keeps none of the row it was before
        waitForPictures(picture(list, 0, 0));
        assertNull(picture(list, 0, 1).getDrawable());
        pull(refresh, false);
        waitFor("the second page again", () -> list.getAdapter().getItemCount() == 15);

        // Replacing comments with an empty array and reopening shows the no-comments text instead
        // of a list.
        server.data().add("comments", new JsonArray());
        openStore();
        openPage("评论", 1);
        waitFor("no comments", () -> withText(root, "暂无评论") != null);
    }

    @Test
    public void introductionPageAddsBannerImagesAndOpensTheWallet() {
        openStore();
        openPage("商家", 2);
        waitFor("the introduction", () -> "好物小店".equals(text(R.id.fragment_store_name)));
        assertEquals("精选日用好物，品质保证", text(R.id.fragment_store_describe));
        assertEquals("杭州市江南大道88号", text(R.id.fragment_store_address));

        // Advancing the clock by 2000 lets the banner turn. With two images, its third page is the
        // add tile.
        advance(2000);
        View addTile = bannerPage(main, R.id.fragment_store_banner, "3/3");
        assertNotNull("the add tile after two images", addTile);
        addTile.performClick();
        // The two pictures picked replace the banner: storebanner then holds just l3.png and
        // l4.png, in that order. The reopened banner has their two pages plus the add tile, 3 in
        // all.
        pickPicturesUploadingAside(main, "l3.png", "l4.png");
        waitFor("the new banner", () -> owner().getAsJsonArray("storebanner").get(0).getAsString().endsWith("l3.png"));
        JsonArray banner = owner().getAsJsonArray("storebanner");
        assertEquals(2, banner.size());
        assertTrue(banner.get(1).getAsString().endsWith("l4.png"));
        assertNotNull(server.object(IMAGE_STORE + "l4.png"));
        openStore();
        openPage("商家", 2);
        waitFor("the new banner's pages", () -> bannerPage(main, R.id.fragment_store_banner, "2/3") != null);
        waitForPictures((ImageView) bannerPage(main, R.id.fragment_store_banner, "1/3"), (ImageView) bannerPage(main, R.id.fragment_store_banner, "2/3"));

        clickText(root, "我的钱包");
        follow(main, WalletActivity.class);
    }

    @Test
    public void anAnswerAfterLeavingIsDropped() {
        loggedIn("token-open", "3");
        // The latch handed to apiGate stays closed while the activity is set up, paused, stopped
        // and destroyed. Counting it down afterwards lets the answers through, and waitForAnswers
        // waits until a screen that no longer exists has dealt with them.
        CountDownLatch late = new CountDownLatch(1);
        apiGate = late;
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        late.countDown();
        waitForAnswers();
    }
}
