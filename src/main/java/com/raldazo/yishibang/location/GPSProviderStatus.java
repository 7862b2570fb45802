package com.raldazo.yishibang.location;

/**
 * Plain int codes from 0 to 4 rather than an enum, so any int compiles where one is expected.
 */
public class GPSProviderStatus {
	/**
	 * GPS 为有效状态
	 */
	public static final int GPS_ENABLED = 0;

	/**
	 * GPS 为关闭状态或未发现 , 将尝试重新开启GPS
	 */
	public static final int GPS_DISABLED = 1;

	/**
	 * GPS 已关闭 , 需要开启GPS
	 */
	public static final int GPS_OUT_OF_SERVICE = 2;

	/**
	 * GPS 暂时不可用,尝试重新连接GPS
	 */
	public static final int GPS_TEMPORARILY_UNAVAILABLE = 3;

	/**
	 * GPS 相关信息已更新 , 告知主线程 , GPS已获取最新可用的信息
	 */
	public static final int GPS_AVAILABLE = 4;

}
