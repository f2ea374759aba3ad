package com.garnozo.phone.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * 更新UI
 */
 class DeviceRefreshHandler extends Handler{
	
	final DeviceListAdapter adapter;
	
	DeviceRefreshHandler(DeviceListAdapter adapter){
		this.adapter = adapter;
	}

	/**
	 * Every message, whatever its content, just redraws the adapter on this handler's thread.
	 */
	@Override
	public void handleMessage(Message msg) {
		adapter.notifyDataSetChanged();
	}
}
