/*
 * Gives each exception-fence row a one-item swipe menu: a grey delete button with a white, size-18
 * title. ExceptionFenceSwipeListener handles it as index 0.
 */
package com.garnozo.phone;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.garnozo.swipemenulistview.SwipeMenu;
import com.garnozo.swipemenulistview.SwipeMenuCreator;
import com.garnozo.swipemenulistview.SwipeMenuItem;

class ExceptionFenceMenuCreator implements SwipeMenuCreator {

	final ExceptionFenceMessageShowActivity activity;

	ExceptionFenceMenuCreator(ExceptionFenceMessageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		// 删除Item
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
		// The 90 dp width is converted to pixels, so the button keeps its size across screen
		// densities.
		deleteItem.setWidth(ExceptionFenceMessageShowActivity.convertDpToPx(activity, 90));
		deleteItem.setTitle("删除");
		deleteItem.setTitleSize(18);
		deleteItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(deleteItem);
	}

}
