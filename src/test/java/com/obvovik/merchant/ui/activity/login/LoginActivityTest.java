/*
 * Tests the login screen. openLogin marks the guide as seen and follows splash to LoginActivity;
 * logIn fills the form, ticks the agreement box and submits. next consumes the next started
 * activity, so a second call sees the one after it. The tests cover the account-state routing, the
 * local form checks, a server refusal and the screens that the login links open.
 */
package com.obvovik.merchant.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.merchant.AppTestBase;
import com.obvovik.merchant.R;
import com.obvovik.merchant.ui.activity.ApplyShopActivity;
import com.obvovik.merchant.ui.fragment.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Logging in, its checks, and the screens the login screen opens. */
public class LoginActivityTest extends AppTestBase {

    /** The login screen as the app shows it to a user who has seen the guide. */
    static LoginActivity openLogin() {
        // Setting this flag first makes splash route to login instead of the guide.
        PreferencesUtil.commit("KEY_HAS_GUIDED", true);
        SplashActivity splash = start(SplashActivity.class);
        return follow(splash, LoginActivity.class);
    }

    /** Fills the form, ticks the agreement box and presses 登录. */
    static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.login_please_input_mobile, phone);
        type(login, R.id.login_please_input_pwd, password);
        ((CheckBox) login.findViewById(R.id.activity_login_chebox)).setChecked(true);
        click(login, R.id.activity_login_btn);
    }

    /**
     * Removes the recorded start it returns, so each call moves to the next one.
     */
    static String next(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void ownerOfAnOpenStoreReachesMain() {
        LoginActivity login = openLogin();
        logIn(login, OWNER, "123456");
        waitForToast("登录成功");
        // A successful login stores a non-empty token, uid 1003 and store state "3", but leaves
        // login_password empty.
        assertFalse(PreferencesUtil.getString("token", "").isEmpty());
        assertEquals("1003", PreferencesUtil.getString("uid", ""));
        assertEquals("3", PreferencesUtil.getString("STORESTATE", ""));
        assertEquals("the password is not kept", "", PreferencesUtil.getString("login_password", ""));
        assertEquals(MainActivity.class.getName(), next(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void storeNotOpenGoesToTheApplication() {
        LoginActivity login = openLogin();
        // This seeded account comes back with state "0" and is sent to ApplyShopActivity instead
        // of main.
        logIn(login, "13800000000", "123456");
        waitForToast("登录成功");
        assertEquals("0", PreferencesUtil.getString("STORESTATE", ""));
        assertEquals(ApplyShopActivity.class.getName(), next(login));
    }

    @Test
    public void checksTheFormAndRefusesAWrongPassword() {
        LoginActivity login = openLogin();
        // An empty form is refused locally, so the toast can be read right after the tap.
        click(login, R.id.activity_login_btn);
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());

        // A 5-digit phone number is refused as invalid.
        logIn(login, "12345", "123456");
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());

        // The password typed by the previous logIn is still there. Only the agreement box is
        // unchecked.
        type(login, R.id.login_please_input_mobile, OWNER);
        ((CheckBox) login.findViewById(R.id.activity_login_chebox)).setChecked(false);
        click(login, R.id.activity_login_btn);
        assertEquals("请阅读并同意亿卡帮用户协议才能使用！", ShadowToast.getTextOfLatestToast());

        // A wrong password is refused by the server. No token is saved, and the screen stays open.
        logIn(login, OWNER, "654321");
        waitForToast("用户名或密码错误");
        assertTrue(PreferencesUtil.getString("token", "").isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void opensItsScreensAndBackLeavesTheApp() {
        LoginActivity login = openLogin();
        click(login, R.id.activity_login_register);
        follow(login, RegisterActivity.class);
        click(login, R.id.activity_login_forget_pwd);
        follow(login, ForgetPwdActivity.class);
        click(login, R.id.activity_login_user_agreement);
        UserAgreementActivity agreement = follow(login, UserAgreementActivity.class);
        assertTrue(withText(agreement.getWindow().getDecorView(), "用户协议") != null);

        // Back on login finishes it, and the agreement screen opened from it finishes too.
        login.onBackPressed();
        assertTrue(login.isFinishing());
        assertTrue(agreement.isFinishing());
    }
}
