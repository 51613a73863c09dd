/*
 * Callback that receives the Id of a tapped menu item.
 */
package com.fennoza.tictactoe;

public interface MainMenuListener 
{
	public void selectRowAtIndex(Integer row);
}
