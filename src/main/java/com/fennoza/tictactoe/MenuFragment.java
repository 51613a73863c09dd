/*
 * Runs the sliding menu list and decides which rows appear. Game, Help and About are always
 * listed; Remove ads and More games appear only while GameActivity has set their flags. Every
 * change rebuilds the whole list through updateMenu, which clears and refills the adapter, so row
 * positions shift as optional rows come and go.
 */
package com.fennoza.tictactoe;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.ListFragment;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class MenuFragment extends ListFragment
{
	private MainMenuAdapter adapter;
	/**
	 * These Ids reach GameActivity.selectRowAtIndex. They differ from row positions whenever
	 * Remove ads is shown.
	 */
	public static int ID_GAME = 1;
	public static int ID_HELP = 2;
	public static int ID_ABOUT = 3;
	public static int ID_REMOVE_ADS = 4;
	public static int ID_MORE_GAMES = 5;

	private boolean removeAdsActive;
	private boolean moreGameActive;
	//===========================================================================================================================
	public MenuFragment() 
	{
		super();
	}
	//===========================================================================================================================
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		
		// More games starts hidden on every creation until a fullscreen ad reports that it has
		// loaded.
		moreGameActive = false;

		// Seed rows for the adapter; updateMenu below replaces them with the full list.
		MainMenuDataItem[] items = new MainMenuDataItem[]
		{
				new MainMenuDataItem( getResources().getString(R.string.ids_game), ID_GAME ),
				new MainMenuDataItem( getResources().getString(R.string.ids_help), ID_HELP ),
				new MainMenuDataItem( getResources().getString(R.string.ids_about), ID_ABOUT ),
		};

		adapter = new MainMenuAdapter(getActivity(), R.layout.activity_menu, items );
		// The cast requires the host activity to be GameActivity.
		adapter.setMenuListener((GameActivity)getActivity());
		setListAdapter(adapter);
		// A transparent cache colour hint and no divider let the menu background show through
		// while scrolling and between rows.
		getListView().setCacheColorHint(0);
		getListView().setBackgroundResource(R.drawable.bg_menu);
		
		getListView().setDividerHeight(0);
		getListView().setDivider(null);
		
		updateMenu();
	}
	//===========================================================================================================================
	public void setRemoveAdsActive( Boolean	active )
	{
		// Until onActivityCreated builds the adapter, the flag is only stored, and the updateMenu
		// call there applies it.
		removeAdsActive = active;
		if ( adapter != null )
			this.updateMenu();
	}
	
	public void setMoreGamesActive( Boolean	active )
	{
		moreGameActive = active;
		this.updateMenu();
	}
	
	public void updateMenu( )
	{		
		ArrayList<MainMenuDataItem>array = new ArrayList<MainMenuDataItem>();
		array.add( new MainMenuDataItem( getResources().getString(R.string.ids_game), ID_GAME ) );
		if ( removeAdsActive )
			array.add( new MainMenuDataItem( getResources().getString(R.string.ids_remove_ads), ID_REMOVE_ADS ) );
		array.add( new MainMenuDataItem( getResources().getString(R.string.ids_help), ID_HELP ) );
		array.add( new MainMenuDataItem( getResources().getString(R.string.ids_about), ID_ABOUT ) );
		
		if ( moreGameActive )
			array.add( new MainMenuDataItem( getResources().getString(R.string.ids_more_games), ID_MORE_GAMES ) );

		// For example, with Remove ads on and More games off, the list has four rows whose
		// positions 0 to 3 carry Ids 1, 4, 2 and 3.
		adapter.clear();
		adapter.addItems( array.toArray(new MainMenuDataItem[0]) );
		adapter.notifyDataSetChanged();
	}
	//===========================================================================================================================
}
