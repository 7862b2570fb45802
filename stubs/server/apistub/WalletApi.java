/* Part of the stand-in for the app's remote JSON API (see ApiServer), which can't be had here. */
package apistub;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The API stand-in's wallet requests: balance (ApiServer.User.balance), recharges, withdrawals
 * and each user's one withdrawal account. Nothing here pays a recharge: that is billing.
 */
public class WalletApi {
    private final ApiServer s;

    /** A recharge waiting for the pay page (billing), which the stand-in does not serve. */
    public static class Recharge {
        public int id;
        public int userId;
        public double price;
    }

    public static class Withdrawal {
        public int id;
        public int userId;
        public String way;
        public double price;
        public String state = "审核中";
        public String addTime;
    }

    /** The account fields withdraw-account/update may change ("withdrawAccount." + name). */
    private static final String[] ACCOUNT_FIELDS = {"alipayName", "alipayAccount", "wechatNickname",
            "wechatOpenID", "bankName", "bankCardNo", "bankAccountName"};

    /** Withdrawal accounts by user id, in the withdraw-account/mine reply's shape. */
    public final Map<Integer, JSONObject> accounts = new ConcurrentHashMap<>();
    public final List<Recharge> recharges = new CopyOnWriteArrayList<>();
    public final List<Withdrawal> withdrawals = new CopyOnWriteArrayList<>();

    public WalletApi(ApiServer s) {
        this.s = s;
        s.onUser("money/mine", this::moneyMine);
        s.onUser("recharge/save", this::rechargeSave);
        s.onUser("system/bank", (r, u) -> {
            JSONObject o = ApiServer.ok("");
            o.put("banks", s.list("banks"));
            return o;
        });
        s.onUser("withdraw-account/mine", this::accountMine);
        s.onUser("withdraw-account/update", this::accountUpdate);
        s.onUser("withdraw/save", this::withdrawSave);
    }

    private JSONObject moneyMine(ApiServer.Request r, ApiServer.User u) {
        JSONObject o = ApiServer.ok("");
        JSONObject money = new JSONObject(true);
        money.put("balance", u.balance);
        o.put("moneyresponse", money);
        return o;
    }

    private JSONObject rechargeSave(ApiServer.Request r, ApiServer.User u) {
        double price = r.getDouble("recharge.price", 0);
        if (!(price > 0)) {
            return ApiServer.fail("请选择充值金额");
        }
        Recharge c = new Recharge();
        c.id = s.newId();
        c.userId = u.id;
        c.price = price;
        recharges.add(c);
        return ApiServer.ok(String.valueOf(c.id));
    }

    private JSONObject accountMine(ApiServer.Request r, ApiServer.User u) {
        JSONObject o = ApiServer.ok("");
        JSONObject a = accounts.get(u.id);
        if (a != null) {
            o.put("withdrawaccount", a);
        }
        return o;
    }

    private JSONObject accountUpdate(ApiServer.Request r, ApiServer.User u) {
        // Only the bank form sends its mobile; the others match any mobile's identity code.
        if (!s.checkCode(r.get("withdrawAccount.mobile"), "identity", r.get("code"))) {
            return ApiServer.fail("验证码错误");
        }
        String cardNo = r.get("withdrawAccount.bankCardNo");
        if (cardNo != null && cardNo.trim().length() < 4) {
            return ApiServer.fail("银行卡号格式错误");
        }
        synchronized (accounts) {
            JSONObject a = accounts.get(u.id);
            if (a == null) {
                a = new JSONObject(true);
                a.put("id", s.newId());
                a.put("addTime", ApiServer.now());
                for (String f : ACCOUNT_FIELDS) {
                    a.put(f, "");
                }
                a.put("wechatUnionID", "");
            }
            for (String f : ACCOUNT_FIELDS) {
                String v = r.get("withdrawAccount." + f);
                if (v != null) {
                    a.put(f, v.trim());
                }
            }
            a.put("updateTime", ApiServer.now());
            accounts.put(u.id, a);
        }
        return ApiServer.ok("绑定成功");
    }

    /** The account field that shows a way is bound, as WithdrawalsActivity reads it. */
    private static String boundField(String way) {
        switch (way) {
            case "支付宝": return "alipayAccount";
            case "微信": return "wechatNickname";
            case "银行卡": return "bankCardNo";
            default: return null;
        }
    }

    private JSONObject withdrawSave(ApiServer.Request r, ApiServer.User u) {
        String way = r.get("withdraw.way", "");
        String field = boundField(way);
        JSONObject a = accounts.get(u.id);
        if (field == null || a == null || a.getString(field).isEmpty()) {
            return ApiServer.fail("请先绑定提现账号");
        }
        BigDecimal price;
        try {
            price = new BigDecimal(r.get("withdraw.price", "").trim());
        } catch (NumberFormatException e) {
            return ApiServer.fail("请输入正确金额");
        }
        if (price.signum() <= 0) {
            return ApiServer.fail("请输入正确金额");
        }
        synchronized (s) {
            BigDecimal balance = BigDecimal.valueOf(u.balance);
            if (price.compareTo(balance) > 0) {
                return ApiServer.fail("余额不足");
            }
            u.balance = balance.subtract(price).doubleValue();
        }
        Withdrawal w = new Withdrawal();
        w.id = s.newId();
        w.userId = u.id;
        w.way = way;
        w.price = price.doubleValue();
        w.addTime = ApiServer.now();
        withdrawals.add(w);
        return ApiServer.ok("提现申请已提交");
    }
}
