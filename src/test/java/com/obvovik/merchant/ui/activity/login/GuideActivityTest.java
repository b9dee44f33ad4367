/*
 * Checks the guide that splash opens on first run. The pager holds three pages, and the enter
 * button is visible only on the last page. Tapping that button, or the image on a page, sets
 * KEY_HAS_GUIDED, starts LoginActivity and finishes the guide. A later splash start then goes
 * straight to login.
 */
package com.obvovik.merchant.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.merchant.AppTestBase;
import com.obvovik.merchant.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The guide's three pages lead to the login screen once. */
public class GuideActivityTest extends AppTestBase {

    private GuideActivity openGuide() {
        return follow(start(SplashActivity.class), GuideActivity.class);
    }

    /** The views with this id that the pager's pages now show. */
    private static List<View> shown(ViewPager pager, int id) {
        // Only pages currently attached to the pager are searched, and each of them must contain a
        // view with this id.
        List<View> found = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View view = pager.getChildAt(i).findViewById(id);
            if (view.getVisibility() == View.VISIBLE) {
                found.add(view);
            }
        }
        return found;
    }

    private static void assertOpensLogin(GuideActivity guide) {
        assertTrue(PreferencesUtil.getBoolean("KEY_HAS_GUIDED", false));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void enterOnTheLastPageOpensLoginAndTheNextStartSkipsTheGuide() {
        GuideActivity guide = openGuide();
        ViewPager pager = guide.findViewById(R.id.guide_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Before paging, no attached page shows the enter button.
        assertTrue("no enter button before the last page", shown(pager, R.id.guide_enter).isEmpty());

        // After moving to index 2 and idling, exactly one attached page shows the enter button.
        pager.setCurrentItem(2);
        idle();
        List<View> enter = shown(pager, R.id.guide_enter);
        assertEquals(1, enter.size());
        enter.get(0).performClick();
        idle();
        assertOpensLogin(guide);

        SplashActivity splash = start(SplashActivity.class);
        follow(splash, LoginActivity.class);
    }

    @Test
    public void tapOnAPageOpensLogin() {
        GuideActivity guide = openGuide();
        ViewPager pager = guide.findViewById(R.id.guide_view_pager);
        // Taps the first visible image, on the page still showing at index 0.
        shown(pager, R.id.guide_img).get(0).performClick();
        idle();
        assertOpensLogin(guide);
    }
}
