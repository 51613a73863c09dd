/*
 * Covers the splash's two exits. Left alone for the 1.5 s that afterSplash idles, it finishes and
 * asks for GameActivity; after back it finishes and asks for nothing, so afterSplash gives null.
 */
package com.fennoza.tictactoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest
{
	@Test
	public void afterItsTimeTheSplashClosesAndOpensTheGame()
	{
		Activity splash = Launch.startLauncherActivity();
		assertTrue(splash instanceof SplashActivity);

		Intent next = Launch.afterSplash(splash);

		assertTrue(splash.isFinishing());
		assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void backDuringTheSplashOpensNoGame()
	{
		Activity splash = Launch.startLauncherActivity();
		splash.onBackPressed();

		assertNull(Launch.afterSplash(splash));
		assertTrue(splash.isFinishing());
	}
}
