/*
 * Fills the sliding menu's list with one button per menu item and turns a button tap into that
 * item's Id for the listener. The item array and the adapter's string list run in parallel, so
 * position n shows items[n].name and dispatches items[n].Id. Rows are inflated once and reused
 * through a holder. Each new button is registered in the buttons list with this adapter as its
 * click listener, and every bind stamps it with its current position.
 */
package com.fennoza.tictactoe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import java.util.ArrayList;
import java.util.LinkedList;

@SuppressLint("NewApi")
public class MainMenuAdapter extends ArrayAdapter<String>
implements OnClickListener {

	/**
	 * Must stay in the same order as the adapter's strings, because onClick indexes it by row
	 * position.
	 */
	MainMenuDataItem[] items;
	public MainMenuListener menuListener;
	
	private final Activity context;
	/**
	 * The buttons this adapter wired. Each button's tag holds the position of the row it displays
	 * now, which onClick reads as the item index.
	 */
	private LinkedList<Button> buttons = new LinkedList<Button>();

	// item holder static class
	static class ViewHolder 
	{
		/**
		 * Caches the row's button so a recycled row skips findViewById.
		 */
		public Button menuButton;
	}

	//===========================================================================================================================
	public MainMenuAdapter(Activity context, int resourceId, MainMenuDataItem[] items) 
	{
		super(context, resourceId);
		this.context = context;

		addItems(items);
	}
	//===========================================================================================================================
	public void addItems(MainMenuDataItem[] items)
	{
		// addAll appends to whatever the adapter already holds, while items is replaced. Callers
		// therefore clear the adapter first, as MenuFragment.updateMenu does.
		this.items = items;
		ArrayList<String> array = new ArrayList<String>();
		for (MainMenuDataItem i: this.items)
			array.add(i.name);

		addAll(array);	
	}
	//===========================================================================================================================
	public void setMenuListener( MainMenuListener listener )
	{
		this.menuListener = listener;
	}
	//===========================================================================================================================
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View rowView = convertView;

		ViewHolder holder = null;
		if (rowView == null) 
		{
			LayoutInflater inflater = context.getLayoutInflater();
			// The row layout is inflated directly; getView never uses the resourceId passed to the
			// constructor.
			rowView = inflater.inflate(R.layout.activity_menu, null, true);
			holder = new ViewHolder();
			holder.menuButton = (Button) rowView.findViewById(R.id.itemButton);
			rowView.setTag(holder);
			holder.menuButton.setOnClickListener(this);
			buttons.add(holder.menuButton);
		} 
		else 
		{
			holder = (ViewHolder) rowView.getTag();
		}

		holder.menuButton.setText(getItem(position));
		// The tag is rewritten on every bind, so a recycled button reports the row it now shows.
		holder.menuButton.setTag(position);

		return rowView;
	}
	//===========================================================================================================================
	@Override
	public void onClick(View v) 
	{
		if(this.menuListener!=null){
			for(Button btn : buttons)
			{
				// For example, with rows Game, Remove ads, Help and About, tapping the second
				// button reads tag 1 and passes items[1].Id, which is ID_REMOVE_ADS.
				if(btn.equals(v))
					this.menuListener.selectRowAtIndex(items[(Integer) v.getTag()].Id);
			}
		}
	}
	//===========================================================================================================================
}
