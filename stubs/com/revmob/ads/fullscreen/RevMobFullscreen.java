/*
 * Plain stand-in for a RevMob fullscreen ad: it tells its listener that it arrived in a later message
 * of the main thread, and that it was displayed when shown.
 */
package com.revmob.ads.fullscreen;

import android.os.Handler;
import android.os.Looper;

import com.revmob.RevMobAdsListener;

public class RevMobFullscreen
{
	private final RevMobAdsListener listener;

	public RevMobFullscreen(final RevMobAdsListener listener)
	{
		this.listener = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				listener.onRevMobAdReceived();
			}
		});
	}

	public void show()
	{
		listener.onRevMobAdDisplayed();
	}
}
