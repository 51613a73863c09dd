/*
 * Plain stand-in for the Millennial Media ad SDK, which is not rebuilt here: nothing to set up.
 */
package com.millennialmedia.android;

import android.content.Context;

public class MMSDK
{
	public static void initialize(Context context)
	{
	}
}
