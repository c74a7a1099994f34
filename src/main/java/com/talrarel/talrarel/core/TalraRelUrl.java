/*
 * Native methods supply the query and pay server addresses and build their form parameter strings;
 * the pay variant adds type, pay point number, position and money to the device fields.
 */
package com.talrarel.talrarel.core;

/**
 * 请求地址与参数，实现在 TalraRel 加载的 gcsdkurl 库中
 */
public class TalraRelUrl {

	public static native String getUrl();

	public static native String getPayUrl();

	public static native String getParam(String sdkId, String channel,
			String androidId, String subscriberId, String deviceId,
			String deviceModel, String appKey);

	public static native String getPayParam(String sdkId, String channel,
			String androidId, String subscriberId, String deviceId,
			String deviceModel, String type, String pointNum, String pointPos,
			String pointMoney, String appKey);
}
