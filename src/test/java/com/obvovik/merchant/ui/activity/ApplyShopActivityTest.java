/*
 * Drives the shop application screen end to end in Robolectric, starting each case at the splash
 * screen with a stored token and store state and following the app to the application screen. The
 * helpers chain: open waits for the screen's log line that the saved application was loaded,
 * fillForm types the three text fields and uploads four photos through takePhoto, and pay taps the
 * submit button and picks a way in the sheet. Results are read back from the fake server's account
 * record, found by uid through account, and from toasts, dialogs and preferences.
 */
package com.obvovik.merchant.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvovik.commonlib.BillionCardConstants;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.merchant.AppTestBase;
import com.obvovik.merchant.R;
import com.obvovik.merchant.ui.activity.login.LoginActivity;
import com.obvovik.merchant.ui.activity.login.SplashActivity;
import com.obvovik.merchant.ui.dialog.FailureAuditDialog;
import com.obvovik.merchant.ui.dialog.LogOutDialog;
import com.obvovik.merchant.ui.dialog.WaitAuditDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/** Applying to open a shop, from the app's start as an owner whose store is not open. */
public class ApplyShopActivityTest extends AppTestBase {

    /**
     * SLOTS, PICTURES and FIELDS are parallel by index: slot i is filled with picture i, whose
     * link the server saves under field i and the screen holds in mImgPath(i+1), so all three must
     * keep the same order and length of four.
     */
    private static final int[] SLOTS = {R.id.activity_apply_shop_front, R.id.activity_apply_shop_reverse,
            R.id.activity_apply_shop_upload_photo, R.id.activity_apply_shop_self_portrait};
    private static final String[] PICTURES = {"front.png", "back.png", "hand.png", "selfie.png"};
    private static final String[] FIELDS = {"idcardfront", "idcardback", "imagefront", "imageback"};

    /** Starts the app as the logged-in owner and waits for the saved application to be shown. */
    private ApplyShopActivity open(String token, String state) {
        // Logs from an earlier open would otherwise satisfy the wait below at once, before this
        // screen has loaded anything.
        ShadowLog.clear();
        loggedIn(token, state);
        SplashActivity splash = start(SplashActivity.class);
        // The splash screen routes by the stored state, so the application screen is reached only
        // for states that lead there, such as the "0", "1" and "2" used below.
        ApplyShopActivity apply = follow(splash, ApplyShopActivity.class);
        // the screen logs the answer as it fills the form with it
        waitFor("the saved application", () -> ShadowLog.getLogsForTag("jx").stream()
                .anyMatch(log -> log.msg.startsWith("successOpenShopInfo")));
        return apply;
    }

    private static void takePhoto(ApplyShopActivity apply, int slot, String picture) {
        // Tapping a slot opens a choice dialog; the album entry leads to the picture picker, which
        // pickPicturesUploadingAside answers with the named file.
        click(apply, slot);
        clickText(latestDialog().getWindow().getDecorView(), "从相册选择");
        pickPicturesUploadingAside(apply, picture);
    }

    /** Fills the form and waits until the screen holds the four photos' links, as their uploads end. */
    private static void fillForm(ApplyShopActivity apply) throws ReflectiveOperationException {
        type(apply, R.id.shop_name, "小周杂货");
        type(apply, R.id.store_about, "日用杂货");
        type(apply, R.id.apply_shop_address, "杭州市学院路5号");
        for (int i = 0; i < 4; i++) {
            takePhoto(apply, SLOTS[i], PICTURES[i]);
            // The links are read by reflection from fields mImgPath1 to mImgPath4, so renaming
            // those fields breaks this helper without a compile error.
            Field link = ApplyShopActivity.class.getDeclaredField("mImgPath" + (i + 1));
            link.setAccessible(true);
            waitFor("the upload of " + PICTURES[i], () -> {
                try {
                    // A field stays null until that photo's upload ends, so each photo is waited
                    // on before the next slot is tapped.
                    return link.get(apply) != null;
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            });
        }
    }

    private static void pay(ApplyShopActivity apply, String way) {
        click(apply, R.id.apply_open_shop);
        // The pay sheet is the latest dialog; way is the visible label of the entry to tap.
        clickText(latestDialog().getWindow().getDecorView(), way);
    }

    private static JsonObject account(String uid) {
        for (JsonElement e : server.data().getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                return e.getAsJsonObject();
            }
        }
        // Fails the test rather than returning null, so callers can chain get() on the result.
        throw new AssertionError("no account " + uid);
    }

