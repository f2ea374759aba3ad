/*
 * Abstract holder for a warning AlertDialog built from a custom layout that contains a checkbox.
 * The checkbox and any cancellation write the notify preference through helper listeners. The
 * negative button calls the subclass's onConfirm, and the positive button only dismisses.
 * readNotifyState loads the stored flag, then starts a FlowCheckTask that may show the dialog. The
 * fields are package-visible so those helpers can read them.
 */
package com.garnozo.phone.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.garnozo.phone.R;
import com.garnozo.phone.util.PrefsStore;

public abstract class FlowNotifyDialog {
	/**
	 * Snapshot of the stored preference, taken in readNotifyState and false until that runs.
	 */
	boolean notifyEnabled;
	Context context;
	Dialog dialog;
	
	@SuppressLint("InflateParams")
	public FlowNotifyDialog(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(this.context);
		View layout = inflater.inflate(R.layout.layout_flow_notify, null);

		CheckBox checkBox = (CheckBox) layout.findViewById(R.id.cb_selection);
		checkBox.setOnCheckedChangeListener(new FlowCheckedListener(this));

		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.context);
		alertBuilder.setView(layout);
		alertBuilder.setIcon(R.drawable.ic_launcher_default);
		alertBuilder.setTitle("流量使用警告：");
		alertBuilder.setNegativeButton("确定", new ConfirmClickListener(this));
		alertBuilder.setPositiveButton("取消", new CancelClickListener(this));
		
		dialog = alertBuilder.create();
		dialog.setOnCancelListener(new FlowCancelListener(this));
	}
	
	public boolean readNotifyState() {
		// The preference file name and the key are the same string resource, and a missing value
		// reads as false.
		notifyEnabled = context.getSharedPreferences(context.getResources().getString(R.string.FLOW_4G_NOTIFY), Context.MODE_PRIVATE)
				.getBoolean(context.getResources().getString(R.string.FLOW_4G_NOTIFY), false);
		// The instance is not kept; the dialog can only appear from its onNetworkType callback.
		new FlowCheckTask(this, context);
		return notifyEnabled;
	}
	
	public static void saveNotifyState(boolean checked, Context context) {
		PrefsStore.save4gNotify(checked, context);
	}
	
	public boolean isDialogShowing() {
		return dialog != null && dialog.isShowing();
	}
	
	public abstract void onConfirm();
}
