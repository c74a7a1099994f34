/*
 * Hosts a Cocos2d-x game: it loads the native library, creates the GL view and exposes static
 * helpers that report device, storage, channel and pay point details. Game events go in through
 * sendEvent and are handled later by EventHandler. Purchase events are mapped by getPayNum to a
 * pay point number and looked up in paysdk.shared().allPoint, and then Pay builds a goods code,
 * price and description for the current sdknum and passes them to paysdk.shared().pay. Pay results
 * come back either as handler messages 1001 to 1003, which are forwarded to JavaCallCpp, or
 * through onActivityResult. STATIC_REF and actInstance are static state set in onCreate, and any
 * helper that uses them needs onCreate to have run first.
 */
package com.torrarex.superCandy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.snowfish.android.ahelper.APaymentUnity;
import com.umeng.fb.FeedbackAgent;

import gc.client.pay.impl.PayPoint;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class EliminateCandy extends Cocos2dxActivity {

	/**
	 * Time in milliseconds of the last back press that isAppExit counted. Starting at 0 means the
	 * first press always lands outside the two-second window.
	 */
	private static long exitTime = 0;
	/**
	 * Stack frame saved by whichever of gameInit, gameResume or gameDestroy ran last; getGameLine
	 * reads it.
	 */
	private static StackTraceElement gameSte;
	static {
		// Runs when the class loads, so the native library is in place before any JavaCallCpp
		// native call.
		System.loadLibrary("cocos2dcpp");
	}

	/**
	 * Assigned in onCreate and null until then; the telephony helpers dereference it.
	 */
	public static EliminateCandy actInstance;
	public static Context STATIC_REF = null;


	// 游戏数据详情
	public static void gameInit() {
		// Element 0 is the frame of this method itself, so getGameLine reports the source line of
		// this statement.
		gameSte = new Throwable().getStackTrace()[0];
		JavaCallCpp.SetGameData(294);
	}

	public static void gameResume() {
		gameSte = new Throwable().getStackTrace()[0];
		JavaCallCpp.SetGameData(540);
	}

	static void gameDestroy() {
		gameSte = new Throwable().getStackTrace()[0];
		JavaCallCpp.SetGameData(1965);
	}

	/**
	 * Throws NullPointerException if none of the three game methods has run yet, because gameSte
	 * starts out null.
	 */
	static int getGameLine() {
		return gameSte.getLineNumber();
	}

	/**
	 * Returns null when external storage is not mounted, so callers must handle a missing path.
	 */
	static String getSDPath() {
		File sdDir = null;
		// 判断是否有sd卡
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();
		}
		return sdDir == null ? null : sdDir.toString();
	}

	static String getSystemRelease() {
		return Build.VERSION.RELEASE;
	}

	static String getPhoneModel() {
		return Build.MODEL;
	}

	/**
	 * Needs actInstance to be set; getSubscriberId can return null, for example when no SIM is
	 * present.
	 */
	static String getPhoneIMSI() {
		TelephonyManager telephonyManager = (TelephonyManager) actInstance
				.getSystemService(Context.TELEPHONY_SERVICE);

		return telephonyManager.getSubscriberId();
	}

	static String getPhoneIMEI() {
		TelephonyManager telephonyManager = (TelephonyManager) actInstance
				.getSystemService(Context.TELEPHONY_SERVICE);

		String imsi = telephonyManager.getSubscriberId();
		System.out.println("IMSI " + imsi);
		return telephonyManager.getDeviceId();
	}

	/**
	 * Always reports 0.
	 */
	static int isHasActivity() {
		return 0;
	}

	public static Context getContext() { /* android获取上下文方法 */
		return STATIC_REF;
	}

	/**
	 * The channel is read from the UMENGCHANNEL meta-data. If the value is stored as a number,
	 * getString returns null, so the code falls back to getInt and turns the result into text; an
	 * absent key gives "0". The "SampleMaker" default survives only when the package lookup
	 * throws.
	 */
	static String getSdkId() {
		String name = "SampleMaker";
		try {
			ApplicationInfo appInfo = STATIC_REF.getPackageManager()
					.getApplicationInfo(STATIC_REF.getPackageName(),
							PackageManager.GET_META_DATA);
			name = appInfo.metaData.getString("UMENGCHANNEL");
			if (name == null) {
				name = appInfo.metaData.getInt("UMENGCHANNEL") + "";
			}
			System.out.println("candydev getSdkId" + name);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return name;
	}

	/**
	 * Returns 1 when storage is mounted, otherwise 0.
	 */
	static int isSDExist() { // sd卡检查
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED) ? 1 : 0;
	}

	/**
	 * Two-press exit check. A press more than 2000 ms after the last counted one posts event 5,
	 * restarts the window and returns 0; a press inside the window returns 1. For example, presses
	 * at 10000 and 11500 give 0 and then 1, while a third press at 12500 is 2500 ms after the
	 * first and gives 0 again.
	 */
	static int isAppExit() {
		if (System.currentTimeMillis() - exitTime > 2000) {
			sendEvent(5);
			exitTime = System.currentTimeMillis();
		} else {
			return 1;
		}
		return 0;
	}
	/**
	 * Created without an explicit looper, so handleMessage runs on the looper of the thread that
	 * first loaded this class, not on the thread that called sendEvent.
	 */
	public static Handler EventHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:/* 用户反馈 */
				FeedbackAgent fa = new FeedbackAgent(STATIC_REF);  
                fa.startFeedbackActivity(); 
				break;
			case 1:/* DIAL */
				Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:4000000000"));
				// NEW_TASK is set so the dial screen opens as its own task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				actInstance.startActivity(intent);
				break;
			case 10:
			case 11:
			case 12:
			case 21:
			case 22:
			case 23:
			case 24:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 40:
			case 41:
			case 42:
			case 43: {
        	    // For example, event 10 maps to pay point 12. If allPoint holds no entry for that
        	    // number, nothing is bought and nothing is reported back.
        	    PayPoint payPoint= paysdk.shared().allPoint.get(getPayNum(msg.what));
        	    if(payPoint!=null){
        	    	Pay(payPoint.getPointNum());
        	    }
				break;
			}
			case 1001:
				// Each of the three result messages is passed straight to the native side.
				JavaCallCpp.PayScucess();
				break;
			case 1002:
				JavaCallCpp.PayFailed();
				break;
			case 1003:
				JavaCallCpp.PayCancel();
				break;
			default:
				break;
			}
		}
	};

	
	// 事件号转换为支付点
	public static int getPayNum(int event){
		// Every purchase event handled by EventHandler has a case here; any other event gets -1.
		switch (event) {
		case 10: // 钻石60颗
			return 12;
		case 11: // 钻石200颗
			return 13;
		case 12: // 钻石400颗
			return 14;
		case 21: // 畅玩礼包
			return 1;
		case 22: // 豪华礼包
			return 4;
		case 23: // 续命礼包
			return 3;
		case 24: // 钻石礼包
			return 2;
		case 30: // 爱心
			return 11;
		case 31: // 增加5步
			return 10;
		case 32: // 条纹糖果
			return 6;
		case 33: // 糖果爆弹
			return 7;
		case 34: // 彩球糖果
			return 5;
		case 35: // 增时15秒
			return 8;
		case 36: // 糖果重排
			return 9;
		case 40: // 每日签到全部领取
			return 15;
		case 41: // 过关目标携带道具
			return 16;
		case 42: // 成功过关
			return 17;
		case 43: // 退出时的豪华礼包
			return 18;
		default:
			return -1;
		}
	}

	/**
	 * Returns 1 when a pay point is configured for the event, otherwise 0; it uses the same lookup
	 * as EventHandler.
	 */
	public static int isShowPay(int event) {
		System.out.println("candydev isShowPay event" + event);
		int result = getPayNum(event);
		PayPoint payPoint = paysdk.shared().allPoint.get(result);
		System.out.println("candydev isShowPay result "+result);

		if(payPoint!=null){
			System.out.println("candydev isShowPay 1");
			return 1;
		}else{
			return 0;
		}
	}

	/**
	 * Same lookup as isShowPay, but it also requires the point's isClear flag.
	 */
	public static int isShowClear(int event) {
		System.out.println("candydev isShowClear event" + event);
		int result = getPayNum(event);
		PayPoint payPoint = paysdk.shared().allPoint.get(result);
		if(payPoint!=null && payPoint.isClear()){
			System.out.println("candydev isShowClear 1");
			return 1;
		}else{
			System.out.println("candydev isShowClear 0");
			return 0;
		}
	}

	/**
	 * Same lookup as isShowPay, but it also requires the point's isTwice flag.
	 */
	public static int isShowPayTwice(int event) {
		System.out.println("candydev isShowPayTwice event" + event);
		int result = getPayNum(event);
		PayPoint payPoint = paysdk.shared().allPoint.get(result);
		if(payPoint!=null && payPoint.isTwice()){
			System.out.println("candydev isShowPayTwice 1");
			return 1;
		}else{
			System.out.println("candydev isShowPayTwice 0");
			return 0;
		}
	}

	public static void sendEvent(int event) {
		// Event 25 is rewritten to 42, so it buys the 成功过关 point, which is number 17.
		if(event == 25){
			event = 42;
		}


		System.out.println("EliminateCandy java sendEvent start" + event);
		// The message is only queued. Payment starts later on the handler's looper, after this
		// method has returned.
		EventHandler.sendEmptyMessage(event);
		System.out.println("EliminateCandy java sendEvent end" + event);
	}

	
	public static String getPayUserId() {
		// Only sdknum 3 asks APaymentUnity for a user id; every other sdknum gets "0".
		if (paysdk.shared().sdknum == 3) {
			return String.valueOf(APaymentUnity.getUserId(STATIC_REF));
		}
		return "0";
	}
	
	public static void Pay(int pointNum){
		// The 200 default stays for any branch below that does not set its own price.
		int price = 200;
		String pointName = "";
		
		// A point number with no case here leaves the name empty.
		switch (pointNum) {
		case 1:
			 pointName = "畅玩礼包";
			break;
		case 7:
			 pointName = "糖果爆弹";
			break;
		case 9:
			 pointName = "糖果重排";
			 break;
		case 6:
			 pointName = "条纹糖果";
			 break;
		case 5:
			 pointName = "彩球糖果";
			 break;
		case 2:
			 pointName = "钻石礼包";
			 break;
		case 12:
			 pointName = "钻石60颗";
			 break;
		case 3:
			 pointName = "续命礼包";
			 break;
		case 10:
			 pointName = "增加5步";
			 break;
		case 8:
			 pointName = "增时15秒";
			 break;
		case 4:
			 pointName = "豪华礼包";
			 break;
		case 11:
			 pointName = "爱心";
			 break;
		case 13:
			 pointName = "钻石200颗";
			 break;
		case 14:
			 pointName = "钻石400颗";
			 break;
		case 15:
			 pointName = "每日签到全部领取";
			 break;
		case 16:
			 pointName = "过关目标携带道具";
			 break;
		case 17:
			 pointName = "成功过关";
			 break;
		case 18:
			 pointName = "退出时的豪华礼包";
			 break;
		default:
			 break;
		}
		
		String goodsNum;
		String curPointDes;

		
		// For sdknum 4 the base price is 1600 and some points override it. Point 5, for example,
		// gives price 400 and goods "P150416SU4". An unlisted point sends price 0 and an empty
		// goods code.
		if(paysdk.shared().sdknum == 4){
			price = 1600;
			switch (pointNum) {
						case 1:
								  	 goodsNum = "P150416IH0"; // 畅玩礼包
								break;
						case 7:
								 price = 200;
								 goodsNum = "P150416SV6"; // 糖果爆弹
								break;
						case 9:
								 price = 200;
							 goodsNum = "P150416T48"; // 糖果重排
							 break;
						case 6:
								 price = 200;
								 goodsNum = "P150416F05"; // 条纹糖果
								 break;
						case 5:
								 price = 400;
							 goodsNum = "P150416SU4"; // 彩球糖果
							 break;
						case 2:
								 goodsNum = "P150416Y91"; // 钻石礼包
								 break;
						case 12:
								 price = 600;
								 goodsNum = "P150416GD1"; // 钻石60颗
								 break;
						case 3:
								 price = 1200;
							 goodsNum = "P150416ND2"; // 续命礼包
							 break;
						case 10:
								 price = 200;
							 goodsNum = "P1503111L4"; // 增加5步
							 break;
						case 8:
								 price = 200;
							 goodsNum = "P1504168E7"; // 增时15秒
							 break;
						case 4:
							 goodsNum = "P1504164M3"; // 豪华礼包
							 break;
						case 11:
					 price = 200;
					  goodsNum = "P150311VP5"; // 爱心
					 break;
					case 13:
							 price = 1200;
							 goodsNum = "P1504163S2";// "钻石200颗";
							 break;
					case 14:
							 goodsNum = "P150416GD1";// "钻石400颗";
							 break;
					case 15:
							 price = 1200;
							 goodsNum = "P150416R64";// "每日签到全部领取";
							 break;
					case 16:
							 goodsNum = "P150416GL5";// "过关目标携带道具";
							 break;
					case 17:
							 price = 1000;
							 goodsNum = "P150416656";// "成功过关";
							 break;
					case 18:
							 goodsNum = "P1504164M3";// "退出时的豪华礼包";
							 break;
					default:
							 price = 0;
							 goodsNum = "";
							 break;
					 }
			// In this branch the description is just the plain point name.
			curPointDes = pointName;
		}else if(paysdk.shared().sdknum == 6){
			// For sdknum 6 the goods code is the point number as text. Points 6 to 11 set no
			// price, so they keep the 200 default; point 9, for example, sends goods "9" at 200.
			goodsNum = String.valueOf(pointNum);
			
			switch (pointNum) {	
			case 18: // 退出界面的豪华礼包
				curPointDes = "X.XX元购买豪华礼包 内容：所有游戏内道具各5个 ...";
				price =1600;
						break;
			case 17:
				curPointDes = "彩球糖果*3 仅需X.XX元";
				price =1000;
				break;
			case 16:
				curPointDes = "4种道具*3 仅需X.XX元";
				price =1600;
				break;		
			case 15:
				curPointDes = "全部道具提前领取仅需X.XX元！";
				price=1200;
				break;			
			case 14:
				curPointDes = "X.XX元购买400颗钻石";
				price=1600;
				break;
			case 13:
				curPointDes = "X.XX元购买200颗钻石";
				price=1200;
				break;
			case 12:
				curPointDes = "X.XX元购买钻石60颗";
				price=600;
				break;
			case 11:
				curPointDes = "X.XX元购买一个爱心";
				break;
			case 9:
				curPointDes = "X.XX元购买一个糖果重排";
				break;
			case 10:
				curPointDes = "X.XX元购买一个“增加5步";
				break;
			case 8:
				curPointDes = "X.XX元购买一个增时15秒道具";
				break;
			case 7:
				curPointDes = "X.XX元购买一个糖果爆弹";
				break;
			case 6:
				curPointDes = "X.XX元购买一个条纹糖果";
				break;
			case 5:
				curPointDes = "X.XX元购买1个彩球糖果";
				price=400;
				break;
			case 4:
				curPointDes = "X.XX元购买豪华礼包 内容：所有游戏内道具各5个 ...";
				price=1600;
				break;
			case 1:
				curPointDes = "X.XX元购买畅玩礼包 畅玩礼包内容：5颗爱心加一周体…";
				price=1600;
				break;	
			case 2:
				curPointDes = "X.XX元购买钻石礼包 内容：666颗钻石";
				price=1600;
				break;	
			case 3:
				curPointDes = "X.XX元购买续命礼包 内容：5个步数+5 5个时间...";
				price=1200;
				break;	
			default:
				curPointDes = "";
				price=0;
				break;
			}		
		
		}else if(paysdk.shared().sdknum == 3){
			// For sdknum 3 the goods code is the point number minus one, so point 13 sends "12".
			// Point 18 reuses point 4's code "3", and price and description are sent empty.
			price = 0;
			curPointDes = "";
			switch (pointNum) {
			case 1:
				 goodsNum = "0";	
				break;
			case 2:
				 goodsNum = "1";	
				break;
			case 3:
				 goodsNum = "2";	
				break;
			case 4:
				 goodsNum = "3";	
				break;
			case 5:
				 goodsNum = "4";	
				break;
			case 6:
				 goodsNum = "5";	
				break;
			case 7:
				 goodsNum = "6";	
				break;
			case 8:
				 goodsNum = "7";	
				break;
			case 9:
				 goodsNum = "8";	
				break;
			case 10:
				 goodsNum = "9";	
				break;
			case 11:
				 goodsNum = "10";	
				break;
			case 12:
				 goodsNum = "11";	
				break;
			case 13:
				 goodsNum = "12";	
				break;
			case 14:
				 goodsNum = "13";	
				break;
			case 15:
				 goodsNum = "14";	
				break;
			case 16:
				 goodsNum = "15";	
				break;
			case 17:
				 goodsNum = "16";	
				break;
			case 18: // 同豪华礼包
				 goodsNum = "3";	
				break;
			default:
				 goodsNum = "";
				break;
			}
		}else{
			// Any other sdknum sends the point number as the code, price 0 and the plain name.
			goodsNum = String.valueOf(pointNum);
			price = 0;
			curPointDes = pointName;
		}
		
		// The current time in milliseconds is used as the order id string.
		paysdk.shared().pay(goodsNum, String.valueOf(System.currentTimeMillis()), price,curPointDes,pointName);
	}

	public static void exitGame() {
		System.out.println("candydev exitGame 1");
		paysdk.shared().exitApp();
		System.out.println("candydev exitGame 2");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The static references are set before super.onCreate, so any helper reached during the
		// superclass setup already sees this activity.
		STATIC_REF = this;
		actInstance = this;
		super.onCreate(savedInstanceState);

		
		// The pay SDK is started after the Cocos2d-x activity setup has finished.
		paysdk.shared().initPaySdk();

	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// The chooser on the next line asks for RGB 5-6-5, no alpha, a 16-bit depth buffer and an
		// 8-bit stencil buffer.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// EliminateCandy should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		
       
		return glSurfaceView;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only request code 2014 is handled here; a missing intent or missing extras is ignored.
		if (requestCode == 2014) {
			Bundle data = intent == null ? null : intent.getExtras();
			
			if (data != null) {
				// Gives "true" only when resultCode is 100. Any other code, such as 0, gives
				// "false", which leads to PayFail and a toast.
				String result_status = (resultCode == 100) + "";

				String amount = data.getInt("order_price") + "";
				// Concatenating with an empty string turns a missing extra into the text "null"; a
				// missing order_price gives 0.
				String orderId = data.getString("order_id") + "";
				String payResultId = data.getString("pay_result_id") + "";
				String payResultMsg = data.getString("pay_result_msg") + "";

				System.out.println("candydev error_code" + payResultId);
				System.out.println("candydev error_msg" + payResultMsg);

				
				if (result_status.contains("true")) {
					paysdk.shared().PaySuccess();// true:支付成功
				} else {// false:支付失败
					paysdk.shared().PayFail();
					Toast.makeText(STATIC_REF, "付费失败  error_code:" + payResultId
							+ ".error_msg:" + payResultMsg, Toast.LENGTH_SHORT)
							.show();
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
	
	

}
