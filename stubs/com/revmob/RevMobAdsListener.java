/*
 * Stand-in for the RevMob ad SDK's listener interface, with the callbacks the app implements.
 */
package com.revmob;

public interface RevMobAdsListener
{
	void onRevMobAdReceived();

	void onRevMobAdNotReceived(String message);

	void onRevMobAdDisplayed();

	void onRevMobAdDismiss();

	void onRevMobAdClicked();
}
