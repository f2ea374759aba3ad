/*
 * Acts on the result code the fence page passes to FenceJsBridge.CallResult, and runs on the UI
 * thread through the activity's handler. The message wording depends on whether fenceId is set:
 * editing an existing fence rather than setting a new one.
 */
package com.garnozo.phone.webview.activity;

import android.content.Intent;
import android.widget.Toast;

import com.garnozo.phone.util.ToastUtil;

/**
 * 处理围栏页面返回的结果
 */
class FenceResultRunnable implements Runnable {
	private final String result;

	final FenceWebViewActivity activity;

	FenceResultRunnable(FenceWebViewActivity activity, String result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void run() {

		// Code "0" means success: show a toast, then close the page. Null and unknown codes fall
		// through every branch, because equals is called on the literals.
		if ("0".equals(result)) {
			/** 提示成功 **/
			if (activity.fenceId != null) {
				ToastUtil.showToastOnUiThread(activity, activity, "修改围栏成功");
			} else {
				ToastUtil.showToastOnUiThread(activity, activity, "设置围栏成功");
			}
			// Only codes 0 and 1 close the page; code 2 shows a failure toast and leaves it open.
			activity.finish();

		} else if ("1".equals(result)) {
			/** 提示他别的地方登陆 **/
			Intent intent = new Intent();
			// Code "1" opens the login screen through an intent action, then closes this page.
			intent.setAction("com.garnozo.INTENT_LOGINACTIVITY");
			activity.startActivity(intent);
			activity.finish();
			Toast.makeText(activity, "您的账号已经在其他地方登录！",
					Toast.LENGTH_LONG).show();
		} else if ("2".equals(result)) {
			/** 提示失败 **/
			if (activity.fenceId != null) {
				ToastUtil.showToastOnUiThread(activity, activity, "修改围栏失败");
			} else {
				ToastUtil.showToastOnUiThread(activity, activity, "设置围栏失败");
			}
		}
	}

}
