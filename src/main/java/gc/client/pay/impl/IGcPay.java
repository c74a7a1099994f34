package gc.client.pay.impl;

import android.app.Activity;
import android.content.Context;

/**
 * 支付基类
 * 
 *
 */
public interface IGcPay {

	public static final int PAY_RESULT_SUCCESS = 1;// 支付结果成功
	public static final int PAY_RESULT_FAILED = 2;// 支付结果失败
	

	/**
	 * 初始化sdk
	 * @param activity
	 * @return
	 */
	boolean init(Activity activity);
	
	/**
	 * 
	 * @param context
	 * @param payCode
	 * @param extraInfo //额外的内容
	 * @param price
	 * @param orderDesc
	 * @param productName
	 */
	void pay(Context context,String payCode, String extraInfo, String price,String orderDesc,String productName );
	

	/**
	 * sdk 支付结果返回
	 * @param result
	 */
	boolean payresult(int result );
	
	public void onresume();
	public void onpause();
	public void ondestroy();
	
      /**
       * 退出应用
       */
	public void exitApp();
	

}
