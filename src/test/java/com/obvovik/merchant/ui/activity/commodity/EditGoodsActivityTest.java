/*
 * Tests editing a goods item opened through 编辑 on the off-shelf page, reusing the category, spec
 * and photo helpers of the upload tests. editFromSoldOut logs in as an open store, starts the main
 * screen, finds the row through soldOutRow and waits until the title is loaded. From there the
 * cases check the loaded values, the order of the preview's field checks, publishing through the
 * preview screen, the server's saved goods, picture keys, the camera permission and the back
 * dialog.
 */
package com.obvovik.merchant.ui.activity.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.obvovik.merchant.ui.activity.commodity.UploadActivityTest.chooseCategory;
import static com.obvovik.merchant.ui.activity.commodity.UploadActivityTest.openSpecs;
import static com.obvovik.merchant.ui.activity.commodity.UploadActivityTest.returnSpecs;
import static com.obvovik.merchant.ui.activity.commodity.UploadActivityTest.takePhoto;
import static com.obvovik.merchant.ui.activity.commodity.UploadActivityTest.takePhotoWithoutPermission;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvovik.merchant.AppTestBase;
import com.obvovik.merchant.R;
import com.obvovik.merchant.ui.fragment.main.MainActivity;
import com.obvovik.merchant.ui.widget.NormView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Edit goods from the off-shelf page's 编辑. */
public class EditGoodsActivityTest extends AppTestBase {

    private static EditGoodsActivity editFromSoldOut(String name) {
        loggedIn("token-open", "3");
        MainActivity main = start(MainActivity.class);
        soldOutRow(main, name).findViewById(R.id.compile).performClick();
        idle();
        // idle lets the tap's work run before the started activity is collected.
        EditGoodsActivity edit = follow(main, EditGoodsActivity.class);
        waitFor("goods loaded", () -> name.equals(text(edit, R.id.fragment_upload_product_title)));
        return edit;
    }

