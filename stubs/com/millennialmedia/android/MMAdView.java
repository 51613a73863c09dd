/*
 * Plain stand-in for the Millennial Media banner view, with no network: each getAd() shows a
 * placeholder banner naming the request's keywords and how many ads this view has shown.
 */
package com.millennialmedia.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MMAdView extends TextView
{
	private MMRequest request;
	private int adsShown;

	public MMAdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setBackgroundColor(0xFFFFE082);
		setTextColor(0xFF000000);
	}

	public void setMMRequest(MMRequest request)
	{
		this.request = request;
	}

	public void getAd()
	{
		adsShown++;
		setText("Ad " + adsShown + ": " + request.getMetaValues().get("keywords"));
	}
}
