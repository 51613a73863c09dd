/*
 * Stand-in for the SlidingMenu library, which no registry serves: a small working replacement with
 * only the members the app calls. The menu lies behind the content on the left; toggle() shows it by
 * moving the content right by the menu's width, and hides it again. The mode, touch modes and fade
 * degree change nothing here: the menu is always on the left and has no touch handling or fade.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout
{
	public static final int LEFT = 0;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int SLIDING_CONTENT = 1;

	private int behindOffset;
	private View content;
	private View menuView;
	private boolean menuShowing;

	public SlidingMenu(Context context)
	{
		super(context);
	}

	public void setMode(int mode)
	{
	}

	public void setTouchModeAbove(int touchMode)
	{
	}

	public void setTouchModeBehind(int touchMode)
	{
	}

	public void setFadeDegree(float degree)
	{
	}

	/** The menu is as wide as the screen less this offset. */
	public void setBehindOffsetRes(int resId)
	{
		behindOffset = getResources().getDimensionPixelSize(resId);
	}

	/** Moves the activity's content view into this view, which takes the content's place. */
	public void attachToActivity(Activity activity, int slideStyle)
	{
		// slideStyle is ignored; only the library's SLIDING_CONTENT behaviour is given, not
		// SLIDING_WINDOW's move of the window's decor.
		ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
		content = contentParent.getChildAt(0);
		contentParent.removeView(content);
		addView(content);
		contentParent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Inflates the menu layout behind the content, hidden. */
	public void setMenu(int layoutResId)
	{
		menuView = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
		menuView.setVisibility(View.INVISIBLE);
		addView(menuView, 0);
	}

	public boolean isMenuShowing()
	{
		return menuShowing;
	}

	public void toggle()
	{
		// The switch takes effect at once, unlike the library's toggle, which slides the content
		// over with an animation.
		menuShowing = !menuShowing;
		int menuWidth = getResources().getDisplayMetrics().widthPixels - behindOffset;
		menuView.getLayoutParams().width = menuWidth;
		menuView.setVisibility(menuShowing ? View.VISIBLE : View.INVISIBLE);
		content.setTranslationX(menuShowing ? menuWidth : 0);
		requestLayout();
	}
}
