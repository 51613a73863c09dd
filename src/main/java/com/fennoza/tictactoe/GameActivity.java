/*
 * Hosts the game screen. Its parts are a content area that is swapped among the game, help and
 * about fragments, a left sliding menu holding MenuFragment, a MillennialMedia banner, a RevMob
 * fullscreen ad and an in-app purchase that removes ads. MenuFragment reports taps through
 * selectRowAtIndex, which either swaps the content fragment and title or starts the purchase or
 * fullscreen flow. The ad-free state is kept as an int in activity-private preferences: removeAds
 * reads it at startup, and the purchase callback sets it to 1. The RevMob receive callback and
 * removeAds both push flags into MenuFragment so its rows match what is currently offered.
 */
package com.fennoza.tictactoe;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennoza.tictactoe.util.IabHelper;
import com.fennoza.tictactoe.util.IabResult;
import com.fennoza.tictactoe.util.Purchase;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.fullscreen.RevMobFullscreen;

import java.util.HashMap;
import java.util.Map;

public class GameActivity extends FragmentActivity implements RevMobAdsListener, OnClickListener, MainMenuListener {

	private MMAdView adViewFromXml;
	private SlidingMenu menu;
	private RevMob revmob;
	private RevMobFullscreen fullscreen;
	private MenuFragment menuFragment;
	/**
	 * Set in onCreate before the GameFragment transaction is committed; GameFragment reads it to
	 * build its WebView database path.
	 */
	public static String PACKAGE_NAME;

	private final String base64EncodedPublicKey = "tictactoe_remove_ads";
	/**
	 * Product id passed to the purchase flow and compared with the SKU of the returned purchase.
	 */
	private final String itemId = "tictactoe_remove_ads";
	// Does the user have the premium upgrade?
	private final String hideAds = "tictactoe_remove_ads";
	// (arbitrary) request code for the purchase flow
	private static final int RC_REQUEST = 10001;
	// The helper object
	private IabHelper mHelper;

	/**
	 * Built around the banner view in onCreate; it receives the activity's resume and pause calls.
	 */
	RefreshHandler handler;

