/*
 * Shows the about page in a WebView whose URL comes from a string resource. Before loading it, the
 * fragment hides the activity's reload, person and computer buttons and the separator, which
 * GameFragment shows, so the header has no game controls on this page.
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

public class AboutFragment extends Fragment 
{
	private WebView aboutWebView;

	public AboutFragment() 
	{
		super();
	}

	//======================================================================================================================================================
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.about_frame, container, false);

		// Each header view is looked up in the activity layout and null-checked, so a layout that
		// lacks one of them still builds this page.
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

		aboutWebView = (WebView)view.findViewById(R.id.aboutWebView);

		if (aboutWebView!=null)
		{
			WebSettings webSetting = aboutWebView.getSettings();
			webSetting.setJavaScriptEnabled(true);

			// JavaScript is enabled and drawing is forced onto a software layer. The background is
			// made transparent so the frame's own background shows behind the page.
			aboutWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);

			aboutWebView.setBackgroundColor(Color.TRANSPARENT);
			aboutWebView.loadUrl(getString(R.string.ids_about_htm));
		}

		return view;
	}
}
