/*
 * Gives each fence row a two-item swipe menu: a red edit button at index 0 and a grey delete
 * button at index 1. FenceSwipeListener relies on this order.
 */
package com.garnozo.phone;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.garnozo.swipemenulistview.SwipeMenu;
import com.garnozo.swipemenulistview.SwipeMenuCreator;
import com.garnozo.swipemenulistview.SwipeMenuItem;

class FenceSwipeMenuCreator implements SwipeMenuCreator {

	final ElecticalFenceActivity activity;

	FenceSwipeMenuCreator(ElecticalFenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		// 修改Item
		SwipeMenuItem editItem = new SwipeMenuItem(activity.getApplicationContext());
		editItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		// Both buttons are 90 dp wide, converted to pixels for the screen density, with white
		// titles of size 18.
		editItem.setWidth(ElecticalFenceActivity.convertDpToPx(activity, 90));
		editItem.setTitle("修改");
		editItem.setTitleSize(18);
		editItem.setTitleColor(Color.WHITE);
		// Adding edit before delete is what fixes their menu indices.
		menu.addMenuItem(editItem);

		// 删除Item
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
		deleteItem.setWidth(ElecticalFenceActivity.convertDpToPx(activity, 90));
		deleteItem.setTitle("删除");
		deleteItem.setTitleSize(18);
		deleteItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(deleteItem);
	}

}
