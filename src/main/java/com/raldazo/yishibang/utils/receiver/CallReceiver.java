/*
 * Reacts to a broadcast by logging that an incoming call arrived, but only while the chat helper
 * reports a logged-in user. Otherwise it does nothing.
 */
package com.raldazo.yishibang.utils.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raldazo.yishibang.utils.EaseHelper;
import com.easemob.util.EMLog;

public class CallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if(EaseHelper.getInstance().isLoggedIn()){
			// 拨打方username
			intent.getStringExtra("from");
			// 呼叫类型，视频还是音频
			intent.getStringExtra("type");
			EMLog.d("CallReceiver", "app received a incoming call");
		}
	}

}
