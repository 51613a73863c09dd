/*
 * Plain stand-in for the billing helper's purchase record: the item bought.
 */
package com.fennoza.tictactoe.util;

public class Purchase
{
	private final String sku;

	public Purchase(String sku)
	{
		this.sku = sku;
	}

	public String getSku()
	{
		return sku;
	}
}
