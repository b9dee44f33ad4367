/*
 * Drives the app from SplashActivity to ApplyShopActivity. It then stands in for WeChat: it sends
 * a PayResp with a chosen errCode through the SDK's MMessageActV2 channel and starts the
 * WXPayEntryActivity that Robolectric recorded. Code 0 must show the success toast, finish the
 * entry activity and put a WaitAuditDialog on the application screen. Codes -1 and -2 must each
 * finish the entry activity and post one unpaid PayCallbackModel, with no dialog; the Outcomes
 * subscriber on the default EventBus catches each post.
 */
package com.obvovik.merchant.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.obvovik.merchant.AppTestBase;
import com.obvovik.merchant.model.PayCallbackModel;
import com.obvovik.merchant.ui.activity.ApplyShopActivity;
import com.obvovik.merchant.ui.activity.login.SplashActivity;
import com.obvovik.merchant.ui.dialog.WaitAuditDialog;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** WeChat's pay result reaches WXPayEntryActivity and, when paid, the open application screen. */
public class WXPayEntryActivityTest extends AppTestBase {

    /** The application screen of an owner whose store is not open, reached from the app's start. */
    private ApplyShopActivity openApplication() {
        loggedIn("token-none", "0");
        SplashActivity splash = start(SplashActivity.class);
        return follow(splash, ApplyShopActivity.class);
    }

    /**
     * WeChat answers a pay request by starting the app's WXPayEntryActivity; the intent is built
     * by the SDK's own message channel from the response's bundle. This is the one place where a
     * test makes up a payment result.
     */
    private WXPayEntryActivity answer(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx-prepay";
        Bundle bundle = new Bundle();
        // The SDK's own toBundle writes errCode and prepayId, so the entry activity reads the same
        // keys that a reply from WeChat carries.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        // Failing here on a false return points at the send, not at the lookup that follow does
        // next.
        assertTrue(MMessageActV2.send(app, args));
        return follow(app, WXPayEntryActivity.class);
    }

    /**
     * Takes the next intent Robolectric recorded as started from the application, checks its
     * target class and starts that class with the same intent, so its extras arrive unchanged;
     * each call uses up one recorded intent.
     */
    private static <T extends Activity> T follow(Application app, Class<T> cls) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /**
     * The cast assumes the dialog's context wraps the activity one level deep, as Dialog's own
     * ContextThemeWrapper does; isShowing is checked because ShadowDialog also lists dialogs that
     * were shown and later dismissed.
     */
    private static boolean waitAuditShownOn(Activity activity) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof WaitAuditDialog && dialog.isShowing()
                    && ((ContextWrapper) dialog.getContext()).getBaseContext() == activity) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void paidResultClosesAndShowsTheReview() {
        ApplyShopActivity apply = openApplication();
        // Checked first, so a dialog found after paying can only come from the pay result.
        assertFalse(waitAuditShownOn(apply));
        WXPayEntryActivity result = answer(0);
        assertEquals("支付成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
        assertTrue(waitAuditShownOn(apply));
    }

    /** What the app posts of the payment's outcome. */
    public static class Outcomes {
        final List<Boolean> paid = new ArrayList<>();

        @Subscribe
        public void on(PayCallbackModel model) {
            paid.add(model.isSuccess());
        }
    }

    @Test
    public void failedOrCancelledResultIsPostedAsUnpaid() {
        ApplyShopActivity apply = openApplication();
        Outcomes outcomes = new Outcomes();
        // Unregistered in finally, so a failed assertion cannot leave this subscriber on the
        // shared default bus for later tests.
        EventBus.getDefault().register(outcomes);
        try {
            WXPayEntryActivity failed = answer(-1);
            assertEquals("支付失败!", ShadowToast.getTextOfLatestToast());
            assertTrue(failed.isFinishing());
            WXPayEntryActivity cancelled = answer(-2);
            assertEquals("取消支付!", ShadowToast.getTextOfLatestToast());
            assertTrue(cancelled.isFinishing());
        } finally {
            EventBus.getDefault().unregister(outcomes);
        }
        // One false per answer, in the order sent: -1 then -2.
        assertEquals(Arrays.asList(false, false), outcomes.paid);
        assertFalse(waitAuditShownOn(apply));
    }
}
