/*
 * Builds each device row's swipe menu from two items the activity supplies: activate first and
 * unbind second. This matches indices 0 and 1 in DeviceSwipeListener.
 */
package com.garnozo.phone;

import com.garnozo.swipemenulistview.SwipeMenu;
import com.garnozo.swipemenulistview.SwipeMenuCreator;

// 创建滑动列表的内容菜单
class DeviceSwipeMenuCreator implements SwipeMenuCreator {

	final DeviceManagerActivity activity;

	DeviceSwipeMenuCreator(DeviceManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		menu.addMenuItem(activity.createActivateMenuItem());
		menu.addMenuItem(activity.createUnbindMenuItem());
	}
}
