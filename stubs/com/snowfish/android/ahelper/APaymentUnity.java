/*
 * Stand-in for the snowfish pay SDK's user id (billing is not rebuilt here): a random id made on the
 * device's first call and kept in its preferences.
 */
package com.snowfish.android.ahelper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public class APaymentUnity {

	public static long getUserId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("snowfish", Context.MODE_PRIVATE);
		if (!prefs.contains("userId")) {
			prefs.edit().putLong("userId", new Random().nextLong() & Long.MAX_VALUE).commit();
		}
		return prefs.getLong("userId", 0);
	}
}
