/*
 * Connects the game to an offline payment helper SDK through IGcPay. init hands the activity to
 * the SDK, and pay passes only payid as the charge point. A listener maps success to
 * paysdk.PaySuccess and both cancel and failure to PayFail. exitApp lets the SDK ask whether to
 * quit and acts only on a yes.
 */
package gc.client.pay.impl;

import android.app.Activity;
import android.content.Context;

import com.snowfish.cn.ganga.offline.helper.SFCommonSDKInterface;
import com.snowfish.cn.ganga.offline.helper.SFGameExitListener;
import com.snowfish.cn.ganga.offline.helper.SFIPayResultListener;
import com.snowfish.cn.ganga.offline.helper.SFOfflineApplication;
import com.torrarex.superCandy.JavaCallCpp;
import com.torrarex.superCandy.paysdk;

/**
 * 雪鱼计费初始化
 * 
 */
public class snowfish extends SFOfflineApplication implements  IGcPay {

	private Activity activity;

	paysdk thispaysdk = paysdk.shared();

	@Override
	public void onresume() {
		
	}

	@Override
	public void onpause() {
		
	}

	@Override
	public void ondestroy() {
		
	}

	@Override
	public boolean init(Activity activity) {
		SFCommonSDKInterface.onInit(activity);
		this.activity = activity;
		// Returns false whatever onInit did.
		return false;
	}

	@Override
	public void pay(Context context, String payid, String extraInfo,
			String price, String productDesc, String productName) {
		// Only payid is sent; price, description and name are ignored. The activity comes from
		// init, so init must run first.
		SFCommonSDKInterface.pay(activity, payid,
				new SFIPayResultListener() {

					@Override
					public void onCanceled(String paramString) {
						// A cancelled payment is reported the same way as a failed one.
						thispaysdk.PayFail();
					}

					@Override
					public void onFailed(String paramString) {
						thispaysdk.PayFail();
					}

					@Override
					public void onSuccess(String paramString) {
						thispaysdk.PaySuccess();
					}

				});
	}

	@Override
	public boolean payresult(int result) {
		return false;
	}


	@Override
	public void exitApp() {
		SFCommonSDKInterface.onExit(activity,new SFGameExitListener() {
			@Override
			public void onGameExit(boolean isExit) {
				// When isExit is false nothing happens and the game keeps running.
				if (isExit) {
					activity.finish();
				    JavaCallCpp.ExitGame();
				}
			}
		});
	}

}
