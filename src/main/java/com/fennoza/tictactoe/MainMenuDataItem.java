/*
 * Pairs a menu row's label with the Id that the menu listener receives when the row is tapped.
 */
package com.fennoza.tictactoe;

public class MainMenuDataItem 
{
	public String name;
	/**
	 * Compared against MenuFragment's ID constants.
	 */
	public int Id;
	
	//===========================================================================================================================
	public MainMenuDataItem(String itemName, int Id)
	{
		this.name = itemName;
		this.Id = Id;
	}
	//===========================================================================================================================
}
