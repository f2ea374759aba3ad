/*
 * Connects the broadcast client to a SocketManager: delivered text goes to the owner's listener.
 * Each heartbeat status is saved in AppPrefs, and a -1 status also makes a JSON Body with action 1
 * and status 1 that is passed to the listener.
 */
package com.garnozo.socket;

import android.content.Context;
import android.util.Log;

import com.garnozo.socket.bean.Body;
import com.garnozo.socket.bean.InstructResultInfo;
import com.garnozo.util.AppPrefs;

class LanSocketSession extends LanBroadcastClient {
	final SocketManager owner;

	LanSocketSession(SocketManager owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void onMessage(String message) {
		this.owner.listener.onResult(message);
	}

	@Override
	public void onHeartResponse(byte status) {
		Log.e("aaa", "heartResponse status :" + status);
		if (this.owner.context != null) {
			AppPrefs.saveUserBackStatus("" + status, this.owner.context);
			// Only statuses 0 and 1 update the car status; the raw status text is saved for every
			// value.
			if ((status == 0) || (status == 1)) {
				AppPrefs.saveCarStatus(status, this.owner.context);
			}
		}
		// 0xFF arrives as the signed byte -1
		if (status == -1) {
			Body body = new Body();
			body.setAction((byte) 1);
			InstructResultInfo info = new InstructResultInfo();
			info.setStatus(1);
			body.setContext(this.owner.gson.toJsonTree(info));
			this.owner.listener.onResult(this.owner.gson.toJson(body));
		}
	}
}
