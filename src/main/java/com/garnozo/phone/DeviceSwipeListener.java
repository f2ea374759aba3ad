/*
 * Handles taps on a device row's swipe menu. Index 0 sends an activate request for that row's
 * device. Index 1 removes the row from the active list and sends an unbind request. When the
 * unbound list's only entry is that same device, it also clears that list and shows the
 * no-active-device view.
 */
package com.garnozo.phone;

import android.util.Log;
import android.view.View;

import com.garnozo.socket.bean.BindDeviceInfo;
import com.garnozo.swipemenulistview.SwipeMenu;
import com.garnozo.swipemenulistview.SwipeMenuListView;

// 滑动列表菜单的监听器
class DeviceSwipeListener implements SwipeMenuListView.OnMenuItemClickListener {

	final DeviceManagerActivity activity;

	DeviceSwipeListener(DeviceManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		// The tapped row index is stored on the activity before either action runs.
		activity.selectedPosition = position;
		switch (index) {
		case 0:
			// 激活设备
			DeviceManagerActivity.requestActivate(activity,
					((BindDeviceInfo) activity.activeDevices.get(position)).getDeviceID());
			System.out.println("DeviceManagerActivity  " + activity.activateRequest.getMatchid());
			break;
		case 1:
			// 解绑设备
			activity.activeAdapter.removeDevice(position);
			activity.activeAdapter.notifyDataSetChanged();
			DeviceManagerActivity.requestUnbind(activity,
					((BindDeviceInfo) activity.activeDevices.get(position)).getDeviceID());
			Log.i("1", "mBindAdapter:" + activity.unboundAdapter + "   size:" + activity.unboundAdapter.getCount());
			// The unbound list is checked only when it holds exactly one device. That device is
			// compared by ID with the one just unbound, and on a match the list is emptied and
			// hidden.
			if (activity.unboundAdapter != null && activity.unboundAdapter.getCount() == 1) {
				if (activity.unboundAdapter.getDevice(0).getDeviceID()
						.equals(((BindDeviceInfo) activity.activeDevices.get(position)).getDeviceID())) {
					activity.unboundAdapter.removeDevice(0);
					activity.unboundListView.setVisibility(View.GONE);
					activity.containerNoActiveDevice.setVisibility(View.VISIBLE);
				}
			}
			break;
		}
	}
}