    @Test
    public void applyWithAlipaySavesTheApplicationAndReportsUnpaid() throws Exception {
        // The "0" state with this token reaches an empty form, so no toast is expected from
        // loading.
        ApplyShopActivity apply = open("token-none", "0");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("输入店铺名称", ((EditText) apply.findViewById(R.id.shop_name)).getHint().toString());
        assertEquals("请输入店铺位置", ((EditText) apply.findViewById(R.id.apply_shop_address)).getHint().toString());
        ImageView front = apply.findViewById(R.id.activity_apply_shop_front_img);
        // Before any photo is taken the front slot shows the placeholder resource.
        assertEquals(R.mipmap.front, shadowOf(front.getDrawable()).getCreatedFromResId());

        type(apply, R.id.store_about, "新鲜蔬菜");
        // The counter shows the typed length over the limit: "新鲜蔬菜" is four characters, giving
        // "4/100".
        assertEquals("4/100", ((android.widget.TextView) apply.findViewById(R.id.activity_forum_add_content_world_count)).getText().toString());

        fillForm(apply);
        // Once the upload sets the picture the drawable no longer comes from a resource, which the
        // shadow reports as -1.
        assertEquals(-1, shadowOf(front.getDrawable()).getCreatedFromResId());
        pay(apply, "支付宝");
        // The payment itself fails here, yet the application is still saved with storestate "1",
        // so both are waited on separately.
        waitForToast("支付失败");
        waitFor("the saved application", () -> account("1000").get("storestate").getAsString().equals("1"));

        JsonObject saved = account("1000");
        assertEquals("小周杂货", saved.get("storename").getAsString());
        assertEquals("杭州市学院路5号", saved.get("storeaddresss").getAsString());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        for (int i = 0; i < 4; i++) {
            String url = saved.get(FIELDS[i]).getAsString();
            // Each saved link points into the image bucket and ends with the picked file's name;
            // the part after the last slash is the key the fake store files the object under.
            assertTrue(url, url.startsWith("https://media-bucket.oss.example/") && url.endsWith(PICTURES[i]));
            String key = url.substring(url.lastIndexOf('/') + 1);
            // The stored object must equal the picked file byte for byte.
            assertArrayEquals(Files.readAllBytes(new File(pictures, PICTURES[i]).toPath()),
                    server.object(IMAGE_STORE + key));
        }
    }

