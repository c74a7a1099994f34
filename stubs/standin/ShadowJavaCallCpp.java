/*
 * Stand-in for the engine's native side of JavaCallCpp (library cocos2dcpp; the engine is not
 * rebuilt here): a Robolectric shadow that logs each call, its name and argument, under the tag
 * "cocos2dcpp".
 */
package standin;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.torrarex.superCandy.JavaCallCpp", isInAndroidSdk = false)
public class ShadowJavaCallCpp {

	private static final String TAG = "cocos2dcpp";

	@Implementation
	public static void SetGameData(int data) {
		Log.i(TAG, "SetGameData " + data);
	}

	@Implementation
	public static void PayScucess() {
		Log.i(TAG, "PayScucess");
	}

	@Implementation
	public static void PayFailed() {
		Log.i(TAG, "PayFailed");
	}

	@Implementation
	public static void PayCancel() {
		Log.i(TAG, "PayCancel");
	}

	@Implementation
	public static void ExitGame() {
		Log.i(TAG, "ExitGame");
	}
}
