/*
 * Tests the forgotten-password screen reached from login. fill types the phone and both passwords;
 * codeSent taps 获取验证码 through RegisterActivityTest and waits for the sent toast; typeCode writes
 * into the code input inside forget_pwd_verify_code_relative. The success test uses the code the
 * fake server issued to OWNER, then tries the old and new passwords. The failure test steps
 * through each refusal on one screen.
 */
package com.obvovik.merchant.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvovik.merchant.AppTestBase;
import com.obvovik.merchant.R;
import com.obvovik.merchant.ui.fragment.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Resetting the password with a code sent to the phone. */
public class ForgetPwdActivityTest extends AppTestBase {

    private static ForgetPwdActivity fromLogin(LoginActivity login) {
        click(login, R.id.activity_login_forget_pwd);
        return follow(login, ForgetPwdActivity.class);
    }

    private static void fill(ForgetPwdActivity forget, String phone, String pwd, String again) {
        type(forget, R.id.forget_pwd_mobile, phone);
        type(forget, R.id.forget_pwd_please_input_pwd, pwd);
        type(forget, R.id.forget_pwd_please_again_input_pwd, again);
    }

    private static void codeSent(ForgetPwdActivity forget) {
        RegisterActivityTest.sendCode(forget);
        waitForToast("验证码已发送到您的手机上");
    }

    private static void typeCode(ForgetPwdActivity forget, String code) {
        RegisterActivityTest.codeInput(forget, R.id.forget_pwd_verify_code_relative).setText(code);
    }

    @Test
    public void resetThenOnlyTheNewPasswordLogsIn() {
        LoginActivity login = LoginActivityTest.openLogin();
        ForgetPwdActivity forget = fromLogin(login);
        fill(forget, OWNER, "654321", "654321");
        codeSent(forget);
        // server.smsCode returns the code the fake server sent to that phone.
        typeCode(forget, server.smsCode(OWNER));
        click(forget, R.id.forget_pwd_affirm_modification);
        waitFor("the screen to close", forget::isFinishing);
        assertTrue(RegisterActivityTest.imageToastShows("修改密码成功"));

        // After the reset, the old password 123456 is refused.
        LoginActivityTest.logIn(login, OWNER, "123456");
        waitForToast("用户名或密码错误");
        LoginActivityTest.logIn(login, OWNER, "654321");
        waitForToast("登录成功");
        assertEquals(MainActivity.class.getName(), LoginActivityTest.next(login));
    }

    @Test
    public void refusesWhatTheServerOrTheFormRejects() {
        ForgetPwdActivity forget = fromLogin(LoginActivityTest.openLogin());
        fill(forget, OWNER, "654321", "654320");
        // Mismatched passwords are caught locally, before any code is checked.
        typeCode(forget, "000000");
        click(forget, R.id.forget_pwd_affirm_modification);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        // With matching passwords, the typed 000000 reaches the server, which rejects the code.
        fill(forget, OWNER, "654321", "654321");
        click(forget, R.id.forget_pwd_affirm_modification);
        waitForToast("验证码有误");

        // This number is not a seeded account, so the server answers 用户不存在.
        fill(forget, "13900000009", "654321", "654321");
        click(forget, R.id.forget_pwd_affirm_modification);
        waitForToast("用户不存在");

        // A valid fresh code still does not let the short password 123 through.
        fill(forget, OWNER, "123", "123");
        codeSent(forget);
        typeCode(forget, server.smsCode(OWNER));
        click(forget, R.id.forget_pwd_affirm_modification);
        waitForToast("密码格式有误");

        fill(forget, OWNER, "123456", "123456");
        click(forget, R.id.forget_pwd_affirm_modification);
        waitForToast("不能与原密码相同");
        // The fourth seeded account's stored password still reads 123456 after the refused reset.
        assertEquals("123456", server.data().getAsJsonArray("accounts").get(3).getAsJsonObject().get("pas").getAsString());
    }
}