	//============================================================================================================
	protected Map<String, String> createMetaData ( )
	{
		// Key/value hints attached to the banner request in onCreate.
		Map<String, String> metaData = new HashMap<String, String>();
		metaData.put("orientation", "straight");
		metaData.put("keywords", "game logic"); 

		return metaData;
	}
	//============================================================================================================
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{	
		super.onCreate(savedInstanceState);

		// Stored statically before any fragment view is built, so GameFragment.onCreateView can
		// use it.
		PACKAGE_NAME = getApplicationContext().getPackageName();

		setContentView(R.layout.activity_game);

		// The banner is requested as soon as the layout exists. removeAds later detaches this same
		// view if the ad-free flag is 1.
		adViewFromXml =  (MMAdView) findViewById(R.id.adView);
		Map<String, String> metaData = createMetaData();
		MMRequest request = new MMRequest();
		request.setMetaValues( metaData );
		adViewFromXml.setMMRequest( request );
		adViewFromXml.getAd();
		handler = new RefreshHandler( adViewFromXml );

		// The activity listens to its own fullscreen ad, so onRevMobAdReceived enables the More
		// games row once the ad has loaded.
		revmob = RevMob.start(this);
		fullscreen = revmob.createFullscreen(this, this);

		FragmentManager fragmentManager = getSupportFragmentManager(); 
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction(); 
		// The game page is the first content, which matches the title set just below.
		Fragment gameFragment = new GameFragment(); 
		fragmentTransaction.replace(R.id.screen_content, gameFragment).commit();

		TextView titleLabel = (TextView)findViewById(R.id.title_label);
		if (titleLabel!=null)
			titleLabel.setText(R.string.ids_game);

		findViewById(R.id.open_menu_button).setOnClickListener(this);

		// The menu slides in from the left, either by an edge drag (margin touch mode) or by the
		// header button, and wraps the activity's content view.
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		menu.setTouchModeBehind(SlidingMenu.TOUCHMODE_MARGIN);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		menu.setMenu(R.layout.menu_frame);

		menuFragment = new MenuFragment();
		fragmentManager = getSupportFragmentManager(); 
		fragmentTransaction = fragmentManager.beginTransaction(); 
		fragmentTransaction.replace(R.id.menu_frame, menuFragment).commit();

		// Fragment commits are asynchronous, so the menu's adapter does not exist yet when
		// removeAds runs. setRemoveAdsActive only records the flag, and MenuFragment applies it in
		// onActivityCreated.
		removeAds();
		// selectRowAtIndex skips the purchase flow while mHelper is null, so the helper must be
		// created before the Remove ads row can launch a purchase.
		createAdsHelper();
	}
	//============================================================================================================
	@Override
	protected void onResume()
	{
		super.onResume();
		if(handler!=null)
			handler.onResume();
	}
	//============================================================================================================
	@Override
	protected void onPause()
	{
		super.onPause();
		if(handler!=null)
			handler.onPause();
	}
	//============================================================================================================
	private void createAdsHelper( )
	{

		// Replaces any previous helper. Setup is asynchronous, so the field holds the helper
		// before it is ready.
		mHelper = new IabHelper(this, base64EncodedPublicKey);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
		{
			@Override
			public void onIabSetupFinished(IabResult result)
			{
				// The setup result is not acted upon
				result.isSuccess();
			}
		});
	}
	//=============================================================================================================
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		// The helper is released with the activity; nulling it makes the null check in
		// selectRowAtIndex skip the purchase flow.
		if (mHelper != null) 
		{
			mHelper.dispose();
		}
		mHelper = null;
	}
	//============================================================================================================
	@Override
	public void onClick(View v) 
	{
		// Only the header's menu button is handled, and toggle runs only while the menu is closed,
		// so a second tap does not close it.
		if(v.equals(findViewById(R.id.open_menu_button)))
		{
			if (!menu.isMenuShowing()) 
			{
				menu.toggle();
			}
		}
	}
	//============================================================================================================
	@Override
	public void selectRowAtIndex(Integer row)
	{
		// The menu is showing when a row is tapped, so toggling first closes it before the content
		// changes. row carries the item's Id, not its list position, and it is unboxed for each
		// comparison.
		menu.toggle();

		Fragment fragment;
		if(row==MenuFragment.ID_GAME)
		{
			// Each switch builds a fresh fragment to replace the current one, then sets the header
			// title to match.
			fragment = new GameFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.screen_content, fragment).commit();

			TextView titleLabel = (TextView)findViewById(R.id.title_label);
			if (titleLabel!=null)
				titleLabel.setText(R.string.ids_game);
		}
		else if(row==MenuFragment.ID_HELP)
		{
			fragment = new HelpFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.screen_content, fragment).commit();

			TextView titleLabel = (TextView)findViewById(R.id.title_label);
			if (titleLabel!=null)
				titleLabel.setText(R.string.ids_help);
		}
		else if(row==MenuFragment.ID_ABOUT)
		{
			fragment = new AboutFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.screen_content, fragment).commit();

			TextView titleLabel = (TextView)findViewById(R.id.title_label);
			if (titleLabel!=null)
				titleLabel.setText(R.string.ids_about);
		}
		else if(row==MenuFragment.ID_REMOVE_ADS)
		{
			if (mHelper != null)
			{
				// On failure the listener logs the result and shows it in a dialog. On a matching
				// SKU it stores the ad-free flag as 1, then runs removeAds on the UI thread to
				// drop the banner and the menu row.
				mHelper.launchPurchaseFlow(this, itemId, RC_REQUEST, new IabHelper.OnIabPurchaseFinishedListener()
				{
					@Override
					public void onIabPurchaseFinished(IabResult result, Purchase info) 
					{
						if (result.isFailure())
						{
							Log.d("error", "Error purchasing: " + result);
							msbox("Error", result.toString());
				        }
						else if (info.getSku().equals(itemId))
						{
				        	// These are the same activity-private preferences that removeAds reads
				        	// on later launches.
				        	SharedPreferences sharedPref = GameActivity.this.getPreferences(Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = sharedPref.edit();
				            editor.putInt(hideAds, 1);
				            editor.commit();
				            GameActivity.this.runOnUiThread(new Runnable() 
				            {
										
				            	@Override
				            	public void run() 
				            	{
				            		GameActivity.this.removeAds();
				            	}
				            });
				        }
					}
				}, "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
				
				createAdsHelper();
			}
		}
		else if(row==MenuFragment.ID_MORE_GAMES)
		{
			// A fullscreen instance is shown once. The row is then hidden and a new ad is
			// requested, and its received callback enables the row again.
			fullscreen.show();
			menuFragment.setMoreGamesActive(false);
			fullscreen = revmob.createFullscreen(this, this);
		}
	}
	//============================================================================================================================================
	public void removeAds()
	{
		// The flag is read as an int. Any value other than 1, including the default 0 when the key
		// is missing, keeps the banner and offers the Remove ads row.
		SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
		long defaultValue = 0;
		long resutl = sharedPref.getInt(hideAds, (int)defaultValue);
		if (resutl == 1)
		{
			// The banner is removed from its LinearLayout parent rather than hidden, so it no
			// longer takes up space.
			View namebar = findViewById(R.id.adView);
			LinearLayout parent = (LinearLayout)namebar.getParent();
			parent.removeView(namebar);
			menuFragment.setRemoveAdsActive(false);
		}
		else
		{
			menuFragment.setRemoveAdsActive(true);
		}
	}
	//============================================================================================================================================
	public void msbox(String title, String text) 
	{
		// The OK button only dismisses the dialog because no click listener is given;
		// setCancelable also lets the back key close it.
		AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);
		dlgAlert.setMessage(text);
		dlgAlert.setTitle(title);
		dlgAlert.setPositiveButton("OK", null);
		dlgAlert.setCancelable(true);
		dlgAlert.create().show();
    }
	//============================================================================================================
	@Override
	public void onRevMobAdClicked() 
	{
	}
	//============================================================================================================
	@Override
	public void onRevMobAdDismiss() 
	{
	}
	//============================================================================================================
	@Override
	public void onRevMobAdDisplayed() 
	{
	}
	//============================================================================================================
	@Override
	public void onRevMobAdNotReceived(String arg0) 
	{
	}
	//============================================================================================================
	@Override
	public void onRevMobAdReceived() 
	{
		// The menu update rebuilds the list adapter, so it is posted to the UI thread.
		runOnUiThread(new Runnable() 
        {
			
        	@Override
        	public void run() 
        	{
        		menuFragment.setMoreGamesActive(true);
        	}
        });
	}
	//============================================================================================================
}
