/*
 * Drives purchases through each pay adapter by sending the engine's events. It then reads which of
 * PayScucess, PayFailed or PayCancel reaches the engine log. The letu, snowfish and yuanlang SDK
 * classes answer unpaid unless a test calls answerPaid(true), and the @After hook resets all three
 * so one test's answer cannot carry into the next. The tests also cover which pay points the
 * config shows, the failure path with no known SDK, and the two-press exit.
 */
package com.torrarex.superCandy;

import static com.torrarex.superCandy.Game.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lyhtgh.pay.SdkPayServer;
import com.snowfish.cn.ganga.offline.helper.SFCommonSDKInterface;
import com.yuanlang.pay.AppTache;
import com.yuanlang.pay.PayActivity;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	/** The engine stand-in's calls after event, sent as the engine sends it. */
	static List<String> engineAfter(int event) {
		// The log is cleared first so only the calls caused by this event are returned; idling the
		// looper lets the posted handling finish.
		ShadowLog.clear();
		EliminateCandy.sendEvent(event);
		shadowOf(Looper.getMainLooper()).idle();
		return logged("cocos2dcpp");
	}

	@After
	public void answerUnpaid() {
		SdkPayServer.answerPaid(false);
		SFCommonSDKInterface.answerPaid(false);
		AppTache.answerPaid(false);
	}

	@Test
	public void payPointsShowWhereTheConfigHoldsThem() throws Exception {
		Game.start(Game.config(4));
		// With the config loaded, position 10 shows pay and clear, and 21 shows pay-twice only; 11
		// and 99 show nothing, and getPayNum(99) is -1.
		assertEquals(1, EliminateCandy.isShowPay(10));
		assertEquals(1, EliminateCandy.isShowClear(10));
		assertEquals(0, EliminateCandy.isShowPayTwice(10));
		assertEquals(1, EliminateCandy.isShowPayTwice(21));
		assertEquals(0, EliminateCandy.isShowClear(21));
		assertEquals(0, EliminateCandy.isShowPay(11));
		assertEquals(-1, EliminateCandy.getPayNum(99));
		assertEquals(0, EliminateCandy.isShowPay(99));

		// A failed query body loads no points, so every check gives 0.
		Game.start("0");
		assertEquals(0, EliminateCandy.isShowPay(10));
		assertEquals(0, EliminateCandy.isShowClear(10));
		assertEquals(0, EliminateCandy.isShowPayTwice(21));
	}

	@Test
	public void letuBuysWithSignedOrderInfo() throws Exception {
		Game.start(Game.config(4));
		assertEquals(List.of("PayFailed"), engineAfter(10));
		String order = logged("SdkPayServer").get(0);
		// Event 10 orders pay point P150416GD1 at price 600, and the order info carries a
		// merchantSign of 32 hex digits.
		assertTrue(order, order.contains("&payPointNum=P150416GD1&price=600&")
				&& order.matches(".*&merchantSign=[0-9a-f]{32}&.*"));
		// The failure toast shows failed code 1 from the SDK's answer.
		assertEquals("付费失败：1", ShadowToast.getTextOfLatestToast());

		paysdk.shared().gcPay.onresume(); // the game comes back to the front
		SdkPayServer.answerPaid(true);
		// Event 25 buys at price 1000, and the success toast shows that amount.
		assertEquals(List.of("PayScucess"), engineAfter(25));
		assertTrue(logged("SdkPayServer").get(0).contains("&payPointNum=P150416656&price=1000&"));
		assertEquals("付费成功：1000", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void snowfishBuysWithTheGoodsIndex() throws Exception {
		Game.start(Game.config(3));
		assertEquals(List.of("PayFailed"), engineAfter(10));
		// Snowfish is paid by a goods index rather than a point code: event 10 sends pay id 11 and
		// event 21 sends 0.
		assertEquals(List.of("pay 11"), logged("SFCommonSDKInterface"));

		SFCommonSDKInterface.answerPaid(true);
		assertEquals(List.of("PayScucess"), engineAfter(21));
		assertEquals(List.of("pay 0"), logged("SFCommonSDKInterface"));
	}

	/** The pay screen's answer, handed back to the game as Android does. */
	private static List<String> yuanlangBuy(EliminateCandy game, int event) {
		EliminateCandy.sendEvent(event);
		shadowOf(Looper.getMainLooper()).idle();
		// The pay screen must be started with request code 2014. It is built from the started
		// intent, and its result is handed back to the game through receiveResult.
		ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(2014, started.requestCode);
		Activity screen = Robolectric.buildActivity(PayActivity.class, started.intent).setup().get();
		ShadowLog.clear();
		shadowOf(game).receiveResult(started.intent, shadowOf(screen).getResultCode(),
				shadowOf(screen).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		return logged("cocos2dcpp");
	}

	@Test
	public void yuanlangBuysThroughItsPayScreen() throws Exception {
		EliminateCandy game = Game.start(Game.config(6));
		assertEquals(List.of("PayFailed"), yuanlangBuy(game, 10));
		assertEquals("付费失败  error_code:1.error_msg:unpaid", ShadowToast.getTextOfLatestToast());

		AppTache.answerPaid(true);
		assertEquals(List.of("PayScucess"), yuanlangBuy(game, 21));

		// A cancelled result with a null intent must be handled without throwing; the test passes
		// only if receiveResult returns normally.
		EliminateCandy.sendEvent(10); // the player backs out of the pay screen: no intent comes back
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivityForResult().intent,
				Activity.RESULT_CANCELED, null);
	}

	@Test
	public void buyingWithoutAKnownPaySdkFails() throws Exception {
		// Code 5 matches no adapter, so gcPay stays null and the purchase fails at once.
		Game.start(Game.config(5));
		assertEquals(List.of("PayFailed"), engineAfter(10));
	}

	@Test
	public void payResultsFromTheEngineReachIt() throws Exception {
		Game.start(Game.config(4));
		// Events 1001, 1002 and 1003 reach the engine as PayScucess, PayFailed and PayCancel.
		assertEquals(List.of("PayScucess"), engineAfter(1001));
		assertEquals(List.of("PayFailed"), engineAfter(1002));
		assertEquals(List.of("PayCancel"), engineAfter(1003));
	}

	@Test
	public void leavingTakesASecondPressAndEndsInTheAdaptersExit() throws Exception {
		EliminateCandy game = Game.start(Game.config(3));
		ShadowSystemClock.advanceBy(Duration.ofHours(1)); // a device's clock is well past 2 s
		// The first press returns 0 and posts message 5 on EventHandler. A second press within 2 s
		// returns 1, and 2001 ms later a press counts as a first press again.
		assertEquals(0, EliminateCandy.isAppExit());
		assertTrue(EliminateCandy.EventHandler.hasMessages(5));
		assertEquals(1, EliminateCandy.isAppExit());
		ShadowSystemClock.advanceBy(Duration.ofMillis(2001));
		assertEquals(0, EliminateCandy.isAppExit());

		ShadowLog.clear();
		// exitGame finishes the activity and ends in the engine's ExitGame with snowfish (3), letu
		// (4), yuanlang (6) or no adapter (0).
		EliminateCandy.exitGame();
		assertTrue(game.isFinishing());
		assertEquals(List.of("ExitGame"), logged("cocos2dcpp"));
		for (int sdk : new int[] { 4, 6, 0 }) {
			Game.start(Game.config(sdk));
			ShadowLog.clear();
			EliminateCandy.exitGame();
			assertEquals(List.of("ExitGame"), logged("cocos2dcpp"));
		}
	}
}
