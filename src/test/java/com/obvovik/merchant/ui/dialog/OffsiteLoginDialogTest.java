/*
 * Starts the app with a token the server does not recognise and follows the splash screen to the
 * session-ended dialog activity. It then checks that cancelling clears the stored login state and
 * opens the login screen.
 */
package com.obvovik.merchant.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.merchant.AppTestBase;
import com.obvovik.merchant.R;
import com.obvovik.merchant.ui.activity.login.LoginActivity;
import com.obvovik.merchant.ui.activity.login.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A session the server no longer knows ends in the login screen. */
public class OffsiteLoginDialogTest extends AppTestBase {

    @Test
    public void forgottenTokenOpensTheDialogWhichLeadsToLogin() {
        loggedIn("token-of-a-past-session", "3");
        start(SplashActivity.class);
        // peekNextStartedActivity leaves the intent queued, so the wait can poll it again and
        // again. getNextStartedActivity below then takes that same intent off the queue to start
        // the dialog.
        waitFor("the session-ended screen", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && "com.obvovik.merchant.TOKEN_EXPIRED".equals(next.getAction());
        });
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OffsiteLoginDialog dialog = start(OffsiteLoginDialog.class, intent);
        assertEquals("token过期，请重新登录！",
                ((TextView) dialog.findViewById(R.id.dialog_offsite_login_title)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_offsite_login_detail).getVisibility());

        // Cancel must finish the dialog, empty the stored token, leave KEY_HAS_GUIDED reading
        // false and start LoginActivity.
        click(dialog, R.id.dialog_offsite_login_cancel);
        assertTrue(dialog.isFinishing());
        assertTrue(PreferencesUtil.getString("token", "").isEmpty());
        assertFalse(PreferencesUtil.getBoolean("KEY_HAS_GUIDED", false));
        Intent next = shadowOf(dialog).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
