package com.torrarex.superCandy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import standin.ConfigServer;

/** Starts the game under Robolectric as Android does, against a config server stand-in. */
public final class Game {

	public static ConfigServer server;

	/** A config that turns on pay points 12 (clear) and 1 (twice) for the pay SDK sdkCode. */
	public static String config(int sdkCode) {
		return "{\"sdkCode\":" + sdkCode + ",\"pkgCode\":1,\"points\":["
				+ "{\"pos\":12,\"code\":12,\"money\":600,\"twice\":0,\"clear\":1},"
				+ "{\"pos\":1,\"code\":1,\"money\":1600,\"twice\":1,\"clear\":0}]}";
	}

	/** Serves config (none: the server can't be reached), launches EliminateCandy, awaits the config. */
	public static EliminateCandy start(String config) throws Exception {
		serve(config);
		paysdk pay = paysdk.shared();
		pay.sdknum = 0;
		pay.allPoint.clear();
		pay.gcPay = null;
		EliminateCandy game = Robolectric.buildActivity(EliminateCandy.class).setup().get();
		awaitMain();
		return game;
	}

	public static void serve(String config) throws Exception {
		if (server != null) {
			server.stop();
		}
		server = config == null ? null : new ConfigServer(config);
	}

	/** Waits until a worker thread's message reaches the main looper, then runs the looper. */
	public static void awaitMain() throws InterruptedException {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		for (int i = 0; i < 1000 && main.isIdle(); i++) {
			Thread.sleep(10);
		}
		main.idle();
	}
}
