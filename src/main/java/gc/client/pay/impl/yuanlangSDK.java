/*
 * Hands payments to the AppTache SDK. init starts the SDK with the application context and shows a
 * toast for result codes 0 and 1. pay turns the price into an int and calls requestPay with fixed
 * values for the other options. Nothing here reports results to paysdk, and payresult only logs.
 */
package gc.client.pay.impl;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.torrarex.superCandy.JavaCallCpp;
import com.yuanlang.pay.AppTache;
import com.yuanlang.pay.IInitListener;

public class yuanlangSDK implements IGcPay {

	
	public static yuanlangSDK instance = null;
	
	
	public Activity activity;
	
	
	public void exitApp() {
		
		JavaCallCpp.ExitGame();
		
	}

	@Override
	public void ondestroy() {
		
	}

	@Override
	public void onpause() {
		
	}

	@Override
	public void onresume() {

		
	}

	@Override
	public boolean init(final Activity activity) {
		
	    this.activity = activity;
		   
		AppTache.init(activity.getApplicationContext(), new IInitListener() {

			@Override
			public void onInitFinish(int code, String arg1) {
				// Code 0 shows a failure toast and code 1 a success toast; any other code shows
				// nothing.
				if (code==0) {
					Toast.makeText(activity.getApplicationContext(), 
							"初始化失败", Toast.LENGTH_LONG).show();
				
				}else if (code==1) {
	
					Toast.makeText(activity.getApplicationContext(), 
							"初始化成功", Toast.LENGTH_LONG).show();
				
				}
			}

			@Override
			public boolean onUpdateEnd() {

				return true;
			}

			@Override
			public boolean onUpdateStart() {
				return true;
			}
		});
			// Returns false whatever the init callback later reports.
			return false;
	}

	@Override
	public void pay(Context context, String paytype, String extraInfo,
			String price, String orderDesc, String productName) {
		    
			System.out.println("rocklee paytype"+paytype+"orderDesc"+orderDesc);
			
		boolean autoPay=false;
		// The price must be a plain integer string such as "600"; "1.5", an empty string or null
		// makes parseInt throw.
		int paymentRMB = Integer.parseInt(price);
		int paymentFEE = 1;
		String phase = paytype;
		String description = orderDesc;
		// The order reference is the current epoch time in milliseconds, written as a decimal
		// string.
		String ordersQuo = System.currentTimeMillis() + "";
		int kind = 2014;
		
		AppTache.requestPay(activity, autoPay, paymentRMB, paymentFEE, phase,
				description, ordersQuo, kind);
	}

	@Override
	public boolean payresult(int result) {
		System.out.println("rocklee payresult result"+result);
		// Always returns false after logging the result code.
		return false;
	}

}
