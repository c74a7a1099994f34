/*
 * Exercises TalraRel against a local config server. init reads the ids set on the shadowed
 * TelephonyManager. querySdk, reqPay, realPay and statis post form bodies, and the callback
 * records msg.what and the parsed Resp. Resp parsing is also checked on its own, and HttpUtil's
 * gzip and error handling are checked with a bare HttpServer.
 */
package com.talrarel.talrarel.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;
import com.talrarel.talrarel.tool.HttpUtil;
import com.torrarex.superCandy.Game;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class TalraRelTest {

	/**
	 * Prefix of every posted body: the sdk id and channel passed to init, then the phone ids that
	 * init sets.
	 */
	private static final String DEVICE = "sdkId=1007&channel=113&androidId=&subscriberId=460001234567890"
			+ "&deviceId=866123456789012&deviceModel=robolectric&";

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final ShadowTelephonyManager phone = shadowOf((TelephonyManager) activity
			.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE));
	/**
	 * Starts at -1, so a test can tell "no message" from message 0.
	 */
	private int what = -1;
	private Resp resp;

	private TalraRelCallBack callback() {
		return new TalraRelCallBack() {

			@Override
			public void handleMessage(Message msg) {
				what = msg.what;
				resp = (Resp) msg.obj;
			}
		};
	}

	/**
	 * The phone ids are set before TalraRel.init, which puts them into the bodies posted
	 * afterwards.
	 */
	private void init() {
		phone.setSubscriberId("460001234567890");
		phone.setDeviceId("866123456789012");
		TalraRel.init(1007, "KEY", "113", activity, true);
	}

	@Test
	public void callsPostTheirFormBodiesToTheServer() throws Exception {
		Game.serve(Game.config(6));
		init();
		TalraRel.querySdk(callback());
		// Arguments (12, 10, 600) become pointNum=12, pointPos=10 and pointMoney=600; reqPay posts
		// type=1 and realPay posts type=2.
		TalraRel.reqPay(12, 10, 600);
		TalraRel.realPay(12, 10, 600);
		TalraRel.statis();
		Game.awaitMain();

		assertEquals(1, what);
		assertTrue(resp.isSuccess());
		assertEquals(6, resp.getSdkId());
		assertEquals(1, resp.getStrategyId());
		Point point = resp.getPoints().get(12);
		assertEquals(12, point.getPointNum());
		assertEquals(600, point.getPointMoney());
		assertTrue(point.isClear() && !point.isTwice());
		// toString gives back the raw body the Resp was parsed from.
		assertEquals(Game.config(6), resp.toString());

		// Requests run on worker threads and can arrive in any order, so the bodies are sorted
		// first. querySdk and statis post the same body, which gives the two identical query
		// entries.
		List<String> bodies = new ArrayList<String>(Game.server.bodies);
		Collections.sort(bodies);
		assertEquals(List.of(DEVICE + "appKey=KEY&version=1.2", DEVICE + "appKey=KEY&version=1.2",
				DEVICE + "type=1&pointNum=12&pointPos=10&pointMoney=600&appKey=KEY",
				DEVICE + "type=2&pointNum=12&pointPos=10&pointMoney=600&appKey=KEY"), bodies);
	}

	@Test
	public void querySdkAnswersWhatTheServerGave() throws Exception {
		// A body of "0" and an HTML page both come back as what 1, with isSuccess false and the
		// body kept; only an unreachable server gives what 0.
		String[] failed = { "0", "<html>busy</html>" };
		for (String body : failed) {
			Game.serve(body);
			init();
			TalraRel.querySdk(callback());
			Game.awaitMain();
			assertEquals(1, what);
			assertFalse(resp.isSuccess());
			assertEquals(body, resp.toString());
		}

		Game.serve(null);
		init();
		TalraRel.querySdk(callback());
		Game.awaitMain();
		assertEquals(0, what);
	}

	@Test
	public void respKeepsTheLastPointAtAPosAndNoneWithoutAPackage() {
		Resp resp = new Resp();
		resp.init("{\"sdkCode\":3,\"pkgCode\":2,\"points\":["
				+ "{\"pos\":5,\"code\":1,\"money\":100,\"twice\":2,\"clear\":0},"
				+ "{\"pos\":5,\"code\":4,\"money\":200,\"twice\":0,\"clear\":7}]}");
		assertEquals(1, resp.getPoints().size());
		Point point = resp.getPoints().get(5);
		assertEquals(4, point.getPointNum());
		assertTrue(point.isClear() && !point.isTwice());

		Resp noPackage = new Resp();
		// pkgCode 0 still succeeds and keeps sdkCode 3, but gives null points.
		noPackage.init("{\"sdkCode\":3,\"pkgCode\":0}");
		assertTrue(noPackage.isSuccess());
		assertEquals(3, noPackage.getSdkId());
		assertNull(noPackage.getPoints());
	}

	@Test
	public void initWithoutPhoneStateEndsAtTheDeviceId() throws Exception {
		Game.serve("0");
		init();
		phone.setDeviceId("other");
		// With phone-state permission withdrawn, the second init takes the new channel 114, but
		// the body still carries the ids the first init read rather than the changed device id
		// "other".
		phone.setReadPhoneStatePermission(false);
		TalraRel.init(1007, "KEY", "114", activity, true);
		TalraRel.statis();
		Game.awaitMain();
		assertEquals(DEVICE.replace("channel=113", "channel=114") + "appKey=KEY&version=1.2",
				Game.server.bodies.poll());
	}

	@Test
	public void httpUtilUnwrapsGzipAndThrowsOnAnErrorStatus() throws Exception {
		// Port 0 lets the system choose a free port, which is read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/gzip", exchange -> {
			// The header is written as upper-case GZIP, and HttpUtil must still unwrap the body.
			exchange.getResponseHeaders().add("Content-Encoding", "GZIP");
			exchange.sendResponseHeaders(200, 0);
			try (OutputStream out = new GZIPOutputStream(exchange.getResponseBody())) {
				out.write("{\"sdkCode\":4}".getBytes("utf-8"));
			}
		});
		server.createContext("/error", exchange -> {
			// -1 sends status 500 with no body; request must throw IOException rather than return
			// anything.
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			assertEquals("{\"sdkCode\":4}", HttpUtil.request(base + "/gzip", "a=1", true));
			assertThrows(IOException.class, () -> HttpUtil.request(base + "/error", "a=1", true));
		} finally {
			server.stop(0);
		}
	}
}
