/*
 * Starts payments through the SdkPayServer SDK and reports the outcome to the shared paysdk
 * object. Merchant, app and channel settings are read from paysdk.shared() once, when the instance
 * is built. pay() signs those settings together with the order fields, builds a query-style order
 * string and hands it to the SDK. The SDK later posts a message to PayHandler, which parses it,
 * shows a toast and calls PaySuccess or PayFail. init must run before pay, because pay uses the
 * activity and handler that init stores.
 */
package gc.client.pay.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.Toast;

import com.lyhtgh.pay.SdkPayServer;
import com.torrarex.superCandy.JavaCallCpp;
import com.torrarex.superCandy.paysdk;

import java.util.HashMap;
import java.util.Map;

public class letuSDK implements IGcPay  {

	private Activity activity;

	/**
	 * Every field below is set from this object at construction, so later changes inside paysdk
	 * are not seen here.
	 */
	paysdk thispaysdk = paysdk.shared();

	private String merchantId = thispaysdk.getMerchantId();
	private String payAppId = thispaysdk.getPayAppId();
	// -- 计费url
	private String smsCenter = thispaysdk.getSmsCenter();
	private SdkPayServer mSdkPayServer = null;

	// -- 支付
	private PayHandler mPayHandler = null;

	// -- 密钥
	private String merchantPasswd =  thispaysdk.getMerchantPasswd();

	private String appVer = thispaysdk.getAppVer();

	private String appName = thispaysdk.getAppName();

	private String channelId = thispaysdk.getChannelId();
	
	private String channelName = thispaysdk.getChannelName();
	
	private String payType = thispaysdk.getPayType();
	
	private String gameType = thispaysdk.getGameType();
	
	/**
	 * Each pay call overwrites this with its price argument before signing.
	 */
	private String payPrice = thispaysdk.getPayPrice();
	
	private String twicePayKey = thispaysdk.getTwicePayKey();

	
	
	public void exitApp() {
		JavaCallCpp.ExitGame();
	}

	public void ondestroy() {
		SdkPayServer.getInstance().unInitSdkPayServer();
	}

	public void onpause() {
		
	}

	public void onresume() {
		
	}

	@Override
	public boolean init(Activity activity) {
		this.activity = activity;
		
		mSdkPayServer = SdkPayServer.getInstance();
		// A no-argument Handler binds to the Looper of the thread calling init, so payment results
		// are handled on that thread.
		mPayHandler = new PayHandler();

		int ret = mSdkPayServer.initSdkPayServer();

		System.out.println("rocklee mSdkPayServer  initSdkPayServer " + ret);
		// Returns true whatever initSdkPayServer returned; ret is only printed.
		return true;
	}

	@Override
	public void pay(Context context, String payid, String extraInfo,
			String price, String productDesc, String productName) {
		mSdkPayServer = SdkPayServer.getInstance();



	   // The order id is payAppId, a dash, then the milliseconds since boot, e.g. "A1-523400".
	   String  orderId = payAppId +"-"+ SystemClock.elapsedRealtime();
	   payPrice = price;
		// -- 支付签名
		String signature = mSdkPayServer.getSignature(merchantPasswd,
				"orderId", orderId, 
				"merchantId", merchantId,
				"appId", payAppId, "appVersion",
				appVer, "appName", appName,
				"payPointNum", payid, "price",
				payPrice, "productName",
				productName, "orderDesc",
				productDesc,"cpChannelId",channelId,
				"sdkChannelId",channelName,"payType",payType,
				"gameType",gameType);

		// Holds the same keys, in the same order, as the signature call, then appends merchantSign
		// and showUIKey; showUIKey is not part of the signed fields.
		String orderInfo = "orderId=" + orderId + "&merchantId="
				+ merchantId + "&appId=" + payAppId + "&appVersion=" + appVer
				+ "&appName=" + appName + "&payPointNum=" + payid + "&price="
				+ payPrice + "&productName=" + productName + "&orderDesc="
				+ productDesc+ "&cpChannelId=" + channelId + "&sdkChannelId=" +  channelName
				+ "&payType=" + payType +"&gameType="+gameType+ "&merchantSign=" + signature+"&showUIKey="+twicePayKey;

	   // The int returned here is only logged; the real outcome arrives later as message 1000 on
	   // mPayHandler.
	   int result = mSdkPayServer.startSdkServerPay(activity, mPayHandler, orderInfo);

       System.out.println("rocklee letupay  orderInfo " + orderInfo);
       System.out.println("rocklee letupay  result " + result);
	}

	@Override
	public boolean payresult(int result) {
		// Treats 0 as success and any other value as failure.
		if( result == 0 ){
			return true;
		}else{
			return false;
		}
	}

	
	
	
    private class PayHandler extends Handler {

    	@Override
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);

    		switch (msg.what) {
    		case 1000:// -- 支付
    			String result = (String) msg.obj;
    			// The limit of -1 keeps trailing empty strings, so "result_status=0&pay_price="
    			// splits into four items and keys stay at even indexes.
    			String[] rets = result.split("&|=", -1);
    			Map<String, String> resultMaps = new HashMap<String, String>();
    			for (int i = 0; i < rets.length; i = i + 2) {
    				resultMaps.put(rets[i], rets[i + 1]);
    			}

    			String result_status = resultMaps.get("result_status");
    			// A missing status counts as failure; a non-numeric status makes parseInt throw.
    			if (result_status != null && Integer.parseInt(result_status) == 0) {
    				Toast.makeText(activity.getApplicationContext(), "付费成功："
    						+ resultMaps.get("pay_price"), Toast.LENGTH_SHORT)
    						.show();
    				paysdk.shared().PaySuccess();
    			} else {
    				Toast.makeText(activity.getApplicationContext(), "付费失败："
    						+ resultMaps.get("failed_code"), Toast.LENGTH_SHORT)
    						.show();
    				paysdk.shared().PayFail();
    			}

    			break;
    		}
    	}
    }

	
	public void onResume() {
		
	}


}
