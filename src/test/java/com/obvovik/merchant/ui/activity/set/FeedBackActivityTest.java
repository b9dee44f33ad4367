/*
 * Opens feedback from the settings screen. It checks that an empty submission is refused with
 * nothing sent, while typed feedback is stored on the server and closes the screen.
 */
package com.obvovik.merchant.ui.activity.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvovik.merchant.AppTestBase;
import com.obvovik.merchant.R;
import com.obvovik.merchant.ui.fragment.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Feedback, reached from the settings. */
public class FeedBackActivityTest extends AppTestBase {

    @Test
    public void emptyIsRefusedAndSentFeedbackIsHeld() {
        loggedIn("token-open", "3");
        SetActivity set = SetActivityTest.openSettings(start(MainActivity.class));
        clickText(set.getWindow().getDecorView(), "意见反馈");
        FeedBackActivity feedback = follow(set, FeedBackActivity.class);

        // The refusal toast is read at once, and the server's feedback array is still empty, so
        // nothing was posted.
        clickText(feedback.getWindow().getDecorView(), "提交");
        assertEquals("请输入意见反馈", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertEquals(0, server.data().getAsJsonArray("feedback").size());

        type(feedback, R.id.activity_feed_back_edit, "希望增加批量上架");
        clickText(feedback.getWindow().getDecorView(), "提交");
        waitForToast("反馈成功");
        assertTrue(feedback.isFinishing());
        // The server keeps the typed text under the yijian field of the first feedback entry.
        assertEquals("希望增加批量上架", server.data().getAsJsonArray("feedback").get(0)
                .getAsJsonObject().get("yijian").getAsString());
    }
}
