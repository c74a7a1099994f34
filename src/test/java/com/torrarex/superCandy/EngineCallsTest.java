/*
 * Checks the static calls the engine makes into EliminateCandy. These cover events 0 and 1, which
 * open feedback and a dial screen, device and storage facts, the SetGameData marks sent by the
 * lifecycle hooks, and channel settings read from the manifest or from defaults.
 */
package com.torrarex.superCandy;

import static com.torrarex.superCandy.Game.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.snowfish.android.ahelper.APaymentUnity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class EngineCallsTest {

	@Test
	public void feedbackOpensAndTheHotLineIsDialled() throws Exception {
		EliminateCandy game = Game.start(Game.config(4));
		// The looper is idled so the handling of both events has run before the log and the
		// started intents are read.
		EliminateCandy.sendEvent(0);
		EliminateCandy.sendEvent(1);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(List.of("startFeedbackActivity gc.kxxxl.z01"), logged("FeedbackAgent"));
		// Event 1 starts a dial intent whose only flag is NEW_TASK.
		Intent dial = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, dial.getFlags());
	}

	@Test
	public void deviceFactsComeFromTheDeviceAndTheManifest() throws Exception {
		// Storage must read as mounted for getSDPath to return the directory and isSDExist to give
		// 1; the removed case below gives null and 0.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		EliminateCandy game = Game.start(Game.config(3));
		ShadowTelephonyManager phone = shadowOf(
				(TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE));
		// The ids are set after start and the getters still return them, so the getters read them
		// when called.
		phone.setSubscriberId("460001234567890");
		phone.setDeviceId("866123456789012");

		assertEquals(Environment.getExternalStorageDirectory().toString(), EliminateCandy.getSDPath());
		assertEquals(1, EliminateCandy.isSDExist());
		assertEquals(Build.VERSION.RELEASE, EliminateCandy.getSystemRelease());
		assertEquals(Build.MODEL, EliminateCandy.getPhoneModel());
		assertEquals("460001234567890", EliminateCandy.getPhoneIMSI());
		assertEquals("866123456789012", EliminateCandy.getPhoneIMEI());
		assertSame(game, EliminateCandy.getContext());
		assertEquals(0, EliminateCandy.isHasActivity());
		assertEquals("113", EliminateCandy.getSdkId());
		// With sdk code 3 the pay user id is the snowfish user id; after a restart with code 4 it
		// is "0".
		assertEquals(String.valueOf(APaymentUnity.getUserId(game)), EliminateCandy.getPayUserId());

		Game.start(Game.config(4));
		assertEquals("0", EliminateCandy.getPayUserId());
	}

	@Test
	public void withoutAnSdCardThereIsNoSdPath() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertEquals(0, EliminateCandy.isSDExist());
		assertNull(EliminateCandy.getSDPath());
	}

	@Test
	public void gameDataMarksReachTheEngineAndTheLastOnesLineIsKept() throws Exception {
		ShadowLog.clear();
		// gameInit, gameResume and gameDestroy each send one SetGameData mark, in that order.
		EliminateCandy.gameInit();
		EliminateCandy.gameResume();
		EliminateCandy.gameDestroy();

		assertEquals(List.of("SetGameData 294", "SetGameData 540", "SetGameData 1965"),
				logged("cocos2dcpp"));
		// getGameLine gives the 1-based line of a Throwable created just before the
		// SetGameData(1965) call. The test reads the source file and checks that this line creates
		// the Throwable and the next line holds the call, so the two lines must stay adjacent.
		List<String> source = Files.readAllLines(
				Paths.get("src/main/java/com/torrarex/superCandy/EliminateCandy.java"));
		int line = EliminateCandy.getGameLine();
		assertTrue(source.get(line - 1).contains("new Throwable()")
				&& source.get(line).contains("SetGameData(1965)"));
	}

	@Test
	public void channelSettingsComeFromTheManifestElseTheDefaults() throws Exception {
		// Each value comes from the manifest's metadata, and a built-in default is used where the
		// manifest holds none.
		Game.start(Game.config(4));
		assertEquals("113", GameChannel.getChannelName());
		assertEquals("170", GameChannel.getLTChannelId());
		assertEquals("YOUR_LT_APP_ID", GameChannel.getLTAppid());
		assertEquals("YOUR_LT_MERCHANT_ID", GameChannel.getLTMerchantId());
		assertEquals("12", GameChannel.getAPKversionCode());
	}
}
