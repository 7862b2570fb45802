/*
 * Exercises login and registration against the stub ApiServer under Robolectric. It checks the
 * static Contact.userLoginBean that the screens fill on success, the server's user records and
 * codes, and the toast for each rejected form. The form tests fill fields one at a time, so each
 * click fails on the next unmet check in the order the screen applies them.
 */
package com.raldazo.yishibang;

import static com.raldazo.yishibang.TestSupport.awaitToast;
import static com.raldazo.yishibang.TestSupport.click;
import static com.raldazo.yishibang.TestSupport.idleUntil;
import static com.raldazo.yishibang.TestSupport.server;
import static com.raldazo.yishibang.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raldazo.yishibang.activity.LoginActivity;
import com.raldazo.yishibang.activity.RegisterActivity;
import com.renlera.utils.Contact;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = server();
        // Contact.userLoginBean is static and outlives a test, so it is reset here; otherwise a
        // login from an earlier test would satisfy the null checks and waits below.
        Contact.userLoginBean = null;
    }

    @Test
    public void loginKeepsUserAndToken() {
        ApiServer.User u = TestSupport.login();
        assertEquals(u.id, Contact.userLoginBean.getUser().getId());
        assertEquals(u.id, Contact.userLoginBean.getAccessToken().getId());
        // The stored access token must resolve on the server to the same user, which shows the
        // token was kept exactly as issued.
        assertEquals(u, server.userByToken(Contact.userLoginBean.getAccessToken().getAccessToken()));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStaysLoggedOut() {
        String phone = TestSupport.newPhone();
        server.createUser(phone, "right");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.etPhone, phone);
        type(a, R.id.etPwd, "wrong");
        click(a, R.id.btnLogin);
        awaitToast("账号或密码错误");
        assertNull(Contact.userLoginBean);
        assertTrue(!a.isFinishing());
    }

    @Test
    public void loginFormChecks() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a, R.id.btnLogin);
        awaitToast("请输入手机号");
        type(a, R.id.etPhone, "12345");
        click(a, R.id.btnLogin);
        awaitToast("手机号格式错误");
        type(a, R.id.etPhone, "13900000000");
        click(a, R.id.btnLogin);
        awaitToast("请输入密码");
    }

    @Test
    public void registerWithSmsCode() {
        String phone = TestSupport.newPhone();
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.etPhone, phone);
        click(a, R.id.tvSend);
        awaitToast("验证码已发送");
        // The code is read from the server's record for this phone and the "register" purpose, as
        // a user would read it from the SMS.
        String code = server.lastCode(phone, "register");
        assertNotNull(code);
        type(a, R.id.etCode, code);
        type(a, R.id.etPwd, "pw123");
        type(a, R.id.etPwdAgain, "pw123");
        click(a, R.id.btnRegister);
        // Registering also logs the user in: the wait ends once the reply sets
        // Contact.userLoginBean, whose username is the phone.
        idleUntil(() -> Contact.userLoginBean != null);
        assertEquals(phone, Contact.userLoginBean.getUser().getUsername());
        assertEquals("pw123", server.findUser(phone).password);
        assertTrue(a.isFinishing());
    }

    @Test
    public void registerRefusesWrongCode() {
        String phone = TestSupport.newPhone();
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.etPhone, phone);
        click(a, R.id.tvSend);
        awaitToast("验证码已发送");
        String code = server.lastCode(phone, "register");
        // Picks a code that must differ from the issued one: "111111" when the issued code is
        // "000000", otherwise "000000".
        type(a, R.id.etCode, code.equals("000000") ? "111111" : "000000");
        type(a, R.id.etPwd, "pw123");
        type(a, R.id.etPwdAgain, "pw123");
        click(a, R.id.btnRegister);
        awaitToast("验证码错误");
        // A rejected code must create no account for the phone.
        assertNull(server.findUser(phone));
    }

    @Test
    public void registerFormChecks() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(a, R.id.btnRegister);
        awaitToast("请输入手机号");
        type(a, R.id.etPhone, "1390000");
        click(a, R.id.btnRegister);
        awaitToast("手机号格式错误");
        type(a, R.id.etPhone, "13900000001");
        click(a, R.id.btnRegister);
        awaitToast("请输入验证码");
        type(a, R.id.etCode, "123456");
        // With phone and code filled in, the differing passwords "a" and "b" trigger the mismatch
        // toast.
        type(a, R.id.etPwd, "a");
        type(a, R.id.etPwdAgain, "b");
        click(a, R.id.btnRegister);
        awaitToast("两次密码不一致");
    }
}
