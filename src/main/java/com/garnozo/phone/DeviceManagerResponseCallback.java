/*
 * Parses server replies for DeviceManagerActivity and routes them by business code. Only message
 * type 1 with action 1 is acted on: it first marks requestTimer with setTimedOut(true), then
 * updates the device list or the saved dev_status. View work goes to activity.handler, and each
 * handled code closes its own dialog (bindDialog, loadDialog, unbindDialog or activateDialog). The
 * network-error text is only logged.
 */
package com.garnozo.phone;

import com.google.gson.Gson;
import com.garnozo.log.Logger;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.util.AppPrefs;
import com.garnozo.socket.callback.StringCallback;
import com.garnozo.socket.bean.BindDeviceInfo;
import com.garnozo.socket.bean.BusinessContext;
import com.garnozo.socket.bean.BusinessResultInfo;

import java.util.List;

class DeviceManagerResponseCallback implements StringCallback {
	final DeviceManagerActivity activity;

	DeviceManagerResponseCallback(DeviceManagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(String json) {
		Logger.log("DeviceManagerActivity", json);
		if ("网络异常，请检查网络！".equals(json)) {
			System.out.println("DeviceManagerActivity:" + json);
		} else {
			BusinessResultInfo resultInfo = new Gson().fromJson(json,
					BusinessResultInfo.class);
			int msgType = resultInfo.getMsgtype();
			if (msgType == 2) {

			} else if (msgType == 1) {
				if (resultInfo.getAction() == 1) {
					activity.requestTimer.setTimedOut(true);
					BusinessContext context = new Gson().fromJson(resultInfo.getContext(),
							BusinessContext.class);
					int status = context.getStatus();
					String description = context.getDescription();
					int code = resultInfo.getBusinesscode();
					switch (code) {
					case 65537:
						if (status == 0) {
							// On status 0, message 4 makes the handler reload the device list, and
							// the returned dev_status is stored as text.
							activity.handler.sendEmptyMessage(4);
							AppPrefs.saveUserBackStatus(context.getDev_status() + "", activity);
						}
						activity.bindDialog.dismiss();
						ToastUtil.showToastOnUiThread(activity, activity, description);
						break;
					case 65538:
						List<BindDeviceInfo> deviceList = context.getDeviceList();
						Logger.log("DeviceManagerActivity", "list:" + deviceList);
						if (activity.activeDevices != null) {
							// Clearing and refilling in place keeps the same list object that
							// DeviceManagerHandler passes to activeAdapter on message 3.
							activity.activeDevices.removeAll(activity.activeDevices);
							activity.activeDevices.addAll(deviceList);
						}
						activity.handler.sendEmptyMessage(3);
						activity.loadDialog.dismiss();
						break;
					case 65539:
						if (status == 0) {
							AppPrefs.saveUserBackStatus(context.getDev_status() + "", activity);
							List<BindDeviceInfo> list = context.getDeviceList();
							if (activity.activeDevices != null) {
								activity.activeDevices.removeAll(activity.activeDevices);
								activity.activeDevices.addAll(list);
							}
							activity.handler.sendEmptyMessage(3);
						}
						ToastUtil.showToastOnUiThread(activity, activity, description);
						activity.unbindDialog.dismiss();
						break;
					case 65540:
						if (status == 0) {
							// Message 2 makes the handler show the device at selectedPosition as
							// the unbound entry.
							activity.handler.sendEmptyMessage(2);
						}
						ToastUtil.showToastOnUiThread(activity, activity, description);
						activity.activateDialog.dismiss();
						break;
					}
				}
			}
		}
	}
}
