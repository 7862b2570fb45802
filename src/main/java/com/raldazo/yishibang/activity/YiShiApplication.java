/*
 * Application subclass that, on startup, stores its context and itself in static fields and then
 * initializes the EaseHelper singleton with this instance, exposing both through static getters.
 */
package com.raldazo.yishibang.activity;

import android.content.Context;

import com.renlera.base.activity.RenleraApplication;
import com.raldazo.yishibang.bean.UserViewBean;
import com.raldazo.yishibang.utils.EaseHelper;

import java.util.List;

public class YiShiApplication extends RenleraApplication {
	private static Context mContext;
	public static YiShiApplication instance;
	public List<UserViewBean.UserresponseBean> users;

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = getApplicationContext();
		// Must be set before the next line, because init is given getInstance().
		instance = this;
		EaseHelper.getInstance().init(getInstance());
	}

	public static YiShiApplication getInstance() {
		return instance;
	}

	public static Context getYiShiContext() {
		return mContext;
	}
}
