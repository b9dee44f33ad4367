package com.obvovik.merchant.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.merchant.AppTestBase;
import com.obvovik.merchant.ui.activity.ApplyShopActivity;
import com.obvovik.merchant.ui.fragment.main.MainActivity;

import org.junit.Test;

/** J1: the launcher routes by the guide flag, the token and the store state. */
public class SplashActivityTest extends AppTestBase {

    private String routeFromSplash() {
        SplashActivity splash = start(SplashActivity.class);
        waitFor("the store state", () -> !PreferencesUtil.getString("STORESTATE", "").isEmpty()
                || PreferencesUtil.getString("token", "").isEmpty());
        advance(600);
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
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
        assertEquals(MainActivity.class.getName(), routeFromSplash());
        assertEquals("3", PreferencesUtil.getString("STORESTATE", ""));
    }

    @Test
    public void storeUnderReviewGoesToApplication() {
        PreferencesUtil.commit("KEY_HAS_GUIDED", true);
        PreferencesUtil.commit("token", "token-review");
        assertEquals(ApplyShopActivity.class.getName(), routeFromSplash());
    }
}
