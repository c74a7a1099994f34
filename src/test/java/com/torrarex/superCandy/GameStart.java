package com.torrarex.superCandy;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.talrarel.talrarel.SdkQueryActivity;

/**
 * The README's start commands, not part of the suite: "game" launches EliminateCandy and "query"
 * SdkQueryActivity, each against the config server stand-in serving stubs/config.json or the file
 * that -Dconfig names.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	private static String config() throws Exception {
		return new String(Files.readAllBytes(Paths.get(System.getProperty("config",
				"stubs/config.json"))), UTF_8);
	}

	@Test
	public void game() throws Exception {
		Game.start(config());
		paysdk pay = paysdk.shared();
		System.out.println("pay SDK " + pay.sdknum + ": "
				+ (pay.gcPay == null ? "none" : pay.gcPay.getClass().getSimpleName()));
		for (int i = 0; i < pay.allPoint.size(); i++) {
			System.out.println("pay point pos " + pay.allPoint.keyAt(i) + " on: "
					+ pay.allPoint.valueAt(i));
		}
	}

	@Test
	public void query() throws Exception {
		Game.serve(config());
		Robolectric.buildActivity(SdkQueryActivity.class).setup();
		Game.awaitMain();
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}
}
