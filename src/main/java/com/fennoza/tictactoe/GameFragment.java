/*
 * Builds the playable board as a WebView page loaded from the app's assets, and takes over the
 * header controls that live in the activity layout. It shows and wires the reload button, the
 * separator and two mode buttons; the help and about fragments hide these again. The mode buttons
 * switch between the index_comp and index_person pages and move the selected background between
 * them. Each load is followed by a second reload half a second later through reloadWithDelay.
 */
package com.fennoza.tictactoe;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

public class GameFragment extends Fragment 
{
	/**
	 * Header buttons from the activity layout, kept as fields so each click listener can restyle
	 * both of them.
	 */
	private Button compBtn, personBtn;
	private WebView gameWebView;

	public GameFragment() 
	{
		super();
	}

	//======================================================================================================================================================
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.game_frame, container, false);

		Button reloadBtn = (Button)getActivity().findViewById(R.id.reload_button);
		if (reloadBtn!=null)
		{
			reloadBtn.setVisibility(View.VISIBLE);
			// The listener reads gameWebView only when the button is clicked, and the field is
			// assigned below, before any click can happen.
			reloadBtn.setOnClickListener(new View.OnClickListener() 
			{				
				public void onClick(View view)
				{
					gameWebView.reload();
				}
			});
		}

		gameWebView = (WebView)view.findViewById(R.id.gameWebView);
		gameWebView.loadUrl( "file:///android_asset/html/index_comp.htm" );

		WebSettings gameWebSetting = gameWebView.getSettings();
		gameWebSetting.setJavaScriptEnabled(true);

		gameWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);

		gameWebView.setBackgroundColor(Color.TRANSPARENT);

		// Database and DOM storage are enabled for the page's scripts. The database path is built
		// from the package name that GameActivity stored in its onCreate.
		gameWebSetting.setDatabaseEnabled(true);
		String dir = "/data/data/" + GameActivity.PACKAGE_NAME + "/databases/";
		gameWebSetting.setDatabasePath(dir);
		gameWebSetting.setDomStorageEnabled(true);


		ImageView img = (ImageView)getActivity().findViewById(R.id.separator);
		if (img!=null)
			img.setVisibility(View.VISIBLE);

		compBtn = (Button)getActivity().findViewById(R.id.comp_button);
		personBtn = (Button)getActivity().findViewById(R.id.person_button);
		// Always start with computer
		gameWebView.loadUrl( "file:///android_asset/html/index_comp.htm" );
		// Computer mode is selected at start, so its button gets the selected background and the
		// person button gets its normal state list.
		compBtn.setBackgroundResource(R.layout.comp_button_selected);
		personBtn.setBackgroundResource(R.layout.person_button_states);

		if (compBtn!=null && personBtn!=null)
		{
			compBtn.setVisibility(View.VISIBLE);
			compBtn.setOnClickListener(new View.OnClickListener() 
			{				
				public void onClick(View view)
				{
					gameWebView.loadUrl( "file:///android_asset/html/index_comp.htm" );
					compBtn.setBackgroundResource(R.layout.comp_button_selected);
					personBtn.setBackgroundResource(R.layout.person_button_states);
					
					reloadWithDelay();
				}
			});

			personBtn.setVisibility(View.VISIBLE);
			personBtn.setOnClickListener(new View.OnClickListener() 
			{				
				public void onClick(View view)
				{
					gameWebView.loadUrl( "file:///android_asset/html/index_person.htm" );
					compBtn.setBackgroundResource(R.layout.comp_button_states);
					personBtn.setBackgroundResource(R.layout.person_button_selected);
					
					reloadWithDelay();
				}
			});
		}

		// The initial load gets the same delayed reload as every mode switch.
		reloadWithDelay();

		return view;
	}
	//======================================================================================================================================================
	private void reloadWithDelay() 
	{
		// The Handler binds to the calling thread's looper, which is the main thread here because
		// the callers are onCreateView and click listeners. The reload therefore runs on that
		// thread 500 ms later. Each call posts its own reload, so rapid mode switches queue
		// several reloads.
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() 
		{
			@Override
			public void run() 
			{
				GameFragment.this.gameWebView.reload();
			}
		}, 500);
	}
}
