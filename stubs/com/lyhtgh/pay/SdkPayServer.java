/*
 * Stand-in for the letu pay SDK (billing is not rebuilt here). getSignature signs the key/value
 * pairs with the key as the MD5 hex of "k1=v1&k2=v2&...&key=KEY". startSdkServerPay sends message
 * 1000 with "result_status=1&pay_price=PRICE&failed_code=1" (unpaid) to the handler, or
 * "result_status=0&pay_price=PRICE&failed_code=" when a test's own answerPaid(true) call asked for
 * paid; PRICE is the order info's price. Each order info is logged under the tag "SdkPayServer".
 * Between unInitSdkPayServer and the next initSdkPayServer it takes no order and answers -1.
 */
package com.lyhtgh.pay;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SdkPayServer {

	private static final SdkPayServer instance = new SdkPayServer();
	private static boolean paid = false;
	private boolean initialised = false;

	public static void answerPaid(boolean paid) {
		SdkPayServer.paid = paid;
	}

	public static SdkPayServer getInstance() {
		return instance;
	}

	public int initSdkPayServer() {
		initialised = true;
		return 0;
	}

	public void unInitSdkPayServer() {
		initialised = false;
	}

	public String getSignature(String key, String... pairs) {
		StringBuilder signed = new StringBuilder();
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			signed.append(pairs[i]).append('=').append(pairs[i + 1]).append('&');
		}
		signed.append("key=").append(key);
		try {
			byte[] md5 = MessageDigest.getInstance("MD5")
					.digest(signed.toString().getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, md5));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public int startSdkServerPay(Activity activity, Handler handler, String orderInfo) {
		if (!initialised) {
			return -1;
		}
		Log.i("SdkPayServer", orderInfo);
		String price = "0";
		for (String pair : orderInfo.split("&")) {
			if (pair.startsWith("price=")) {
				price = pair.substring("price=".length());
			}
		}
		handler.obtainMessage(1000, "result_status=" + (paid ? "0" : "1") + "&pay_price=" + price
				+ "&failed_code=" + (paid ? "" : "1")).sendToTarget();
		return 0;
	}
}
