/*
 * Tests registration. fill types the phone and both passwords, sendCode taps 获取验证码, and codeInput
 * finds the code field placed inside its container. The success test enters the code issued by the
 * fake server, registers, then logs in and lands on ApplyShopActivity. The failure test goes
 * through the local and server checks on one screen, ending with no account created.
 * imageToastShows, codeInput and sendCode are static and package-visible; ForgetPwdActivityTest
 * calls all three.
 */
package com.obvovik.merchant.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.obvovik.merchant.AppTestBase;
import com.obvovik.merchant.R;
import com.obvovik.merchant.ui.activity.ApplyShopActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Registering with a code sent to the phone. */
public class RegisterActivityTest extends AppTestBase {

    /**
     * Not a seeded account until the success test registers it.
     */
    private static final String PHONE = "13900000009";

    /** The text the image toast shows. */
    static boolean imageToastShows(String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches a case-insensitive substring
        // anywhere in the latest toast's view tree.
        ShadowToast.getLatestToast().getView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** The code input that the screen placed into the given container. */
    static TextView codeInput(Activity activity, int container) {
        // Takes the container's first child, then that child's first child, so it depends on how
        // the screen nests the input.
        return (TextView) ((ViewGroup) ((ViewGroup) activity.findViewById(container)).getChildAt(0)).getChildAt(0);
    }

    static void sendCode(Activity activity) {
        // Finds the button by its visible label rather than by id.
        clickText(activity.getWindow().getDecorView(), "获取验证码");
    }

    private static void fill(RegisterActivity register, String phone, String pwd, String again) {
        type(register, R.id.register_mobile, phone);
        type(register, R.id.register_pwd, pwd);
        type(register, R.id.register_again_pwd, again);
    }

    private static boolean registered(String phone) {
        // Scans the fake server's accounts for a storeactel equal to the phone.
        for (JsonElement a : server.data().getAsJsonArray("accounts")) {
            if (phone.equals(a.getAsJsonObject().get("storeactel").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void registerWithTheSentCodeThenLogIn() {
        LoginActivity login = LoginActivityTest.openLogin();
        click(login, R.id.activity_login_register);
        RegisterActivity register = follow(login, RegisterActivity.class);
        fill(register, PHONE, "abc123", "abc123");
        sendCode(register);
        waitForToast("验证码已发送到您的手机上");
        codeInput(register, R.id.register_verify_code_relative).setText(server.smsCode(PHONE));
        click(register, R.id.register_btn);
        waitFor("the screen to close", register::isFinishing);
        assertTrue(imageToastShows("注册成功"));
        assertTrue(registered(PHONE));

        LoginActivityTest.logIn(login, PHONE, "abc123");
        waitForToast("登录成功");
        assertEquals(ApplyShopActivity.class.getName(), LoginActivityTest.next(login));
    }

    @Test
    public void refusesIncompleteOrWrongInput() {
        LoginActivity login = LoginActivityTest.openLogin();
        click(login, R.id.activity_login_register);
        RegisterActivity register = follow(login, RegisterActivity.class);
        fill(register, PHONE, "abc123", "abc123");
        // No code has been typed, so the form is refused as incomplete.
        click(register, R.id.register_btn);
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());

        fill(register, PHONE, "abc123", "abc124");
        sendCode(register);
        // Mismatched passwords stop the code from being sent, and a null smsCode shows that no SMS
        // went out.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(server.smsCode(PHONE));

        // The short password does not stop the code from being sent. The password is refused
        // later, when registering.
        fill(register, PHONE, "123", "123");
        sendCode(register);
        waitForToast("验证码已发送到您的手机上");
        TextView code = codeInput(register, R.id.register_verify_code_relative);
        code.setText(server.smsCode(PHONE));
        // A 10-digit phone is refused locally before anything is sent.
        type(register, R.id.register_mobile, "1390000000");
        click(register, R.id.register_btn);
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());

        type(register, R.id.register_mobile, PHONE);
        click(register, R.id.register_btn);
        // With the phone fixed, the server rejects the password 123.
        waitForToast("密码有误");

        // The wrong code is refused next.
        code.setText("000000");
        click(register, R.id.register_btn);
        waitForToast("验证码错误");

        // OWNER already has an account, so the server answers 手机号已被注册.
        type(register, R.id.register_mobile, OWNER);
        click(register, R.id.register_btn);
        waitForToast("手机号已被注册");
        assertFalse(register.isFinishing());
        assertFalse(registered(PHONE));

        click(register, R.id.activity_register_user_agreement);
        assertNotNull(follow(register, UserAgreementActivity.class));
    }
}
