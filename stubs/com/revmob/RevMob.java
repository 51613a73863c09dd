/*
 * Plain stand-in for the RevMob ad SDK, which is not rebuilt here: no network, every fullscreen ad
 * it creates arrives.
 */
package com.revmob;

import android.app.Activity;

import com.revmob.ads.fullscreen.RevMobFullscreen;

public class RevMob
{
	public static RevMob start(Activity activity)
	{
		return new RevMob();
	}

	public RevMobFullscreen createFullscreen(Activity activity, RevMobAdsListener listener)
	{
		return new RevMobFullscreen(listener);
	}
}
