/*
 * Launches EliminateCandy with a config naming sdk code 4. It checks the GL surface view on
 * screen, the static activity references, and the pay setup that the config query produced.
 */
package com.torrarex.superCandy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gc.client.pay.impl.PayPoint;
import gc.client.pay.impl.letuSDK;

@RunWith(RobolectricTestRunner.class)
public class EliminateCandyTest {

	/**
	 * getDeclaredField does not search superclasses, so the caller names the declaring class in
	 * type.
	 */
	private static Object field(Object owner, Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Test
	public void startShowsTheGlViewAndTurnsOnTheConfiguredPaySdk() throws Exception {
		EliminateCandy game = Game.start(Game.config(4));

		View content = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(content instanceof Cocos2dxGLSurfaceView);
		// The chooser is GLSurfaceView's private field. Its size fields hold the red, green, blue,
		// alpha, depth and stencil bits, expected to be 5, 6, 5, 0, 16 and 8.
		Object chooser = field(content, GLSurfaceView.class, "mEGLConfigChooser");
		int[] egl = new int[6];
		String[] names = { "mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize", "mDepthSize", "mStencilSize" };
		for (int i = 0; i < names.length; i++) {
			egl[i] = (Integer) field(chooser, chooser.getClass(), names[i]);
		}
		assertArrayEquals(new int[] { 5, 6, 5, 0, 16, 8 }, egl);
		assertSame(game, EliminateCandy.STATIC_REF);
		assertSame(game, EliminateCandy.actInstance);

		String query = Game.server.bodies.poll();
		assertTrue(query, query.contains("sdkId=1007&channel=113&") && query.endsWith("&version=1.2"));
		paysdk pay = paysdk.shared();
		assertEquals(4, pay.sdknum);
		assertTrue(pay.gcPay instanceof letuSDK);
		PayPoint point = pay.allPoint.get(12);
		assertEquals("12;0;600;1;", point.toString());
		// Game.config holds three points, so there are three entries, keyed 12, 1 and 17.
		assertEquals(3, pay.allPoint.size());
	}
}