    @Test
    public void applyChecksEachFieldInOrder() {
        ApplyShopActivity apply = open("token-none", "0");
        click(apply, R.id.apply_open_shop);
        // Each tap reports only the first missing field, so the fields are filled one at a time
        // and the toast checked after each.
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.shop_name, "小周杂货");
        click(apply, R.id.apply_open_shop);
        assertEquals("请输入店铺简介", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.store_about, "日用杂货");
        click(apply, R.id.apply_open_shop);
        assertEquals("请填写地址", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.apply_shop_address, "杭州市学院路5号");
        // The photo checks come in slot order, matching SLOTS, so photo i is supplied only after
        // its ask is seen.
        String[] asks = {"请上传身份证正面", "请上传身份证反面", "请上传手持身份证照片", "请上传自拍照"};
        for (int i = 0; i < 4; i++) {
            click(apply, R.id.apply_open_shop);
            assertEquals(asks[i], ShadowToast.getTextOfLatestToast());
            takePhoto(apply, SLOTS[i], PICTURES[i]);
        }
        // With every field present no further toast appears; the count staying the same proves it.
        int toasts = ShadowToast.shownToastCount();
        click(apply, R.id.apply_open_shop);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNotNull("the pay sheet", withText(latestDialog().getWindow().getDecorView(), "支付宝"));
    }

    @Test
    public void anApplicationTheServerRefusesIsToldAndNotPaidFor() throws Exception {
        ApplyShopActivity apply = open("token-none", "0");
        fillForm(apply);
        // Setting storestate to "3" on the server account makes the server refuse the submit.
        account("1000").addProperty("storestate", "3"); // the store was opened meanwhile
        pay(apply, "支付宝");
        waitForToast("店铺已开通");
        // Waits one second so that a payment, if one were started, would have time to show its own
        // toast.
        long until = System.currentTimeMillis() + 1000;
        waitFor("a pay answer", () -> System.currentTimeMillis() > until);
        assertEquals("no payment follows", "店铺已开通", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatPaySendsTheApplicationAndTheRequest() throws Exception {
        ApplyShopActivity apply = open("token-none", "0");
        fillForm(apply);
        // Drains the activities started while picking photos, so the null check after paying sees
        // only what the payment starts.
        while (shadowOf(apply).getNextStartedActivity() != null) {
            // the picture grids started for the photos
        }
        // Clears earlier toasts so the null check below concerns only the payment.
        ShadowToast.reset();
        pay(apply, "微信");
        long until = System.currentTimeMillis() + 1000;
        waitFor("the pay answer", () -> System.currentTimeMillis() > until);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(apply).getNextStartedActivity());
        assertFalse(apply.isFinishing());
        waitFor("the saved application", () -> account("1000").get("storestate").getAsString().equals("1"));
        JsonObject saved = account("1000");
        StringBuilder form = new StringBuilder(saved.get("storestate").getAsString());
        for (String field : new String[]{"storename", "storeintroduce", "storeaddresss", "idcardfront", "idcardback", "imagefront", "imageback"}) {
            // Strips the bucket prefix and the digits before the file name, leaving "front.png"
            // and so on, so the comparison does not depend on the generated keys.
            form.append(' ').append(saved.get(field).getAsString().replaceFirst("^https://media-bucket\\.oss\\.example/\\d+", ""));
        }
        assertEquals("1 小周杂货 日用杂货 杭州市学院路5号 front.png back.png hand.png selfie.png", form.toString());
    }

    @Test
    public void savedApplicationsShowTheirReview() {
        // State "1" opens the form filled from the server behind a WaitAuditDialog; state "2"
        // below opens it behind a FailureAuditDialog.
        ApplyShopActivity review = open("token-review", "1");
        Dialog waiting = latestDialog();
        assertTrue(waiting instanceof WaitAuditDialog && waiting.isShowing());
        assertEquals("林记水果", text(review, R.id.shop_name));
        assertEquals("新鲜水果，产地直供", text(review, R.id.store_about));
        assertEquals("杭州市文三路1号", text(review, R.id.apply_shop_address));

        ApplyShopActivity refused = open("token-refused", "2");
        Dialog failed = latestDialog();
        assertTrue(failed instanceof FailureAuditDialog && failed.isShowing());
        assertEquals("阿明数码", text(refused, R.id.shop_name));
        // Closing the refusal dialog leaves the saved form editable, and with its four pictures
        // loaded the submit goes straight to the pay sheet with no missing-field toast.
        failed.findViewById(R.id.failure_audit_img).performClick();
        assertFalse(failed.isShowing());
        waitForPictures(refused.findViewById(R.id.activity_apply_shop_front_img), refused.findViewById(R.id.activity_apply_shop_contrary_img),
                refused.findViewById(R.id.activity_apply_shop_hand_img), refused.findViewById(R.id.activity_apply_shop_selfie_img));
        click(refused, R.id.apply_open_shop);
        assertNotNull("the pay sheet", withText(latestDialog().getWindow().getDecorView(), "支付宝"));
    }

    @Test
    public void logOutAsksThenClearsTheSession() {
        ApplyShopActivity apply = open("token-none", "0");
        click(apply, R.id.log_out);
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof LogOutDialog);
        // Cancelling closes the dialog and keeps the stored token.
        clickText(dialog.getWindow().getDecorView(), "取消");
        assertFalse(dialog.isShowing());
        assertEquals("token-none", PreferencesUtil.getString("token", ""));

        click(apply, R.id.log_out);
        clickText(latestDialog().getWindow().getDecorView(), "确定");
        // Confirming empties both the token and STORESTATE, sends the MSG_LOG_OUT broadcast,
        // starts the login screen and finishes this one.
        assertEquals("", PreferencesUtil.getString("token", ""));
        assertEquals("", PreferencesUtil.getString("STORESTATE", ""));
        boolean sent = false;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            sent |= BillionCardConstants.MSG_LOG_OUT.equals(i.getAction());
        }
        assertTrue(sent);
        follow(apply, LoginActivity.class);
        assertTrue(apply.isFinishing());
    }
}
