/*
 * Callbacks through which a GPS source reports provider status changes, an integer provider state
 * and each new Location fix to its caller.
 */
package com.raldazo.yishibang.location;

import android.location.Location;
import android.os.Bundle;

public interface GPSLocationListener {
	//gps状体发生变化时,通知调用者
	public void UpdateStatus(String provider , int status , Bundle extras);

	//gps连接状态 , gps开启 , 定位服务开启后,通知调用者gps状态
	public void UpdateGPSProviderStatus(int gpsStatus);

	//gps位置发生变化时,通知调用者获取最新的位置信息
	public void UpdateLocation(Location location);

}
