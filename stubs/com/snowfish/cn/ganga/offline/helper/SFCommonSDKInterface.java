/*
 * Stand-in for the snowfish pay SDK (billing is not rebuilt here): pay answers onFailed, unpaid,
 * unless a test's own answerPaid(true) call asked for onSuccess, and logs the pay id under the tag
 * "SFCommonSDKInterface"; onExit answers onGameExit(true).
 */
package com.snowfish.cn.ganga.offline.helper;

import android.app.Activity;
import android.util.Log;

public class SFCommonSDKInterface {

	private static boolean paid = false;

	public static void answerPaid(boolean paid) {
		SFCommonSDKInterface.paid = paid;
	}

	public static void onInit(Activity activity) {
		Log.i("SFCommonSDKInterface", "onInit");
	}

	public static void pay(Activity activity, String payId, SFIPayResultListener listener) {
		Log.i("SFCommonSDKInterface", "pay " + payId);
		if (paid) {
			listener.onSuccess(payId);
		} else {
			listener.onFailed(payId);
		}
	}

	public static void onExit(Activity activity, SFGameExitListener listener) {
		listener.onGameExit(true);
	}
}
