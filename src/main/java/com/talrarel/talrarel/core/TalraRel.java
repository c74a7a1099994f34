package com.talrarel.talrarel.core;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.talrarel.talrarel.tool.HttpUtil;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds all SDK state in static fields. Every request method reads these fields and submits work
 * to the executor, so init must have run first.
 */
public class TalraRel {

	private static String url = "";
	private static int sdkId;
	private static String appKey;
	private static String deviceModel;
	private static String channel;
	private static String subscriberId;

	private static String deviceId;
	private static String androidId;
	private static String appVersion;
	private static boolean debug;
	private static Activity activity;

	private static ExecutorService executor;

	static {

		// The native library is loaded once, when the class is first initialized and before any
		// TalraRelUrl call.
		System.loadLibrary("gcsdkurl");
	}

	/**
	 * SDK初始化
	 * 
	 * @param sdkId
	 *            计数标识
	 * @param key
	 *            密钥
	 * @param channel
	 *            渠道号
	 * @param activity
	 *            activity
	 * @param debug
	 *            true调试模式 false发行模式
	 */
	public static void init(final int sdkId, final String key,
			final String channel, final Activity activity, final boolean debug) {

		// 初始化参数
		try {

			url = TalraRelUrl.getUrl();
			// With two threads, at most two requests run at the same time and the rest wait in the
			// queue. Each init call shuts down the old pool, whose queued requests still run, and
			// replaces it.
			if (executor != null) {
				executor.shutdown();
			}
			executor = Executors.newFixedThreadPool(2);

			TalraRel.sdkId = sdkId;
			TalraRel.appKey = key;
			TalraRel.channel = channel;

			ContentResolver cr = activity.getContentResolver();
			androidId = Settings.Secure.getString(cr,
					Settings.Secure.ANDROID_ID);

			Context context = activity.getApplicationContext();
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			// Missing identifiers become empty strings, so they are sent as empty values instead
			// of null.
			if (androidId == null) {
				androidId = "";
			}

			// Any exception from here on, such as one from the telephony service or the package
			// lookup, is logged and ends init. Fields already assigned keep their new values, and
			// later ones keep their old values.
			deviceId = telephonyManager.getDeviceId();
			if (deviceId == null) {
				deviceId = "";
			}

			subscriberId = telephonyManager.getSubscriberId();
			if (subscriberId == null) {
				subscriberId = "";
			}

			deviceModel = Build.MODEL;
			TalraRel.debug = debug;

			PackageManager manager = activity.getPackageManager();
			PackageInfo info = manager.getPackageInfo(activity.getPackageName(),
					0);
			appVersion = info.versionName;

		} catch (Exception e) {
			Log.e("TalraRel-init", "init出错了", e);
		}
	}

	/**
	 * 获取线程池
	 * 
	 * @return 线程池
	 */
	private static Executor getExecutor() {

		// Null until init has run, so calling execute on it then throws a NullPointerException.
		return executor;
	}

	/**
	 * 查询SDK配置，成功时回调消息what为1且obj为Resp，失败时what为0
	 * 
	 * @param callback
	 *            接收回调函数
	 */
	public static void querySdk(final TalraRelCallBack callback) {

		getExecutor().execute(new Runnable() {

			@Override
			public final void run() {

				try {

					String param = TalraRelUrl.getParam(sdkId + "", channel,
							androidId, subscriberId, deviceId, deviceModel,
							appKey);

					// Appended after the built parameters, giving for example "...&version=1.2". A
					// null versionName is sent as "version=null".
					param += "&version=" + appVersion;
					String json = HttpUtil.request(url, param, true);

					Resp resp = new Resp();
					// A body that fails to parse still produces what 1 with a Resp whose isSuccess
					// is false. Only an exception up to this point sends what 0.
					resp.init(json);

					Message msg = new Message();
					msg.what = 1;
					msg.obj = resp;

					callback.sendMessage(msg);

					if (TalraRel.debug) {

						Log.i("TalraRel-querySdk", "执行完成");
					}
				} catch (Exception e) {

					if (TalraRel.debug) {

						Log.e("TalraRel-querySdk", "querySdk查询出错了", e);
					}
					Message msg = new Message();
					msg.what = 0;

					callback.sendMessage(msg);
				}
			}

		});

	}

	/**
	 * 上报支付结果（类型"2"）
	 * 
	 * @param pointNum
	 *            计费代码
	 * @param pointPos
	 *            Act操作动作标识
	 * @param pointMoney
	 *            计费金额
	 */
	public static void realPay(final int pointNum, final int pointPos,
			final int pointMoney) {

		getExecutor().execute(new Runnable() {

			@Override
			public final void run() {

				try {

					// Same as reqPay except for the type argument "2". The response is only
					// logged, and only in debug mode.
					String param = TalraRelUrl.getPayParam(sdkId + "", channel,
							androidId, subscriberId, deviceId, deviceModel,
							"2", pointNum + "", pointPos + "", pointMoney + "",
							appKey);
					String json = HttpUtil.request(TalraRelUrl.getPayUrl(),
							param, true);

					if (TalraRel.debug) {

						Log.i("TalraRel-realPay", json);
					}

				} catch (Exception e) {

					if (TalraRel.debug) {

						Log.e("TalraRel-realPay", "realPay查询出错了", e);
					}
				}
			}
		});

	}

	/**
	 * 上报支付请求（类型"1"）
	 * 
	 * @param pointNum
	 *            计费代码
	 * @param pointPos
	 *            Act操作动作标识
	 * @param pointMoney
	 *            计费金额
	 */
	public static void reqPay(final int pointNum, final int pointPos,
			final int pointMoney) {

		getExecutor().execute(new Runnable() {

			@Override
			public final void run() {

				try {
					String param = TalraRelUrl.getPayParam(sdkId + "", channel,
							androidId, subscriberId, deviceId, deviceModel,
							"1", pointNum + "", pointPos + "", pointMoney + "",
							appKey);
					String json = HttpUtil.request(TalraRelUrl.getPayUrl(),
							param, true);

					if (TalraRel.debug) {

						Log.i("TalraRel-reqPay", json);
					}

				} catch (Exception e) {

					if (TalraRel.debug) {

						Log.e("TalraRel-reqPay", "reqPay查询出错了", e);
					}
				}
			}
		});

	}

	/**
	 * 上报统计请求，忽略返回结果
	 */
	public static void statis() {

		getExecutor().execute(new Runnable() {

			@Override
			public final void run() {

				try {
					String param = TalraRelUrl.getParam(sdkId + "", channel,
							androidId, subscriberId, deviceId, deviceModel,
							appKey);
					param += "&version=" + appVersion;
					// Same request as querySdk, but the response is discarded and no callback is
					// sent.
					HttpUtil.request(url, param, true);

					if (TalraRel.debug) {

						Log.i("TalraRel-statis", "执行完成");
					}

				} catch (Exception e) {

					if (TalraRel.debug) {

						Log.e("TalraRel-statis", "statis出错了", e);
					}
				}
			}
		});

	}
}
