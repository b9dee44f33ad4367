/*
 * Tests the settings screen opened through the store page's set button. The message switch keeps
 * its state between visits, and the feedback, about and update-check entries each open their
 * screen or dialog. Logging out clears the stored token and store state, opens login, and closes
 * both the settings screen and the main screen.
 */
package com.obvovik.merchant.ui.activity.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import com.obvovik.commonlib.ui.dialog.DetectionDialog;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.merchant.AppTestBase;
import com.obvovik.merchant.R;
import com.obvovik.merchant.ui.activity.login.LoginActivity;
import com.obvovik.merchant.ui.fragment.main.MainActivity;

import org.junit.Test;

/** Settings, reached from the store page's set button. */
public class SetActivityTest extends AppTestBase {

    /** The store page of the open store's owner, and its set button. */
    static SetActivity openSettings(MainActivity main) {
        click(main, R.id.fragment_store_set);
        return follow(main, SetActivity.class);
    }

    @Test
    public void messageSwitchIsKeptAcrossVisits() {
        loggedIn("token-open", "3");
        MainActivity main = start(MainActivity.class);
        SetActivity set = openSettings(main);
        ToggleButton toggle = set.findViewById(R.id.set_activity_receive_trailer);
        assertFalse(toggle.isChecked());
        // The first tap turns the switch on, and a fresh settings screen reads it back as checked
        // after this one finishes. The second tap turns it off again, which the third visit reads
        // back.
        toggle.performClick();
        set.finish();
        toggle = openSettings(main).findViewById(R.id.set_activity_receive_trailer);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertFalse(((ToggleButton) openSettings(main).findViewById(R.id.set_activity_receive_trailer)).isChecked());
    }

    @Test
    public void entriesOpenFeedbackAboutAndTheUpdateCheck() {
        loggedIn("token-open", "3");
        SetActivity set = openSettings(start(MainActivity.class));
        clickText(set.getWindow().getDecorView(), "意见反馈");
        follow(set, FeedBackActivity.class);
        // Each entry is tapped on the same settings window right after the previous follow, so
        // this screen still takes clicks while the screen it started is open.
        clickText(set.getWindow().getDecorView(), "关于我们");
        AboutActivity about = follow(set, AboutActivity.class);
        assertNotNull(withText(about.getWindow().getDecorView(), "版本 1.0"));
        clickText(set.getWindow().getDecorView(), "检查更新");
        // The update check shows a DetectionDialog reporting that the app is already up to date.
        assertTrue(latestDialog() instanceof DetectionDialog);
        assertNotNull(withText(latestDialog().getWindow().getDecorView(), "已是最新版本"));
    }

    @Test
    public void logOutClearsThePreferencesAndOpensLogin() {
        loggedIn("token-open", "3");
        MainActivity main = start(MainActivity.class);
        SetActivity set = openSettings(main);
        clickText(set.getWindow().getDecorView(), "退出登录");
        // Both preferences read back as empty straight after the tap, before any idle.
        assertEquals("", PreferencesUtil.getString("token", ""));
        assertEquals("", PreferencesUtil.getString("STORESTATE", ""));
        follow(set, LoginActivity.class);
        assertTrue(set.isFinishing());
        // The main screen is checked after idle has run its queued work. By this point the
        // settings screen has already been asserted as finishing.
        idle();
        assertTrue(main.isFinishing());
    }
}
