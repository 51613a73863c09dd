/*
 * Drives the main screen under Robolectric, each test starting from the splash through Launch,
 * then working the sliding menu, its rows, their pages, the refreshing banner and the remove-ads
 * purchase through the views. The main looper is paused, so posted work runs only when a test
 * calls idle. IabHelper's sold item is static and outlives a test, which is why the method after
 * each test resets it to nothing sold.
 */
package com.fennoza.tictactoe;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennoza.tictactoe.util.IabHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest
{
	/**
	 * Kept beside the activity so a test can pause and resume it; only game is replaced when a
	 * test relaunches the app.
	 */
	private ActivityController<? extends Activity> controller;
	private Activity game;

	@Before
	public void startTheApp()
	{
		controller = Launch.startApp();
		game = controller.get();
	}

	@After
	public void sellNothing()
	{
		IabHelper.sellForTest(null);
	}

	private void idle(long millis)
	{
		// Moves the paused main looper's clock forward by the span and runs every message due by
		// then; with 0 it runs only what is already due.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private View view(int id)
	{
		return game.findViewById(id);
	}

	private boolean menuShown()
	{
		return view(R.id.menu_frame).isShown();
	}

	/** The rows of the menu as they are drawn. */
	private List<Button> rowButtons()
	{
		// Runs pending work first so the list's drawn children reflect any change posted before
		// this call.
		idle(0);
		ViewGroup list = (ViewGroup) view(android.R.id.list);
		List<Button> rows = new ArrayList<Button>();
		for (int i = 0; i < list.getChildCount(); i++)
			rows.add((Button) list.getChildAt(i).findViewById(R.id.itemButton));
		return rows;
	}

	/** The names of the menu's rows, as its list holds them. */
	private List<String> rowNames()
	{
		// Reads the adapter, not the drawn children, so a change to the list's data shows at once,
		// before any layout pass.
		ListAdapter rows = ((ListView) view(android.R.id.list)).getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < rows.getCount(); i++)
			names.add((String) rows.getItem(i));
		return names;
	}

	private List<String> openMenu()
	{
		ShadowView.clickOn(view(R.id.open_menu_button));
		assertTrue(menuShown());
		return rowNames();
	}

	private void tapRow(String name)
	{
		for (Button row : rowButtons())
			if (row.getText().toString().equals(name))
			{
				ShadowView.clickOn(row);
				return;
			}
		// Failing here keeps a misspelt or missing row from letting a test pass without a click.
		throw new AssertionError("no menu row " + name);
	}

	private String title()
	{
		return ((TextView) view(R.id.title_label)).getText().toString();
	}

	private String bannerText()
	{
		return ((TextView) view(R.id.adView)).getText().toString();
	}

	@Test
	public void theMenuListsItsRowsAndARowClosesItAndSetsTheTitle()
	{
		assertFalse(menuShown());
		// The order matters later: More Games is the last of five rows, at index 4.
		assertEquals(Arrays.asList("Game", "Remove Ads", "Help", "About", "More Games"), openMenu());

		tapRow("About");

		assertFalse(menuShown());
		assertEquals("About", title());
		assertNotNull(view(R.id.aboutWebView));
	}

	@Test
	public void aMenuRowReportsTheItemItShowsWhenRecycledOrMadeOutOfOrder()
	{
		openMenu();
		ListView list = (ListView) view(android.R.id.list);
		// As a scroll or a measurement pass does: the Game row's view is reused for About, and Help's is made anew.
		View about = list.getAdapter().getView(3, list.getChildAt(0), list);
		View help = list.getAdapter().getView(2, null, list);

		// Each reused or freshly made view must act on the position it was last bound to, About
		// and then Help, not on the row it showed before.
		ShadowView.clickOn(about.findViewById(R.id.itemButton));
		assertEquals("About", title());
		help.findViewById(R.id.itemButton).performClick();
		assertEquals("Help", title());
	}

	private void assertGameControls(int visibility)
	{
		for (int id : new int[] { R.id.reload_button, R.id.comp_button, R.id.person_button, R.id.separator })
			assertEquals(visibility, view(id).getVisibility());
	}

	@Test
	public void helpAndAboutShowTheirPagesWithoutTheGameControls()
	{
		openMenu();
		tapRow("Help");
		assertEquals(game.getString(R.string.ids_help_htm), shadowOf((WebView) view(R.id.helpWebView)).getLastLoadedUrl());
		assertGameControls(View.INVISIBLE);

		openMenu();
		tapRow("About");
		assertEquals(game.getString(R.string.ids_about_htm), shadowOf((WebView) view(R.id.aboutWebView)).getLastLoadedUrl());
		assertGameControls(View.INVISIBLE);

		openMenu();
		tapRow("Game");
		assertEquals("Game", title());
		assertNotNull(view(R.id.gameWebView));
		assertGameControls(View.VISIBLE);
	}

	@Test
	public void theBannerIsRefreshedEveryMinuteWhileTheGameIsResumed()
	{
		// Trace: the first ad is shown during start-up, one minute gives Ad 2, three paused
		// minutes add none, and after resume a full minute passes before Ad 3, so resuming rearms
		// the timer instead of firing at once.
		assertEquals("Ad 1: game logic", bannerText());
		idle(60000);
		assertEquals("Ad 2: game logic", bannerText());

		controller.pause();
		idle(180000);
		assertEquals("Ad 2: game logic", bannerText());

		controller.resume();
		idle(60000);
		assertEquals("Ad 3: game logic", bannerText());
	}

	@Test
	public void moreGamesShowsTheAdAndComesBackWithTheNextAd()
	{
		openMenu();
		List<Button> rows = rowButtons();
		// A plain click: clickOn would also run the main looper, and with it the next ad's arrival.
		rows.get(rows.size() - 1).performClick();
		assertFalse(menuShown());
		assertFalse(rowNames().contains("More Games"));

		// Running what is due delivers the next ad, and the row returns at the end of the list.
		idle(0);
		assertEquals("More Games", rowNames().get(4));
	}

	@Test
	public void removeAdsUnpaidShowsTheErrorAndKeepsTheBanner()
	{
		openMenu();
		tapRow("Remove Ads");

		// IabHelper answers an unsold item as unavailable, with a message naming the item and "not
		// bought", which the dialog's message must carry.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Error", shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("not bought"));
		assertNotNull(view(R.id.adView));
		assertTrue(openMenu().contains("Remove Ads"));
	}

	@Test
	public void removeAdsBoughtRemovesTheBannerAndTheRowForGood()
	{
		// Makes IabHelper's purchase flow succeed for this item; the method after each test undoes
		// it.
		IabHelper.sellForTest("tictactoe_remove_ads");
		openMenu();
		tapRow("Remove Ads");

		// A 1 under the item's key marks it bought; the relaunch below shows the mark outlives the
		// activity.
		assertEquals(1, game.getPreferences(Context.MODE_PRIVATE).getInt("tictactoe_remove_ads", 0));
		assertNull(view(R.id.adView));
		assertFalse(openMenu().contains("Remove Ads"));

		game = Launch.startApp().get();
		assertNull(view(R.id.adView));
		assertFalse(openMenu().contains("Remove Ads"));
	}
}
