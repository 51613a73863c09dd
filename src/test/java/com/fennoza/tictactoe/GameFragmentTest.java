/*
 * Tests the game screen under Robolectric, each test starting the app afresh through Launch. The
 * web view opens the computer page with DOM storage on, and the two mode buttons swap the loaded
 * page and which of them wears its selected background. The reload button reloads, and every page
 * file is packed.
 */
package com.fennoza.tictactoe;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest
{
	/**
	 * Prefix of the URLs the web view loads; the asset check below opens the same files by
	 * relative name.
	 */
	private static final String PAGES = "file:///android_asset/html/";

	private Activity game;
	private ShadowWebView page;

	@Before
	public void startTheApp()
	{
		game = Launch.startApp().get();
		page = shadowOf((WebView) game.findViewById(R.id.gameWebView));
	}

	private int background(int buttonId)
	{
		// Compares backgrounds by the resource id the shadow recorded when the drawable was made,
		// so a background from another resource fails even if it looks alike.
		return shadowOf(game.findViewById(buttonId).getBackground()).getCreatedFromResId();
	}

	private void tap(int buttonId)
	{
		ShadowView.clickOn(game.findViewById(buttonId));
	}

	@Test
	public void theGameOpensAgainstTheComputerWithWebStorage()
	{
		assertEquals(PAGES + "index_comp.htm", page.getLastLoadedUrl());
		assertEquals(R.layout.comp_button_selected, background(R.id.comp_button));
		assertEquals(R.layout.person_button_states, background(R.id.person_button));
		assertTrue(((WebView) game.findViewById(R.id.gameWebView)).getSettings().getDomStorageEnabled());
	}

	@Test
	public void theModeButtonsSwitchPagesAndShowWhichIsOn()
	{
		tap(R.id.person_button);
		assertEquals(PAGES + "index_person.htm", page.getLastLoadedUrl());
		assertEquals(R.layout.comp_button_states, background(R.id.comp_button));
		assertEquals(R.layout.person_button_selected, background(R.id.person_button));

		tap(R.id.comp_button);
		assertEquals(PAGES + "index_comp.htm", page.getLastLoadedUrl());
		assertEquals(R.layout.comp_button_selected, background(R.id.comp_button));
		assertEquals(R.layout.person_button_states, background(R.id.person_button));
	}

	@Test
	public void theReloadButtonStartsANewGame()
	{
		// Half a second of posted work runs first, so the count taken next already holds any
		// reload queued by start-up and only the tap's own reload is measured.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
		int reloads = page.getReloadInvocations();

		tap(R.id.reload_button);

		assertEquals(reloads + 1, page.getReloadInvocations());
	}

	@Test
	public void everyPageIsPackedWithTheApp() throws Exception
	{
		for (String name : new String[] { "index_comp.htm", "index_person.htm", "game.js", "game.css", "help.htm", "about.htm" })
		{
			try (InputStream in = game.getAssets().open("html/" + name))
			{
				// An empty asset reads -1 and fails; the name is the failure message.
				assertTrue(name, in.read() > 0);
			}
		}
	}
}
