/*
 * Plain stand-in for the Millennial Media ad request: it keeps the metadata the app gives it.
 */
package com.millennialmedia.android;

import java.util.Map;

public class MMRequest
{
	private Map<String, String> metaValues;

	public void setMetaValues(Map<String, String> metaValues)
	{
		this.metaValues = metaValues;
	}

	public Map<String, String> getMetaValues()
	{
		return metaValues;
	}
}
