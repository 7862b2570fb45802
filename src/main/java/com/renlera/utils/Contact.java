package com.renlera.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.renlera.bean.ShopCardBean;
import com.renlera.bean.ShopProductOrderSearchBean;
import com.renlera.bean.UserLoginBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** The app's shared state (the logged-in user, the city, the order in progress) and checks. */
public class Contact {

    /** Keys of SPUtils settings. */
    public static final String LOGIN = "login";
    public static final String isLogOut = "isLogOut";

    /** The logged-in user and token; null when logged out. */
    public static UserLoginBean userLoginBean;

    public static String CurCity = "";
    public static double latitude;
    public static double longitude;
    public static String cityJson;
    /** The WeChat open id, set by the WeChat sign-in. */
    public static String Openid = "";

    /** The product being bought from its page. */
    public static double mMoney;
    public static String mImg;
    public static String mName;
    public static int shopId;
    /** The cart rows being ordered. */
    public static List<ShopCardBean.CartsBean> cartsBeanList = new ArrayList<>();
    /** The items of the doctor-prescribed order being confirmed. */
    public static List<ShopProductOrderSearchBean.ProductOrdersBean.OrderItemsBean> productIdBeanList = new ArrayList<>();

    public static int norPosition = -1;
    public static int drugIndentId;
    public static String CDrugPrice;
    public static int CDrugNum;
    public static String doctorName;
    public static int organId;

    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && mobiles.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** An asset's text (UTF-8), or "" when it can't be read. */
    public static String getFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
