/*
 * Stand-in for com.jeremyfeinstein.slidingmenu.lib.SlidingMenu (the SlidingMenu library, not served
 * by Maven Central). A FrameLayout that takes over the activity's content and lays the menu over
 * it on one side; showMenu/showContent show and hide the menu. No drag gestures, shadow or fade.
 * Only the members the app calls.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	private final FrameLayout behind;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		behind.setVisibility(GONE);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
	}

	public SlidingMenu(Activity activity, int slideStyle) {
		this(activity);
		attachToActivity(activity, slideStyle);
	}

	/** 0: the menu shows on the left, 1: on the right */
	public void setMode(int mode) {
		((LayoutParams) behind.getLayoutParams()).gravity = mode == 1 ? Gravity.RIGHT : Gravity.LEFT;
	}

	public void setTouchModeAbove(int mode) {
	}

	public void setBehindWidth(int width) {
		behind.getLayoutParams().width = width;
	}

	public void setFadeDegree(float degree) {
	}

	/**
	 * Moves the activity's content into this view, under the menu, and puts this view in its
	 * place. Both slide styles (window, content) do the same here.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			content.removeViewAt(0);
			addView(child, getChildCount() - 1);
		}
		content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int res) {
		behind.removeAllViews();
		LayoutInflater.from(getContext()).inflate(res, behind, true);
	}

	public View getMenu() {
		return behind.getChildAt(0);
	}

	public void showMenu() {
		behind.setVisibility(VISIBLE);
	}

	public void showContent() {
		behind.setVisibility(GONE);
	}
}
