/*
 * Handles the server's reply to a logout request from AboutDetailActivity. A network-error text
 * becomes a toast. Otherwise, for message type 0, action 1 and business code 131072, a status of 0
 * closes the socket, blanks the saved user and band data, and opens LoginActivity. The logout
 * progress dialog is dismissed afterwards.
 */
package com.garnozo.phone;

import android.content.Intent;

import com.google.gson.Gson;
import com.garnozo.phone.app.GarnozoApplication;
import com.garnozo.phone.util.PrefsStore;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.socket.bean.Body;
import com.garnozo.socket.bean.BusinessContext;
import com.garnozo.socket.bean.BusinessResultInfo;
import com.garnozo.socket.callback.StringCallback;

class AboutDetailCallback implements StringCallback {
	final AboutDetailActivity activity;

	AboutDetailCallback(AboutDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(String json) {
		// The transport sends this exact text instead of JSON when the network fails, so it has to
		// be matched before any parsing.
		if ("网络异常，请检查网络！".equals(json)) {
			System.out.println("AboutDetailActivity:" + json);
			ToastUtil.showLongToastOnUiThread(activity, activity, json);
		} else {
			BusinessResultInfo resultInfo = new Gson().fromJson(json,
					BusinessResultInfo.class);
			int msgType = resultInfo.getMsgtype();
			if (msgType == 0) {
				if (resultInfo.getAction() == 1) {
					activity.connectionListener.setTimedOut(true);
					int code = resultInfo.getBusinesscode();
					switch (code) {
					case 131072:
						// The new identity is set before the status is checked, so it changes even
						// when the logout is refused.
						Body.setIndentify(GarnozoApplication.createIdentity());
						BusinessContext context = new Gson().fromJson(resultInfo.getContext(),
								BusinessContext.class);
						int logoutStatus = context.getStatus();
						String logoutDescription = context.getDescription();
						if (logoutStatus == 0) {
							ToastUtil.showToastOnUiThread(activity, activity,
									logoutDescription);
							activity.socketManager.onDestroy(activity);
							PrefsStore.saveUserBackInfo("", "", "", "", "",
									activity);
							PrefsStore.saveBandState(false, activity);
							Intent i = new Intent(activity, LoginActivity.class);
							activity.startActivity(i);
							activity.finish();
						}
						break;
					}
				}
			}
		}
		// Reached after every branch unless parsing throws, so the dialog also closes for errors
		// and unhandled codes.
		activity.logoutProgressDialog.dismiss();
	}
}
