/*
 * Tests the store profile screen opened by tapping the head image on the main screen of an open
 * store (state "3"). openProfile keeps the main activity's controller in main so a test can stop
 * it while the profile is in front and later restart it to see the saved changes. Edits are
 * confirmed with 确定 and checked in the fake server's owner record, the STORE_HEAD preference and
 * the image store.
 */
package com.obvovik.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.google.gson.JsonObject;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.merchant.AppTestBase;
import com.obvovik.merchant.R;
import com.obvovik.merchant.ui.fragment.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The store profile, reached from the store page's head image. */
public class ModificationDataActivityTest extends AppTestBase {

    /**
     * Set by openProfile and reused by editsTheProfileWithANewHead to restart the same main screen
     * after the profile closes.
     */
    private ActivityController<MainActivity> main;


    /** The open store's page, then a tap on its head image. */
    private ModificationDataActivity openProfile() {
        loggedIn("token-open", "3");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the store name", () -> "好物小店".equals(text(main.get(), R.id.activity_store_name)));
        click(main.get(), R.id.activity_store_img);
        // The main screen is paused and stopped as it would be behind the profile, so that
        // restarting it later reloads the store page.
        main.pause().stop();
        ModificationDataActivity edit = follow(main.get(), ModificationDataActivity.class);
        waitFor("the profile", () -> "好物小店".equals(text(edit, R.id.nickname)));
        return edit;
    }

    @Test
    public void editsTheProfileWithANewHead() {
        ModificationDataActivity edit = openProfile();
        assertEquals("2023-03-15", text(edit, R.id.registration_date_txt));
        assertEquals("杭州市江南大道88号", text(edit, R.id.activity_modified_address));
        assertEquals("精选日用好物，品质保证", text(edit, R.id.introduction_edit));

        click(edit, R.id.activity_modified_img_relative);
        clickText(latestDialog().getWindow().getDecorView(), "从相册选择");
        pickPicturesUploadingAside(edit, "head.png");
        // STORE_HEAD takes the new head's link once the upload ends, so its file name marks the
        // upload as done.
        waitFor("the head's upload", () -> PreferencesUtil.getString("STORE_HEAD", "").endsWith("head.png"));
        String head = PreferencesUtil.getString("STORE_HEAD", "");
        assertNotNull("image store holds the head",
                server.object(IMAGE_STORE + head.substring(head.lastIndexOf('/') + 1)));

        type(edit, R.id.nickname, "好物新店");
        type(edit, R.id.activity_modified_address, "杭州市新路1号");
        type(edit, R.id.introduction_edit, "新品上架");
        clickText(edit.getWindow().getDecorView(), "确定");
        waitForToast("修改资料成功");
        assertTrue(edit.isFinishing());
        JsonObject held = owner();
        assertEquals("好物新店", held.get("storename").getAsString());
        assertEquals("杭州市新路1号", held.get("storeaddresss").getAsString());
        assertEquals("新品上架", held.get("storeintroduce").getAsString());
        // The head sent with the save is the freshly uploaded link held in STORE_HEAD.
        assertEquals(head, held.get("storeimg").getAsString());

        // Bringing the main screen back reloads the store page, which must then show the new name
        // and lead to a profile whose head picture loads.
        main.restart().start().resume();
        waitFor("the new name on the store page", () -> "好物新店".equals(text(main.get(), R.id.activity_store_name)));
        click(main.get(), R.id.activity_store_img);
        waitForPictures(follow(main.get(), ModificationDataActivity.class).findViewById(R.id.activity_modified_head_portrait));
    }

    @Test
    public void withoutANewPhotoTheLoadedHeadIsSent() {
        // A stale head link is stored before opening, so the check below can tell which link the
        // save sends.
        PreferencesUtil.commit("STORE_HEAD", "http://img.shop.example/stale.png");
        ModificationDataActivity edit = openProfile();
        type(edit, R.id.introduction_edit, "只改简介");
        clickText(edit.getWindow().getDecorView(), "确定");
        waitForToast("修改资料成功");
        assertEquals("只改简介", owner().get("storeintroduce").getAsString());
        // The saved head is the link the loaded profile carried, not the stale one committed to
        // STORE_HEAD before opening.
        assertEquals("http://img.shop.example/s.png", owner().get("storeimg").getAsString());
    }
}
