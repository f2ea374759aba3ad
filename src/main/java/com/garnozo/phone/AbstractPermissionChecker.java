/*
 * Checks the record-audio permission against this process's own pid and uid, and asks the activity
 * to request it when it is missing. Subclasses supply onAllowed and onRefused, which check itself
 * never calls.
 */
package com.garnozo.phone;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.view.View;

/**
 * 检查语音搜索所需的录音权限。已授权时 check 返回 true；否则向用户申请权限并返回 false。
 */
public abstract class AbstractPermissionChecker {
	private Activity activity;
	private Context context;

	public AbstractPermissionChecker(Activity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public boolean check() {
		if (context.checkPermission(Manifest.permission.RECORD_AUDIO, Process.myPid(),
				Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		// Uses request code 0; the user's grant or refusal goes to the activity's own
		// permission-result callback, not back to this class.
		activity.requestPermissions(new String[] { Manifest.permission.RECORD_AUDIO }, 0);
		return false;
	}

	public abstract void onAllowed(View v);

	public abstract void onRefused(View v);
}
