/*
 * Drives the goods-publishing screen end to end under Robolectric. Before every test, openUpload
 * logs in, taps the upload entry on MainActivity and keeps the UploadActivity that opens. The
 * publish test goes through the spec screen, the preview and its spec dialog, then checks what the
 * fake server stored and how the detail screen shows it. The spec helpers must run in order:
 * openSpecs starts the spec activity, and fillRow and returnSpecs act on it. Picture uploads
 * finish later, so steps that depend on stored objects poll server.objectCount.
 */
package com.obvovik.merchant.ui.activity.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvovik.merchant.AppTestBase;
import com.obvovik.merchant.R;
import com.obvovik.merchant.ui.fragment.main.MainActivity;
import com.obvovik.merchant.ui.widget.NormView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Publish goods from the main screen's 发布商品. */
public class UploadActivityTest extends AppTestBase {


    /**
     * Set again by openUpload before each test. Every test and the preview helper act on this
     * instance.
     */
    private UploadActivity upload;

    @Before
    public void openUpload() {
        // The login state is set before MainActivity starts, because the upload entry is tapped
        // right after main opens. follow then takes the UploadActivity that the tap started.
        loggedIn("token-open", "3");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.activity_main_upload);
        upload = follow(main, UploadActivity.class);
    }

    @Test
    public void publishesGoodsWithImagesCategoryAndSpecs() {
        // Baseline object count on the fake server, so the waits below count only this test's
        // uploads. The test expects the count at stored + 2 after the two banners, stored + 3
        // after the photo, and stored + 5 after the album pick.
        int stored = server.objectCount();
        click(upload, R.id.fragment_upload_banner_imgs);
        clickText(latestDialog().getWindow().getDecorView(), "从相册中选择");
        pickPicturesUploadingAside(upload, "b1.png", "b2.png");
        // Checked before the wait, so the banner container must already be visible right after the
        // pick.
        assertEquals(View.VISIBLE, upload.findViewById(R.id.fragment_upload_detail_banner).getVisibility());
        waitFor("the banner's upload", () -> server.objectCount() == stored + 2);

        click(upload, R.id.goods_add_show_imgs);
        clickText(latestDialog().getWindow().getDecorView(), "拍照");
        takePhoto(upload);
        // The camera photo adds exactly one child to the detail picture strip.
        assertEquals(1, ((LinearLayout) upload.findViewById(R.id.goods_show_img_layout)).getChildCount());
        waitFor("the photo's upload", () -> server.objectCount() == stored + 3);
        click(upload, R.id.goods_add_show_imgs);
        clickText(latestDialog().getWindow().getDecorView(), "从相册中选择");
        pickPicturesUploadingAside(upload, "d1.png");
        waitFor("the detail pictures' upload", () -> server.objectCount() == stored + 5);

        type(upload, R.id.fragment_upload_product_title, "新品坚果");
        type(upload, R.id.goodsfreight, "6");
        // chooseCategory also asserts that the dialog lists four categories. This test stores 服饰,
        // which the server saves as goodstagid "2".
        chooseCategory(upload, "服饰");
        assertEquals("服饰", text(upload, R.id.fragment_upload_choose_classify_txt));
        type(upload, R.id.goodscontent, "新品详情");

        SpecificationDialogActivity spec = openSpecs(upload);
        // Only row 0 is filled. The row that 添加 adds stays empty, and later checks show that one
        // spec reaches both the preview dialog and the server.
        fillRow(spec, 0, "s1.png", "大盒", "39.9", "50");
        click(spec, R.id.norm_add_btn);
        assertEquals(2, rows(spec).getChildCount());
        returnSpecs(upload, spec);
        // After the spec result is delivered, the spec label reads 已添加.
        assertEquals("已添加", text(upload, R.id.upload_guige));

        click(upload, R.id.preview);
        // The preview repeats each form value checked below, including the spec label.
        PreviewActivity preview = follow(upload, PreviewActivity.class);
        assertEquals("新品坚果", text(preview, R.id.fragment_upload_product_title));
        assertEquals("6", text(preview, R.id.goodsfreight));
        assertEquals("服饰", text(preview, R.id.fragment_upload_choose_classify_txt));
        assertEquals("新品详情", text(preview, R.id.goodscontent));
        assertEquals("已添加", text(preview, R.id.pre_upload_guige));

        click(preview, R.id.pre_upload_choose_specifications);
        PreviewGuigeDialogActivity guige = follow(preview, PreviewGuigeDialogActivity.class);
        LinearLayout list = guige.findViewById(R.id.dialog_preview_info_layout);
        assertEquals(1, list.getChildCount());
        TextView name = list.getChildAt(0).findViewById(R.id.one_content_edit);
        assertEquals("大盒", name.getText().toString());
        // The preview dialog shows the spec name but does not let it be edited.
        assertFalse(name.isEnabled());

        click(preview, R.id.issue);
        // Publishing from the preview shows 发布成功 and starts MainActivity. The goods entry is then
        // read as element 0 of the fake server's goods array.
        waitForToast("发布成功");
        follow(preview, MainActivity.class);
        JsonObject goods = server.data().getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals("新品坚果", goods.get("goodsname").getAsString());
        assertEquals("2", goods.get("goodstagid").getAsString());
        // Both banner URLs must share one numeric prefix, captured as group 1 and reused through
        // \1, and must keep the picked order: b1 first, then b2.
        assertTrue(goods.get("goodslbimg").toString(), goods.get("goodslbimg").toString()
                .matches("\\[\"https://images.example/(\\d+)b1.png\",\"https://images.example/\\1b2.png\"]"));
        // Detail images keep their insertion order: the camera photo, saved as IMG_<digits>.jpg,
        // comes first, then d1.png, with the same shared prefix.
        assertTrue(goods.get("goodsxqimg").toString(), goods.get("goodsxqimg").toString()
                .matches("\\[\"https://images.example/(\\d+)IMG_\\d+\\.jpg\",\"https://images.example/\\1d1.png\"]"));
        assertEquals(1, goods.getAsJsonArray("specs").size());
        // Opens the detail screen for the stored goodsid. The intent is built with upload as its
        // context.
        CommodityDetailActivity shown = start(CommodityDetailActivity.class, new Intent(upload, CommodityDetailActivity.class)
                .putExtra("goods_id", goods.get("goodsid").getAsString()));
        ViewGroup details = shown.findViewById(R.id.detail_img_layout);
        // The test waits until both detail images are attached, then waits for pictures in them
        // and in the banner page labelled 2/2.
        waitFor("the detail pictures", () -> details.getChildCount() == 2);
        waitForPictures((ImageView) details.getChildAt(0), (ImageView) details.getChildAt(1),
                (ImageView) bannerPage(shown, R.id.fragment_goods_detail_banner, "2/2"));
        JsonObject held = goods.getAsJsonArray("specs").get(0).getAsJsonObject();
        assertEquals("大盒", held.get("goodsdetailsname").getAsString());
        assertEquals("39.9", held.get("goodsprice1").getAsString());
        assertEquals("50", held.get("goodsinventory").getAsString());
        String photo = held.get("goodsdeimg").getAsString();
        assertTrue(photo, photo.endsWith("s1.png"));
        // The spec photo's last path segment, appended to IMAGE_STORE, must name an object the
        // server holds. For example, a URL ending in /123s1.png must resolve to IMAGE_STORE +
        // "123s1.png".
        assertNotNull(server.object(IMAGE_STORE + photo.substring(photo.lastIndexOf('/') + 1)));
    }

    /**
     * Each tap on preview reports only the first missing field. The order is: banner, name,
     * freight, spec, category, detail text, detail image. Each field is supplied right after its
     * toast, so the next tap reports the next field, and the final tap opens PreviewActivity.
     */
    @Test
    public void previewChecksEachFieldInOrder() {
        preview("请选择商品轮播图");
        click(upload, R.id.fragment_upload_banner_imgs);
        clickText(latestDialog().getWindow().getDecorView(), "从相册中选择");
        pickPictures(upload, "b1.png");
        preview("请输入产品名称");
        type(upload, R.id.fragment_upload_product_title, "新品");
        preview("请输入运费");
        // A freight of "0" is accepted, because the next toast moves on to the spec.
        type(upload, R.id.goodsfreight, "0");
        preview("请添加规格");

        SpecificationDialogActivity spec = openSpecs(upload);
        // The row gets a name, price and stock but no photo. Commit refuses it with a toast, and
        // the spec screen stays open.
        NormView row = (NormView) rows(spec).getChildAt(0);
        ((TextView) row.findViewById(R.id.one_content_edit)).setText("小份");
        ((TextView) row.findViewById(R.id.two_content_edit)).setText("9");
        ((TextView) row.findViewById(R.id.three_content_edit)).setText("5");
        click(spec, R.id.norm_commit_btn);
        assertEquals("请补充完整规格信息！", ShadowToast.getTextOfLatestToast());
        assertFalse(spec.isFinishing());
        fillRow(spec, 0, "s1.png", "小份", "9", "5");
        returnSpecs(upload, spec);
        preview("请选择分类");

        click(upload, R.id.fragment_upload_choose_classify);
        // Confirming the category dialog without picking an item leaves the category text empty.
        latestDialog().findViewById(R.id.dialog_choose_gory_commit_btn).performClick();
        assertEquals("", text(upload, R.id.fragment_upload_choose_classify_txt));
        // The category here is 食品, so the preview still asks for the details next.
        chooseCategory(upload, "食品");
        preview("请输入商品详情");
        type(upload, R.id.goodscontent, "详情");
        preview("请输入商品详情图");
        click(upload, R.id.goods_add_show_imgs);
        clickText(latestDialog().getWindow().getDecorView(), "从相册中选择");
        pickPictures(upload, "d1.png");
        click(upload, R.id.preview);
        follow(upload, PreviewActivity.class);
    }

    @Test
    public void cameraWaitsForItsPermission() {
        click(upload, R.id.goods_add_show_imgs);
        takePhotoWithoutPermission(upload);
    }

    @Test
    public void backAsksBeforeClearing() {
        // 否 only dismisses the dialog and keeps the screen open. A second back followed by 是
        // finishes the screen.
        click(upload, R.id.activity_forum_add_title_back_btn);
        Dialog dialog = latestDialog();
        assertNotNull(withText(dialog.getWindow().getDecorView(), "是否清空上传信息？"));
        clickText(dialog.getWindow().getDecorView(), "否");
        assertFalse(dialog.isShowing());
        assertFalse(upload.isFinishing());

        click(upload, R.id.activity_forum_add_title_back_btn);
        clickText(latestDialog().getWindow().getDecorView(), "是");
        assertTrue(upload.isFinishing());
    }

    /**
     * Taps preview and expects the latest toast to match this text exactly. The check runs right
     * after the tap without waiting, so it holds only for messages shown synchronously.
     */
    private void preview(String toast) {
        click(upload, R.id.preview);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static LinearLayout rows(Activity spec) {
        // Row i of the spec screen is child i of this layout.
        return spec.findViewById(R.id.norm_info_layout);
    }

    /** Opens the category dialog, waits for the categories, picks {@code name} and confirms. */
    static void chooseCategory(Activity screen, String name) {
        click(screen, R.id.fragment_upload_choose_classify);
        Dialog dialog = latestDialog();
        ListView list = dialog.findViewById(R.id.dialog_choose_gory_recycler);
        // Categories arrive asynchronously, so the test polls until the named item is in the list
        // before counting it.
        waitFor("categories", () -> withText(list, name) != null);
        assertEquals(4, list.getCount());
        // withText returns the text view; its parent is the list row, which is passed with its
        // position to performItemClick.
        View item = (View) withText(list, name).getParent();
        list.performItemClick(item, list.getPositionForView(item), 0);
        dialog.findViewById(R.id.dialog_choose_gory_commit_btn).performClick();
        // Lets posted work run, so the chosen name is shown before the caller checks it.
        idle();
    }

    /** Taps 规格 and starts the spec screen it asks for (request 12). */
    static SpecificationDialogActivity openSpecs(Activity caller) {
        click(caller, R.id.fragment_upload_choose_specifications);
        // Consumes the start-for-result that the tap recorded, then starts the spec screen from
        // that same intent so it receives the extras UploadActivity sent.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(12, request.requestCode);
        return start(SpecificationDialogActivity.class, request.intent);
    }

    /** Taps 确定 on the spec screen and hands its result back to the caller. */
    static void returnSpecs(Activity caller, SpecificationDialogActivity spec) {
        click(spec, R.id.norm_commit_btn);
        assertTrue(spec.isFinishing());
        // The spec screen must finish with RESULT_OK. Its result intent is then handed back with
        // spec.getIntent() as the request intent, which receiveResult matches to the caller's
        // pending request.
        assertEquals(Activity.RESULT_OK, shadowOf(spec).getResultCode());
        shadowOf(caller).receiveResult(spec.getIntent(), Activity.RESULT_OK, shadowOf(spec).getResultIntent());
        idle();
    }

    /** Gives row {@code i} a photo from the album and its name, price and stock. */
    private static void fillRow(Activity spec, int i, String picture, String name, String price, String stock) {
        NormView row = (NormView) rows(spec).getChildAt(i);
        // Tapping the row's image opens a photo sheet. Its album item reads 从相册选择, unlike 从相册中选择
        // on the upload screen.
        row.getNormImg().performClick();
        idle();
        clickText(latestDialog().getWindow().getDecorView(), "从相册选择");
        pickPicturesUploadingAside(spec, picture);
        ((TextView) row.findViewById(R.id.one_content_edit)).setText(name);
        ((TextView) row.findViewById(R.id.two_content_edit)).setText(price);
        ((TextView) row.findViewById(R.id.three_content_edit)).setText(stock);
        // getNormInfo stays null until the row's photo upload completes. Waiting last lets the
        // three texts be set while the upload runs.
        waitFor("the spec photo's upload", () -> row.getNormInfo() != null);
    }

    /** Taps 拍照 in the photo sheet without the camera permission: the camera stays shut. */
    static void takePhotoWithoutPermission(Activity caller) {
        // Denies CAMERA for the whole application before the tap, so the screen's permission check
        // sees the denial.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        clickText(latestDialog().getWindow().getDecorView(), "拍照");
        // Drains every recorded start-for-result and fails if any of them is an image-capture
        // intent. An empty queue passes.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(caller).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals("camera opened", MediaStore.ACTION_IMAGE_CAPTURE, r.intent.getAction());
        }
    }

    /** Answers the camera that {@code caller} has just started with a photo. */
    static void takePhoto(Activity caller) {
        ShadowActivity.IntentForResult camera = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // An 8×8 ARGB bitmap in the "data" extra is the thumbnail form of a capture result, used
        // when no output file is requested.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(caller).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        idle();
    }
}
