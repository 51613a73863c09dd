/*
 * Plain stand-in for the in-app billing helper, which is not rebuilt here: setup succeeds, and a
 * purchase answers unpaid. Only a test's own call to sellForTest makes it sell an item.
 */
package com.fennoza.tictactoe.util;

import android.app.Activity;
import android.content.Context;

public class IabHelper
{
	public interface OnIabSetupFinishedListener
	{
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener
	{
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	private static String skuSoldForTest;

	public IabHelper(Context context, String base64PublicKey)
	{
	}

	/** For tests only: the item that later purchase flows sell, or null for none. */
	public static void sellForTest(String sku)
	{
		skuSoldForTest = sku;
	}

	public void startSetup(OnIabSetupFinishedListener listener)
	{
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData)
	{
		// The listener hears the outcome at once and no purchase screen opens, unlike the real
		// helper, which starts the store's purchase activity and reports through
		// handleActivityResult.
		if (sku.equals(skuSoldForTest))
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(sku));
		else
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
					"Billing service unavailable, " + sku + " not bought"), null);
	}

	public void dispose()
	{
	}
}
