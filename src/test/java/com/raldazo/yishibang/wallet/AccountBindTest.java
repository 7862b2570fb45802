/*
 * Tests the screens that bind an Alipay account, a WeChat account or a bank card, using the
 * ApiServer and the logged-in user that setUp gets from TestSupport. Every form needs an SMS code.
 * sendCode types a phone, requests a code, and copies in the code the server recorded for that
 * phone, so that a bind can then be submitted. The tests check what the server stores in the
 * user's account record, how results travel back to the calling screen, and the order in which the
 * forms reject missing or bad fields.
 */
package com.raldazo.yishibang.wallet;

import static com.raldazo.yishibang.TestSupport.awaitToast;
import static com.raldazo.yishibang.TestSupport.click;
import static com.raldazo.yishibang.TestSupport.idleUntil;
import static com.raldazo.yishibang.TestSupport.type;
import static com.raldazo.yishibang.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.TestSupport;
import com.raldazo.yishibang.activity.AddAlipayActivity;
import com.raldazo.yishibang.activity.AddBankActivity;
import com.raldazo.yishibang.activity.AddWechatActivity;
import com.raldazo.yishibang.activity.BindingAcountActivity;
import com.renlera.activity.SelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AccountBindTest {

    private ApiServer server;
    private ApiServer.User user;

    @Before
    public void setUp() {
        server = TestSupport.server();
        user = TestSupport.login();
    }

    private JSONObject account() {
        // The server keeps one JSON record per user id. Null means nothing has been bound for this
        // user yet.
        return server.wallet.accounts.get(user.id);
    }

    /** Asks for an SMS code on the form and types it in. */
    private void sendCode(Activity a, String phone) {
        type(a, R.id.etPhone, phone);
        click(a, R.id.tvSend);
        awaitToast("验证码已发送");
        // The send button is expected to be disabled once the code has gone out.
        assertFalse(a.findViewById(R.id.tvSend).isEnabled());
        // The code comes from the server's record for this phone under the identity purpose, so
        // the test never relies on a fixed value.
        type(a, R.id.etCode, server.lastCode(phone, "identity"));
    }

    @Test
    public void bindAlipayReturnsItToAccountsScreen() {
        // An empty Alipay field beside a bank card means the screen should show only the card, by
        // its last four digits.
        server.wallet.accounts.put(user.id, JSONObject.parseObject("{\"alipayAccount\":\"\",\"bankCardNo\":\"6222020012345678\"}"));
        BindingAcountActivity b = Robolectric.buildActivity(BindingAcountActivity.class,
                new Intent().putExtra("data", (java.io.Serializable) null)).setup().get();
        idleUntil(() -> text(b, R.id.tvBank).equals("银行卡 (尾号5678)"));
        assertEquals("支付宝账号:未绑定", text(b, R.id.tvAlipay));
        click(b, R.id.rlAlipay);
        ShadowActivity.IntentForResult started = shadowOf(b).getNextStartedActivityForResult();
        // The Alipay row asks for a result with request code 1001, and the result fed back below
        // is delivered for this same intent.
        assertEquals(1001, started.requestCode);
        Intent add = started.intent;
        assertEquals(AddAlipayActivity.class.getName(), add.getComponent().getClassName());

        AddAlipayActivity a = Robolectric.buildActivity(AddAlipayActivity.class, add).setup().get();
        type(a, R.id.etName, "张三");
        type(a, R.id.etAlipay, "zs@pay.com");
        sendCode(a, TestSupport.newPhone());
        click(a, R.id.btnOk);
        awaitToast("绑定成功");
        assertTrue(a.isFinishing());
        // Binding Alipay sets the account and name and leaves the existing bank card unchanged.
        assertEquals("zs@pay.com", account().getString("alipayAccount"));
        assertEquals("张三", account().getString("alipayName"));
        assertEquals("6222020012345678", account().getString("bankCardNo"));

        // Feeding the add screen's result code and intent back makes the accounts screen show the
        // new Alipay account.
        shadowOf(b).receiveResult(add, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals("支付宝账号zs@pay.com", text(b, R.id.tvAlipay));
    }

    @Test
    public void bindWechatOnlyWithTheRightCode() {
        AddWechatActivity a = Robolectric.buildActivity(AddWechatActivity.class).setup().get();
        type(a, R.id.etName, "zs");
        type(a, R.id.etWeixin, "wx_zs");
        sendCode(a, TestSupport.newPhone());
        String code = text(a, R.id.etCode);
        // Picks whichever of two codes differs from the real one, so the wrong code is guaranteed
        // to be wrong.
        type(a, R.id.etCode, code.equals("000000") ? "111111" : "000000");
        click(a, R.id.btnOk);
        awaitToast("验证码错误");
        // A wrong code stores no record and keeps the form open.
        assertNull(account());
        assertFalse(a.isFinishing());
        type(a, R.id.etCode, code);
        click(a, R.id.btnOk);
        awaitToast("绑定成功");
        assertTrue(a.isFinishing());
        assertEquals("zs", account().getString("wechatNickname"));
        assertEquals("wx_zs", account().getString("wechatOpenID"));
    }

    @Test
    public void bindBankCardPickedFromServerBanks() {
        AddBankActivity a = Robolectric.buildActivity(AddBankActivity.class).setup().get();
        // Waits for the dialog shown while the screen opens to close before interacting.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(a, R.id.rlBank);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<String> banks = pick.getStringArrayListExtra("selects");
        // The picker receives one entry per bank in the server's banks list.
        assertEquals(server.list("banks").size(), banks.size());

        SelectActivity s = Robolectric.buildActivity(SelectActivity.class, pick).setup().get();
        assertEquals("选择银行", text(s, R.id.tvTitle));
        ListView list = (ListView) s.findViewById(R.id.lvSelect);
        // A null view is enough to pick position 3, the fourth bank. SelectActivity then finishes
        // with result code 1001 instead of RESULT_OK.
        list.performItemClick(null, 3, 3);
        assertTrue(s.isFinishing());
        assertEquals(1001, shadowOf(s).getResultCode());
        shadowOf(a).receiveResult(pick, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertEquals(banks.get(3), text(a, R.id.tvBank));

        type(a, R.id.etName, "张三");
        type(a, R.id.etBank, "6222020012345678");
        String phone = TestSupport.newPhone();
        sendCode(a, phone);
        click(a, R.id.btnOk);
        awaitToast("绑定成功");
        // The bank form returns the card number under content with RESULT_OK and stores the picked
        // bank and the holder's name.
        assertEquals("6222020012345678", shadowOf(a).getResultIntent().getStringExtra("content"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(banks.get(3), account().getString("bankName"));
        assertEquals("张三", account().getString("bankAccountName"));
    }

    /** Clicks the view and expects each toast in turn, typing the next field's value after each. */
    private static void expectChecks(Activity a, int button, Object... steps) {
        // steps comes in triples: the toast expected after a click, the id of the field to fill,
        // and the text to put there. A count that is not a multiple of three ends in an index
        // error.
        for (int i = 0; i < steps.length; i += 3) {
            click(a, button);
            awaitToast((String) steps[i]);
            ((TextView) a.findViewById((Integer) steps[i + 1])).setText((String) steps[i + 2]);
        }
    }

    @Test
    public void formChecksInOrder() {
        AddAlipayActivity ali = Robolectric.buildActivity(AddAlipayActivity.class).setup().get();
        // The send button checks only the phone: first that it is empty, then that it is
        // malformed. The last triple clears the phone, so the submit checks below meet it empty
        // again.
        expectChecks(ali, R.id.tvSend, "请输入手机号", R.id.etPhone, "123",
                "手机号格式错误", R.id.etPhone, "");
        // Submit reports the first missing or bad field in form order, so each fix reveals the
        // next message, and the code is checked last.
        expectChecks(ali, R.id.btnOk, "请输入姓名", R.id.etName, "张三",
                "请输入支付宝", R.id.etAlipay, "a@b.com",
                "请输入手机号", R.id.etPhone, "123",
                "手机号格式错误", R.id.etPhone, "13912345678",
                "请输入验证码", R.id.etCode, "");

        AddWechatActivity wx = Robolectric.buildActivity(AddWechatActivity.class).setup().get();
        expectChecks(wx, R.id.btnOk, "请输入姓名", R.id.etName, "zs",
                "请输入微信", R.id.etWeixin, "wx1",
                "请输入手机号", R.id.etPhone, "123",
                "手机号格式错误", R.id.etPhone, "13912345678",
                "请输入验证码", R.id.etCode, "");

        AddBankActivity bank = Robolectric.buildActivity(AddBankActivity.class).setup().get();
        // The bank form checks the holder, the chosen bank and the card number before the phone
        // and code. tvBank is set directly here, with no picker.
        expectChecks(bank, R.id.btnOk, "请输入持卡人姓名", R.id.etName, "张三",
                "请选择开户银行", R.id.tvBank, "招商银行",
                "请输入银行卡卡号", R.id.etBank, "6222020012345678",
                "请输入手机号", R.id.etPhone, "123",
                "手机号格式错误", R.id.etPhone, "13912345678",
                "请输入验证码", R.id.etCode, "");

    }
}
