/*
 * Tests the wallet screens against the ApiServer from TestSupport.server, with a logged-in user
 * whose balance setUp sets to 100. The screens covered are the account page, the earnings page,
 * recharging and withdrawals. Tests change the balance or the bound-account record straight on the
 * server, then resume a screen or build a new one to see it reload. Outcomes are checked both on
 * screen and in the server's recharge and withdrawal lists.
 */
package com.raldazo.yishibang.wallet;

import static com.raldazo.yishibang.TestSupport.next;
import static com.raldazo.yishibang.TestSupport.text;
import static com.raldazo.yishibang.TestSupport.awaitToast;
import static com.raldazo.yishibang.TestSupport.click;
import static com.raldazo.yishibang.TestSupport.idleUntil;
import static com.raldazo.yishibang.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.TestSupport;
import com.raldazo.yishibang.activity.AddWechatActivity;
import com.raldazo.yishibang.activity.BindingAcountActivity;
import com.raldazo.yishibang.activity.EarningsActivity;
import com.raldazo.yishibang.activity.MyAccount_Activity;
import com.raldazo.yishibang.activity.RechargeActivity;
import com.raldazo.yishibang.activity.WebZyH5Activity;
import com.raldazo.yishibang.activity.WithdrawalsActivity;
import com.renlera.activity.WebH5Activity;
import com.renlera.base.activity.BaseActivity;
import com.renlera.utils.Contact;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import apistub.ApiServer;
import apistub.WalletApi;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private ApiServer server;
    private ApiServer.User user;

    @Before
    public void setUp() {
        server = TestSupport.server();
        user = TestSupport.login();
        user.balance = 100;
    }

    private void bind(String json) {
        // Replaces the user's bound-account record. Fields set to empty strings count as not
        // bound, as the withdrawal tests show.
        server.wallet.accounts.put(user.id, JSON.parseObject(json));
    }

    @Test
    public void accountShowsBalanceAndOpensItsScreens() {
        ActivityController<MyAccount_Activity> c = Robolectric.buildActivity(MyAccount_Activity.class).setup();
        MyAccount_Activity a = c.get();
        idleUntil(() -> text(a, R.id.tvNum).equals("100.0"));
        user.balance = 70;
        // The screen fetches the balance again on resume, so 70 shows without rebuilding it.
        c.pause().resume(); // back from a recharge or withdrawal
        idleUntil(() -> text(a, R.id.tvNum).equals("70.0"));
        click(a, R.id.rlPay);
        next(a, RechargeActivity.class);
        click(a, R.id.rlWithdraw);
        next(a, WithdrawalsActivity.class);
        click(a, R.id.rlDetail);
        Intent bill = next(a, WebH5Activity.class);
        assertEquals("账单明细", bill.getStringExtra("title"));
        // The bill page url carries the user id as a query parameter.
        assertEquals("http://api.service.example/bill/index.jsp?userId=" + user.id, bill.getStringExtra("url"));
    }

    @Test
    public void earningsShowBalanceOrZeroWhenRefused() {
        EarningsActivity a = Robolectric.buildActivity(EarningsActivity.class).setup().get();
        idleUntil(() -> text(a, R.id.tvNum).equals("¥ 100.0"));
        click(a, R.id.rlWithdraw);
        next(a, WithdrawalsActivity.class);

        // With the token revoked, the new earnings screen shows 0.00 instead of the balance.
        server.revokeToken(Contact.userLoginBean.getAccessToken().getAccessToken());
        EarningsActivity b = Robolectric.buildActivity(EarningsActivity.class).setup().get();
        idleUntil(() -> text(b, R.id.tvNum).equals("¥ 0.00"));
    }

    @Test
    public void rechargeCreatesPendingRechargeAndOpensPayPage() {
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // Before any choice the amount reads 0.01. Picking the second of the six amounts sets it
        // to 200.0, shown with a full-width yen sign.
        assertEquals("¥0.01", text(a, R.id.tvAmount));
        GridView grid = (GridView) a.findViewById(R.id.gvBalance);
        assertEquals(6, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals("￥200.0", text(a, R.id.tvAmount));
        click(a, R.id.btnSubmit);
        // Waits for the screen to finish, which comes with the recharge being recorded on the
        // server.
        idleUntil(a::isFinishing);
        WalletApi.Recharge r = server.wallet.recharges.get(server.wallet.recharges.size() - 1);
        assertEquals(user.id, r.userId);
        assertEquals(200.0, r.price, 0);
        Intent pay = next(a, WebZyH5Activity.class);
        assertEquals("充值", pay.getStringExtra("title"));
        // The pay url joins BASE_URL, the new recharge id and the current access token.
        assertEquals(BaseActivity.BASE_URL + "recharge/pay.jsp?id=" + r.id + "&accessToken="
                + Contact.userLoginBean.getAccessToken().getAccessToken(), pay.getStringExtra("url"));
        // Creating the recharge leaves the balance at 100.
        assertEquals(100.0, user.balance, 0);
    }

    @Test
    public void withdrawToBoundAlipay() {
        bind("{\"alipayAccount\":\"a@b.com\",\"bankCardNo\":\"\",\"wechatNickname\":\"\"}");
        WithdrawalsActivity a = Robolectric.buildActivity(WithdrawalsActivity.class).setup().get();
        idleUntil(() -> text(a, R.id.tvAccount).equals("可用余额100.0元")
                && text(a, R.id.tvAlipay).equals("支付宝账号 a@b.com"));
        assertEquals("微信账号:未绑定", text(a, R.id.tvWechat));
        assertEquals("银行卡:未绑定", text(a, R.id.tvBank));
        // Tapping an unbound method opens its add screen.
        click(a, R.id.rlWechat);
        next(a, AddWechatActivity.class);
        click(a, R.id.rlAlipay);
        type(a, R.id.etBlance, "30.5");
        click(a, R.id.btnOk);
        awaitToast("提现申请已提交");
        assertTrue(a.isFinishing());
        // Withdrawing 30.5 from 100 leaves 69.5 on the server, and the request is recorded for
        // this user with way 支付宝.
        assertEquals(69.5, user.balance, 0);
        WalletApi.Withdrawal w = server.wallet.withdrawals.get(server.wallet.withdrawals.size() - 1);
        assertEquals("支付宝", w.way);
        assertEquals(user.id, w.userId);
        Intent done = next(a, WebZyH5Activity.class);
        assertEquals("提现成功", done.getStringExtra("title"));
    }

    @Test
    public void withdrawChecksAndRefusals() {
        bind("{\"alipayAccount\":\"a@b.com\",\"bankCardNo\":\"6222020012345678\",\"wechatNickname\":\"\"}");
        ActivityController<WithdrawalsActivity> c = Robolectric.buildActivity(WithdrawalsActivity.class).setup();
        WithdrawalsActivity a = c.get();
        idleUntil(() -> text(a, R.id.tvBank).equals("银行卡 (尾号5678)") && !text(a, R.id.tvAccount).isEmpty());
        click(a, R.id.btnOk);
        // With no method chosen, submit only toasts.
        awaitToast("请选择提现方式");
        // switching methods and back needs one tap each
        click(a, R.id.rlAlipay);
        click(a, R.id.rlBank);
        click(a, R.id.rlAlipay);
        click(a, R.id.btnOk);
        awaitToast("请输入提现金额");
        type(a, R.id.etBlance, "0");
        click(a, R.id.btnOk);
        // Zero is refused as an amount. tvAll then fills in the whole balance, 100.0.
        awaitToast("请输入正确金额");
        click(a, R.id.tvAll);
        assertEquals("100.0", text(a, R.id.etBlance));
        type(a, R.id.etBlance, "100.01");
        click(a, R.id.btnOk);
        // 100.01 is one cent over the balance of 100, so it is refused, the balance stays at 100
        // and the screen stays open.
        awaitToast("余额不足");
        assertEquals(100.0, user.balance, 0);
        assertTrue(!a.isFinishing());

        // back from the edit screen the accounts reload and show no method chosen
        click(a, R.id.tvRight);
        next(a, BindingAcountActivity.class);
        // Rebinding on the server and then resuming shows the new Alipay account. The earlier
        // choice is cleared, so submit asks for a method again and nothing is withdrawn.
        bind("{\"alipayAccount\":\"c@d.com\",\"bankCardNo\":\"6222020012345678\",\"wechatNickname\":\"\"}");
        c.pause().resume();
        idleUntil(() -> text(a, R.id.tvAlipay).equals("支付宝账号 c@d.com"));
        type(a, R.id.etBlance, "10");
        click(a, R.id.btnOk);
        awaitToast("请选择提现方式");
        assertEquals(100.0, user.balance, 0);
    }
}