    @Test
    public void editsGoodsAndPublishesTheChanges() {
        EditGoodsActivity edit = editFromSoldOut("蓝牙耳机");
        // 已添加 on the spec row marks the specs as loaded, which preview and publish rely on.
        waitFor("specs loaded", () -> "已添加".equals(text(edit, R.id.upload_guige)));
        assertEquals("10", text(edit, R.id.goodsfreight));
        assertEquals("蓝牙耳机，好物推荐", text(edit, R.id.goodscontent));
        assertEquals("数码", text(edit, R.id.fragment_upload_choose_classify_txt));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.fragment_upload_detail_banner).getVisibility());
        RecyclerView details = edit.findViewById(R.id.goods_show_img_layout);
        // The detail list's count is one more than the pictures later saved: after 删除 leaves 1 and
        // d1 and d2 are added, the preview shows 2 pictures and the server keeps only d1 and d2.
        assertEquals(2, details.getAdapter().getItemCount());

        clickText(details, "删除");
        assertEquals(1, details.getAdapter().getItemCount());
        addDetailPicture(edit, "d1.png");
        addDetailPicture(edit, "d2.png");

        chooseCategory(edit, "家居");
        SpecificationDialogActivity spec = openSpecs(edit);
        NormView first = (NormView) ((LinearLayout) spec.findViewById(R.id.norm_info_layout)).getChildAt(0);
        assertEquals("标准装", ((TextView) first.findViewById(R.id.one_content_edit)).getText().toString());
        ((TextView) first.findViewById(R.id.two_content_edit)).setText("88.00");
        returnSpecs(edit, spec);

        click(edit, R.id.preview);
        EditorPreViewActivity preview = follow(edit, EditorPreViewActivity.class);
        assertEquals("蓝牙耳机", text(preview, R.id.pre_upload_product_name));
        assertEquals("家居", text(preview, R.id.pre_upload_choose_classify_txt));
        assertEquals(2, ((LinearLayout) preview.findViewById(R.id.pre_goods_show_img_layout)).getChildCount());
        click(preview, R.id.pre_upload_publish_btn);
        waitForToast("发布成功");
        // Publishing ends on the main screen, where the row is opened again to read the saved
        // goods.
        MainActivity back = follow(preview, MainActivity.class);

        soldOutRow(back, "蓝牙耳机").performClick();
        idle();
        CommodityDetailActivity detail = follow(back, CommodityDetailActivity.class);
        // With 88.00 set on the spec the detail shows the range "¥88.00-88.00".
        waitFor("goods detail", () -> "¥88.00-88.00".equals(text(detail, R.id.fragment_goods_detail_price)));
        JsonObject goods = server.data().getAsJsonArray("goods").get(12).getAsJsonObject();
        // Choosing 家居 saves tag id "4"; the detail links carry generated digits before the file
        // name, and the edited spec keeps its id "3015".
        assertEquals("4", goods.get("goodstagid").getAsString());
        assertTrue(goods.get("goodsxqimg").toString(), goods.get("goodsxqimg").toString()
                .matches("\\[\"https://goods-bucket.oss.example/\\d+d1.png\",\"https://goods-bucket.oss.example/\\d+d2.png\"]"));
        assertEquals("3015", goods.getAsJsonArray("specs").get(0).getAsJsonObject().get("goodsdetailsid").getAsString());
    }

    @Test
    public void previewChecksEachFieldInOrder() {
        JsonObject held = server.data().getAsJsonArray("goods").get(13).getAsJsonObject();
        // An empty banner and tag make the preview stop at those checks, so each message below can
        // be reached in turn.
        held.add("goodslbimg", new JsonArray());
        held.addProperty("goodstagid", "");
        EditGoodsActivity edit = editFromSoldOut("陶瓷杯");
        waitFor("specs loaded", () -> "已添加".equals(text(edit, R.id.upload_guige)));

        preview(edit, "请选择商品轮播图");
        // With no banner pictures the single page "1/1" starts adding one; after the upload the
        // banner shows "1/2".
        bannerPage(edit, R.id.fragment_upload_detail_banner, "1/1").performClick();
        idle();
        clickText(latestDialog().getWindow().getDecorView(), "从相册中选择");
        pickPicturesUploadingAside(edit, "e1.png");
        waitFor("the banner's upload", () -> bannerPage(edit, R.id.fragment_upload_detail_banner, "1/2") != null);
        // Blanking a filled field makes its own check the first to fail, as the toasts below show.
        type(edit, R.id.fragment_upload_product_title, "");
        preview(edit, "请输入产品名称");
        type(edit, R.id.fragment_upload_product_title, "陶瓷杯");
        type(edit, R.id.goodsfreight, "");
        preview(edit, "请输入运费");
        type(edit, R.id.goodsfreight, "5");
        preview(edit, "请选择分类");
        chooseCategory(edit, "家居");
        preview(edit, "请输入商品详情");
        type(edit, R.id.goodscontent, "白瓷");
        preview(edit, "请输入商品详情图");
        RecyclerView details = edit.findViewById(R.id.goods_show_img_layout);
        ((View) withText(details, "添加详情图").getParent()).performClick();
        idle();
        clickText(latestDialog().getWindow().getDecorView(), "拍照");
        takePhoto(edit);
        waitFor("the photo's upload", () -> details.getAdapter().getItemCount() == 2);
        SpecificationDialogActivity spec = openSpecs(edit);
        ((TextView) spec.findViewById(R.id.two_content_edit)).setText("0");
        returnSpecs(edit, spec);
        click(edit, R.id.preview);
        click(follow(edit, EditorPreViewActivity.class), R.id.pre_upload_publish_btn);
        waitForToast("规格信息有误");
    }

    @Test
    public void keepsSameNamedPicturesOfTwoGoodsApart() {
        addDetailPicture(editFromSoldOut("蓝牙耳机"), "d1.png");
        // Both goods upload a picture named d1.png; the image store must gain an object for the
        // second rather than overwrite the first.
        int stored = server.objectCount();
        addDetailPicture(editFromSoldOut("陶瓷杯"), "d1.png");
        assertEquals("the image store holds both goods' d1.png", stored + 1, server.objectCount());
    }

    @Test
    public void cameraWaitsForItsPermission() {
        EditGoodsActivity edit = editFromSoldOut("蓝牙耳机");
        ((View) withText(edit.findViewById(R.id.goods_show_img_layout), "添加详情图").getParent()).performClick();
        // The photo choice is made without camera permission, and the shared helper checks that
        // the camera waits for it.
        takePhotoWithoutPermission(edit);
    }

    @Test
    public void backAsksBeforeClearing() {
        EditGoodsActivity edit = editFromSoldOut("蓝牙耳机");
        click(edit, R.id.activity_forum_add_title_back_btn);
        Dialog dialog = latestDialog();
        assertNotNull(withText(dialog.getWindow().getDecorView(), "是否清空上传信息？"));
        // Answering 否 keeps the screen open; only 是 finishes it.
        clickText(dialog.getWindow().getDecorView(), "否");
        assertFalse(edit.isFinishing());
        click(edit, R.id.activity_forum_add_title_back_btn);
        clickText(latestDialog().getWindow().getDecorView(), "是");
        assertTrue(edit.isFinishing());
    }

    /** The row of the goods {@code name} on the 已下架 page. */
    private static View soldOutRow(MainActivity main, String name) {
        clickText(main.getWindow().getDecorView(), "已下架");
        waitFor("off-shelf goods", () -> withText(main.getWindow().getDecorView(), name) != null);
        // The name's text view sits three levels below the row view, so changing the row layout
        // changes this count.
        return (View) withText(main.getWindow().getDecorView(), name).getParent().getParent().getParent();
    }

    /** Adds the picture {@code name} from the album to the detail pictures and waits for its upload. */
    private static void addDetailPicture(EditGoodsActivity edit, String name) {
        RecyclerView details = edit.findViewById(R.id.goods_show_img_layout);
        // The count before adding lets the wait detect exactly one new item once the upload ends.
        int shown = details.getAdapter().getItemCount();
        ((View) withText(details, "添加详情图").getParent()).performClick();
        clickText(latestDialog().getWindow().getDecorView(), "从相册中选择");
        pickPicturesUploadingAside(edit, name);
        waitFor(name + "'s upload", () -> details.getAdapter().getItemCount() == shown + 1);
    }

    private static void preview(EditGoodsActivity edit, String toast) {
        click(edit, R.id.preview);
        // The check reads the latest toast at once, so the field check must run before click
        // returns.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
