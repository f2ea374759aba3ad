/*
 * Handles each server message for DeviceManager and its registered activities. The message is
 * parsed into BusinessResultInfo and dropped unless its identify equals Body.Identify. Park time
 * pushes and fence alerts are broadcast inside the app's own package, and fence alerts are
 * acknowledged to the server with the alerted IDs. Car status pushes are saved to preferences.
 * Each registered activity is then checked for a duplicate-login or forced-logout message, which
 * opens the login activity, or a dialog message; otherwise the raw text is forwarded to the
 * activity's callback.
 */
package com.garnozo.control;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garnozo.log.Logger;
import com.garnozo.socket.bean.Body;
import com.garnozo.socket.bean.BusinessContext;
import com.garnozo.socket.bean.BusinessResultInfo;
import com.garnozo.socket.bean.CarStatus;
import com.garnozo.socket.bean.ExceptionFenceContent;
import com.garnozo.socket.bean.ExceptionFenceContentList;
import com.garnozo.socket.bean.InstructResultInfo;
import com.garnozo.socket.callback.StringCallback;
import com.garnozo.util.AppPrefs;

import java.util.ArrayList;

class SocketResultListener implements StringCallback {

    final DeviceManager manager;

    SocketResultListener(DeviceManager deviceManager) {
	manager = deviceManager;
    }

    /*
     * 处理服务器返回的数据
     */
    @Override
    public void onResult(String info) {

	Gson json = new Gson();

	BusinessResultInfo localBusinessResultInfo = (BusinessResultInfo) json
		.fromJson(info, BusinessResultInfo.class);
	// The identify check comes before logging, so messages for other identities are not logged.
	if (!localBusinessResultInfo.getIdentify().equals(Body.Identify)) {
	    return;
	}
	Logger.d("RecvMsg", "" + info);

	if (localBusinessResultInfo.getMsgtype() == 1) {

	    if (localBusinessResultInfo.getAction() == 2) {
		Intent localIntent;
		switch (localBusinessResultInfo.getBusinesscode()) {
		case 262146:// 驻车监控的停车时间
		    if (manager.context != null) {
			localIntent = new Intent(
				"com.garnozo.notice.park.broadcast");
			// an implicit broadcast no longer reaches a manifest receiver (API 26+)
			localIntent.setPackage(manager.context.getPackageName());
			// The raw JSON message is passed as the extra, not a parsed object.
			localIntent.putExtra(DeviceManager.parkExtraKey, info);
			manager.context.sendBroadcast(localIntent);
		    }
		    break;
		case 327685:// 围栏告警信息
		    if (manager.context != null) {
			ExceptionFenceContentList localExceptionFenceContentList2 = (ExceptionFenceContentList) json
				.fromJson(localBusinessResultInfo.getContext(),
					ExceptionFenceContentList.class);
			localIntent = new Intent(
				"com.garnozo.notice.fence.broadcast");
			localIntent.setPackage(manager.context.getPackageName());
			localIntent
				.putParcelableArrayListExtra(
					DeviceManager.fenceExtraKey,
					localExceptionFenceContentList2
						.getFenceList());
			manager.context.sendBroadcast(localIntent);
			// Each alerted fence's _id is collected so the acknowledgement can list them.
			ArrayList<Integer> localArrayList = new ArrayList<Integer>();
			for (int i = 0; i < localExceptionFenceContentList2
				.getFenceList().size(); i++) {
			    localArrayList
				    .add(Integer
					    .valueOf(((ExceptionFenceContent) localExceptionFenceContentList2
						    .getFenceList().get(i))
						    .get_id()));
			}
			// 回复服务器已收到告警
			Body localBody = new Body();
			// The acknowledgement uses action 3 with the alert's own business code, matchid and
			// msgtype, so the server can pair it with the alert.
			localBody.setAction((byte) 3);
			localBody
				.setBusinesscode(327685);
			localBody.setMatchid(localBusinessResultInfo
				.getMatchid());
			localBody.setMsgtype((byte) localBusinessResultInfo
				.getMsgtype());
			// The context is built by hand with Status 0, a description and the IDList array.
			JsonObject localJsonObject = new JsonObject();
			localJsonObject.addProperty("Status", Integer.valueOf(0));
			localJsonObject.addProperty("Description", "收到异常通知");
			localJsonObject.add("IDList",
				new Gson().toJsonTree(localArrayList));
			localBody.setContext(localJsonObject);
			manager.sendBody(localBody);
		    }
		    break;
		}
	    } else if (localBusinessResultInfo.getAction() == 4) {
		switch (localBusinessResultInfo.getBusinesscode()) {
		case 524290:// 车机状态
		    CarStatus localCarStatus = (CarStatus) json.fromJson(
			    localBusinessResultInfo.getContext(),
			    CarStatus.class);
		    // Only the device status field of the pushed CarStatus is saved, using the manager's
		    // context.
		    AppPrefs.saveCarStatus(
			    localCarStatus.getDeviceStatus(),
			    manager.context);
		    break;
		}
	    }
	}

	Log.i("aaa",
		"action: " + localBusinessResultInfo.getAction()
			+ " getBusinesscode: "
			+ localBusinessResultInfo.getBusinesscode());

	// The context of every message is parsed again as InstructResultInfo; when parsing yields
	// null, status counts as 0.
	InstructResultInfo vInfo = json.fromJson(
		localBusinessResultInfo.getContext(),
		InstructResultInfo.class);

	int status = vInfo == null ? 0 : vInfo.getStatus();
	int action = localBusinessResultInfo.getAction();

	for (Activity localActivity : manager.activityListeners.keySet()) {

	    // A duplicate login opens the login activity, finishes this activity, shows a toast, and
	    // breaks the loop, so no activity callback receives this message.
	    if (action == 1 && status == 1) {// 重复登录 提示下线
		Intent localIntent = new Intent();
		localIntent.setAction("com.garnozo.INTENT_LOGINACTIVITY");
		localActivity.startActivity(localIntent);
		localActivity.finish();
		localActivity.runOnUiThread(new DuplicateLoginToast(this));
		break;
	    }
	    switch (action) {
	    case 4:
		switch (localBusinessResultInfo.getMsgtype()) {
		case 0:
		    switch (localBusinessResultInfo.getBusinesscode()) {
		    // This code returns from onResult entirely, so later activities are not visited and no
		    // callback receives the message.
		    case 196608:
			final Intent localIntent = new Intent();
			localIntent
				.setAction("com.garnozo.INTENT_LOGINACTIVITY");
			localActivity.startActivity(localIntent);
			localActivity.finish();
			localActivity.runOnUiThread(new DuplicateLoginNotice(
				this));
			return;
		    }
		    break;
		case 2:
		    // Dialog messages apply only to device type 1; other types fall through to the
		    // callback.
		    if (localBusinessResultInfo.getDevicetype() != 1)
			break;
		    switch (localBusinessResultInfo.getBusinesscode()) {
		    case 131073:
			final Activity a = localActivity;

			BusinessContext drivers = json.fromJson(
				localBusinessResultInfo.getContext(),
				BusinessContext.class);

			// The dialog is posted to the UI thread with the parsed BusinessContext and the
			// current activity.
			localActivity.runOnUiThread(new BusinessDialogTask(
				this, a, drivers));
			break;
		    }
		}
	    }

	    // Every message that reaches this line is forwarded as the raw string to the callback
	    // registered for this activity.
	    StringCallback localIBussinessCallback = manager.activityListeners
		    .get(localActivity);
	    localIBussinessCallback.onResult(info);

	}
    }

}
