/*
 * Shows the help page in a WebView whose URL comes from a string resource. Before loading it, the
 * fragment hides the activity's reload, person and computer buttons and the separator, which
 * GameFragment shows.
 */
package com.fennoza.tictactoe;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

public class HelpFragment extends Fragment 
{
	private WebView helpWebView;

	public HelpFragment() 
	{
		super();
	}

	//======================================================================================================================================================
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.help_frame, container, false);

		// Each header view is looked up in the activity and null-checked, so a layout without one
		// of them still works.
		Button reloadBtn = (Button)getActivity().findViewById(R.id.reload_button);
		if (reloadBtn!=null)
			reloadBtn.setVisibility(View.INVISIBLE);

		Button personBtn = (Button)getActivity().findViewById(R.id.person_button);
		if (personBtn!=null)
			personBtn.setVisibility(View.INVISIBLE);

		Button compBtn = (Button)getActivity().findViewById(R.id.comp_button);
		if (compBtn!=null)
			compBtn.setVisibility(View.INVISIBLE);

		ImageView img = (ImageView)getActivity().findViewById(R.id.separator);
		if (img!=null)
			img.setVisibility(View.INVISIBLE);

		helpWebView = (WebView)view.findViewById(R.id.helpWebView);

		if (helpWebView!=null)
		{
			WebSettings webSetting = helpWebView.getSettings();
			// JavaScript is enabled and drawing is forced onto a software layer. A transparent
			// background lets the frame's background show behind the page.
			webSetting.setJavaScriptEnabled(true);

			helpWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);

			helpWebView.setBackgroundColor(Color.TRANSPARENT);
			helpWebView.loadUrl(getString(R.string.ids_help_htm));
		}

		return view;
	}
}
