/*
 * Self-rescheduling timer on the thread that built it. onResume drops any queued refresh and
 * queues one a minute ahead, each delivery asks the banner for an ad and queues the next, and
 * onPause drops the queued one. So refreshes stop while paused and repeated resumes never stack.
 */
package com.fennoza.tictactoe;

import android.os.Handler;
import android.os.Message;

import com.millennialmedia.android.MMAdView;

/**
 * Asks the banner for a new ad every 60 seconds while the activity is resumed.
 */
public class RefreshHandler extends Handler
{
	private static final int MSG_REFRESH = 1;
	private static final long REFRESH_INTERVAL = 60000; // 60 sec

	private final MMAdView adView;

	public RefreshHandler(MMAdView adView)
	{
		super();
		this.adView = adView;
	}
	//============================================================================================================
	@Override
	public void handleMessage(Message msg)
	{
		adView.getAd();
		sendEmptyMessageDelayed(MSG_REFRESH, REFRESH_INTERVAL);
	}
	//============================================================================================================
	public void onResume()
	{
		removeMessages(MSG_REFRESH);
		sendEmptyMessageDelayed(MSG_REFRESH, REFRESH_INTERVAL);
	}
	//============================================================================================================
	public void onPause()
	{
		removeMessages(MSG_REFRESH);
	}
}
