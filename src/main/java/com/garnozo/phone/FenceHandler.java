package com.garnozo.phone;

import android.os.Handler;
import android.os.Message;

class FenceHandler extends Handler {

	final ElecticalFenceActivity activity;

	FenceHandler(ElecticalFenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Removes selectedIndex from the current tab's backing list and from the adapter. Tab 8
		// uses accurateFences, tab 9 areaFences, any other tab nothing.
		case 0:
			switch (activity.currentTab) {
			case 8:
				activity.accurateFences.remove(activity.selectedIndex);
				activity.fenceAdapter.removeItem(activity.selectedIndex);
				break;
			case 9:
				activity.areaFences.remove(activity.selectedIndex);
				activity.fenceAdapter.removeItem(activity.selectedIndex);
				break;
			}
			break;
		case 1:
			ElecticalFenceActivity.showFenceList(activity, activity.currentTab);
			break;
		}
	}
}
