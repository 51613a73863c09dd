package com.fennoza.tictactoe;

/**
 * Shared string constants for ad network setup.
 */
public class Constants {

    // TO-DO:
	// replace with your own banner id
	public static final String BANNER_APID = "YOUR_BANNER_APID";

	// TO-DO:
	// replace with your own application id for RevMob
	public static final String REVMOB_APP_ID = "YOUR_REVMOB_APP_ID";

}
