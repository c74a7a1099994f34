/*
 * Launches SdkQueryActivity under Robolectric and checks its toast: the config server's raw body,
 * or "失败" when no server is running.
 */
package com.talrarel.talrarel;

import static org.junit.Assert.assertEquals;

import com.torrarex.superCandy.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SdkQueryActivityTest {

	/**
	 * awaitMain drains TalraRel's worker pool and then the main looper, so the toast exists before
	 * it is read.
	 */
	private static String toastAfterLaunch() throws Exception {
		Robolectric.buildActivity(SdkQueryActivity.class).setup();
		Game.awaitMain();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void toastShowsTheServersRawBody() throws Exception {
		String body = Game.config(3);
		Game.serve(body);
		assertEquals(body, toastAfterLaunch());
	}

	@Test
	public void toastSaysFailedWhenTheServerCantBeReached() throws Exception {
		Game.serve(null);
		assertEquals("失败", toastAfterLaunch());
	}
}
