/*
 * Keeps one shared billing setup. initPaySdk registers with TalraRel and asks the server which pay
 * SDK to use, and the reply arrives in a callback on the thread that created it. That callback
 * fills allPoint keyed by pay position and builds the IGcPay adapter for sdk code 3, 4 or 6. pay
 * and exitApp go to that adapter, or, while gcPay is null, fall back to a failure event or a
 * direct native exit. The remaining getters return fixed merchant strings and channel values read
 * through GameChannel.
 */
package com.torrarex.superCandy;

import android.os.Message;
import android.util.SparseArray;

import com.talrarel.talrarel.core.Point;
import com.talrarel.talrarel.core.Resp;
import com.talrarel.talrarel.core.TalraRel;
import com.talrarel.talrarel.core.TalraRelCallBack;

import gc.client.pay.impl.IGcPay;
import gc.client.pay.impl.PayPoint;
import gc.client.pay.impl.letuSDK;
import gc.client.pay.impl.snowfish;
import gc.client.pay.impl.yuanlangSDK;
import gc.kxxxl.z01.BuildConfig;

/**
 * 计费入口：按配置服务器返回的sdkCode选择计费SDK，计费点按pos保存
 */
public class paysdk {

	private static paysdk instance;

	/**
	 * Sdk code from the last successful query; stays 0 until a reply sets it.
	 */
	public int sdknum = 0;
	/**
	 * Pay points keyed by pos: a later point with the same pos replaces the earlier one, and
	 * nothing in this class removes entries.
	 */
	public SparseArray<PayPoint> allPoint = new SparseArray<PayPoint>();
	IGcPay gcPay;

	// 乐途计费参数
	private String smsCenter = "YOUR_LT_SMS_CENTER";
	private String merchantPasswd = "YOUR_LT_MERCHANT_PASSWD";
	private String payType = "YOUR_LT_PAY_TYPE";
	private String gameType = "YOUR_LT_GAME_TYPE";
	private String payPrice = "0";
	private String twicePayKey = "YOUR_LT_TWICE_PAY_KEY";

	public static paysdk shared() {
		if (instance == null) {
			instance = new paysdk();
		}
		return instance;
	}

	public void initPaySdk() {
		TalraRel.init(1007, "YOUR_APP_KEY", GameChannel.getChannelName(),
				EliminateCandy.actInstance, BuildConfig.DEBUG);
		TalraRel.querySdk(new TalraRelCallBack() {

			@Override
			public void handleMessage(Message msg) {
				// A what other than 1 means the query failed (the tests see 0 when no server
				// answers), and the short-circuit keeps msg.obj from being cast to Resp then. A
				// Resp that fails isSuccess is ignored too, leaving sdknum, allPoint and gcPay as
				// they were.
				if (msg.what != 1 || !((Resp) msg.obj).isSuccess()) {
					return;
				}
				Resp resp = (Resp) msg.obj;
				sdknum = resp.getSdkId();
				SparseArray<Point> points = resp.getPoints();
				// getPoints is null when the reply has no package (pkgCode 0 in the tests), so the
				// loop checks for null.
				for (int i = 0; points != null && i < points.size(); i++) {
					Point point = points.valueAt(i);
					// Example: the point with pos 12, code 12, money 600, not twice and clear
					// becomes entry 12, whose toString is "12;0;600;1;".
					allPoint.put(point.getPointPos(), new PayPoint(point.getPointNum(),
							point.getPointMoney(), point.isTwice(), point.isClear()));
				}
				if (sdknum == 3) {
					gcPay = new snowfish();
				} else if (sdknum == 4) {
					gcPay = new letuSDK();
				} else if (sdknum == 6) {
					gcPay = new yuanlangSDK();
				}
				// init runs only when one of the three codes produced an adapter.
				if (gcPay != null) {
					gcPay.init(EliminateCandy.actInstance);
				}
			}
		});
	}

	public void pay(String payCode, String extraInfo, int price,
			String orderDesc, String productName) {
		// Until a query has chosen an adapter, a purchase fails at once. PayFail's event 1002
		// reaches the engine as PayFailed, and PaySuccess's 1001 reaches it as PayScucess.
		if (gcPay == null) {
			PayFail();
			return;
		}
		gcPay.pay(EliminateCandy.actInstance, payCode, extraInfo,
				String.valueOf(price), orderDesc, productName);
	}

	public void PaySuccess() {
		EliminateCandy.sendEvent(1001);
	}

	public void PayFail() {
		EliminateCandy.sendEvent(1002);
	}

	public void exitApp() {
		// Without an adapter the engine is told to exit directly; otherwise the adapter's own exit
		// flow runs.
		if (gcPay == null) {
			JavaCallCpp.ExitGame();
			return;
		}
		gcPay.exitApp();
	}

	public String getMerchantId() {
		return GameChannel.getLTMerchantId();
	}

	public String getPayAppId() {
		return GameChannel.getLTAppid();
	}

	public String getChannelId() {
		return GameChannel.getLTChannelId();
	}

	public String getChannelName() {
		return GameChannel.getChannelName();
	}

	public String getAppVer() {
		return GameChannel.getAPKversionCode();
	}

	public String getAppName() {
		return EliminateCandy.actInstance.getApplicationInfo()
				.loadLabel(EliminateCandy.actInstance.getPackageManager()).toString();
	}

	public String getSmsCenter() {
		return smsCenter;
	}

	public String getMerchantPasswd() {
		return merchantPasswd;
	}

	public String getPayType() {
		return payType;
	}

	public String getGameType() {
		return gameType;
	}

	public String getPayPrice() {
		return payPrice;
	}

	public String getTwicePayKey() {
		return twicePayKey;
	}
}
