/*
 * Stand-in for the yuanlang pay SDK (billing is not rebuilt here): init answers onInitFinish(1, ...);
 * requestPay starts the stand-in pay screen, PayActivity, for result with the request code kind.
 * That screen answers unpaid unless a test's own answerPaid(true) call asked for paid.
 */
package com.yuanlang.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AppTache {

	static boolean paid = false;

	public static void answerPaid(boolean paid) {
		AppTache.paid = paid;
	}

	public static void init(Context context, IInitListener listener) {
		listener.onInitFinish(1, "init finished");
	}

	public static void requestPay(Activity activity, boolean autoPay, int paymentRMB,
			int paymentFEE, String phase, String description, String ordersQuo, int kind) {
		Intent intent = new Intent(activity, PayActivity.class);
		intent.putExtra("order_price", paymentRMB);
		intent.putExtra("order_id", ordersQuo);
		activity.startActivityForResult(intent, kind);
	}
}
