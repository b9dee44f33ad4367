/*
 * Checks where splash sends the user. The tests vary the guide flag, the saved token and the saved
 * store state. routeFromSplash holds the fake server's replies through apiGate, advances 600 ms,
 * releases them, and waits until splash has started another screen. It returns that screen's class
 * name: the guide on first run, login without a token, and main or the application screen
 * depending on the state the server returns.
 */
package com.obvovik.merchant.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.merchant.AppTestBase;
import com.obvovik.merchant.ui.activity.ApplyShopActivity;
import com.obvovik.merchant.ui.fragment.main.MainActivity;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;

/** The launcher routes by the guide flag, the token and the store state. */
public class SplashActivityTest extends AppTestBase {

    private String routeFromSplash() {
        CountDownLatch late = new CountDownLatch(1);
        apiGate = late; // the server's answer comes after the splash's first 600 ms
        SplashActivity splash = start(SplashActivity.class);
        advance(600);
        late.countDown();
        // Peeking leaves the start recorded, so the next line can still consume it.
        waitFor("the next screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstRunShowsTheGuide() {
        assertEquals(GuideActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void withoutTokenGoesToLogin() {
        PreferencesUtil.commit("KEY_HAS_GUIDED", true);
        assertEquals(LoginActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void openStoreReachesMainAfterConnecting() {
        PreferencesUtil.commit("KEY_HAS_GUIDED", true);
        PreferencesUtil.commit("token", "token-open");
        PreferencesUtil.commit("STORESTATE", "1"); // left by an earlier start, before the store opened
        assertEquals(MainActivity.class.getName(), routeFromSplash());
        // The stale "1" is replaced by the state the server returned.
        assertEquals("3", PreferencesUtil.getString("STORESTATE", ""));
    }

    @Test
    public void storeUnderReviewGoesToApplication() {
        PreferencesUtil.commit("KEY_HAS_GUIDED", true);
        PreferencesUtil.commit("token", "token-review");
        // The review token makes the server return a state that routes to ApplyShopActivity.
        assertEquals(ApplyShopActivity.class.getName(), routeFromSplash());
    }
}
