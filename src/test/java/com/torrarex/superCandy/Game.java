package com.torrarex.superCandy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talrarel.talrarel.core.TalraRel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import standin.ConfigServer;

/** Starts the game under Robolectric as Android does, against a config server stand-in. */
public final class Game {

	public static ConfigServer server;

	/** A config that turns on pay points 12 (clear), 1 (twice) and 17 for the pay SDK sdkCode. */
	public static String config(int sdkCode) {
		return "{\"sdkCode\":" + sdkCode + ",\"pkgCode\":1,\"points\":["
				+ "{\"pos\":12,\"code\":12,\"money\":600,\"twice\":0,\"clear\":1},"
				+ "{\"pos\":1,\"code\":1,\"money\":1600,\"twice\":1,\"clear\":0},"
				+ "{\"pos\":17,\"code\":17,\"money\":1000,\"twice\":0,\"clear\":0}]}";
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

	/** What the tag logged, as the stand-ins log each call they get. */
	public static List<String> logged(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** Lets TalraRel's worker threads finish the requests sent so far, then runs the main looper. */
	public static void awaitMain() throws Exception {
		Field executor = TalraRel.class.getDeclaredField("executor");
		executor.setAccessible(true);
		ExecutorService pool = (ExecutorService) executor.get(null);
		pool.shutdown();
		pool.awaitTermination(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
