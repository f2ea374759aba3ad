/*
 * Confirm dialog that FenceJsBridge.definealert shows with the message text from the page. Its
 * positive button only dismisses it, and its negative button does nothing.
 */
package com.garnozo.phone.webview.activity;

import android.content.Context;
import android.content.DialogInterface;

import com.garnozo.phone.dialog.ConfirmDialog;

class FenceAlertDialog extends ConfirmDialog {

	final FenceWebViewActivity.FenceJsBridge bridge;
	
	FenceAlertDialog(FenceWebViewActivity.FenceJsBridge bridge,Context context, String title, String message, String positiveBtnText) {
		super(context, title, message, positiveBtnText);
		this.bridge = bridge;
	}

	@Override
	public void onPositiveClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	@Override
	public void onNegativeClick(DialogInterface dialog, int which) {

	}

}
