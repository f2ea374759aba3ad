/*
 * Abstract wrapper that builds an AlertDialog once, in its constructor, and hands button clicks to
 * subclasses. Each constructor sets the icon, title and message, then wires the buttons to small
 * listener classes that call back onNegativeClick or onPositiveClick. The three-argument form uses
 * fixed labels, the five-argument form uses caller labels, and the four-argument form has a single
 * negative button. show and dismiss just relay to the built dialog.
 */
package com.garnozo.phone.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.garnozo.phone.R;

public abstract class ConfirmDialog {
	private Context context;
	private Dialog dialog;

	public ConfirmDialog(Context context, String title, String message) {
		this.context = context;
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.context);
		alertBuilder.setIcon(R.drawable.ic_launcher);
		alertBuilder.setTitle(title);
		alertBuilder.setMessage(message);
		// Callbacks follow the button slot, not the label: whatever text is set here, a tap on
		// this button reaches onNegativeClick.
		alertBuilder.setNegativeButton("确定", new AlertNegativeListener(this));
		alertBuilder.setPositiveButton("取消", new AlertPositiveListener(this));
		dialog = alertBuilder.create();
	}
	
	public ConfirmDialog(Context context, String title, String message, String negetive, String positive) {
		this.context = context;
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.context);
		alertBuilder.setIcon(R.drawable.ic_launcher);
		alertBuilder.setTitle(title);
		alertBuilder.setMessage(message);
		alertBuilder.setNegativeButton(negetive, new SecondNegativeListener(this));
		alertBuilder.setPositiveButton(positive, new SecondPositiveListener(this));
		dialog = alertBuilder.create();
	}
	
	public ConfirmDialog(Context context, String title, String message, String negetive) {
		this.context = context;
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.context);
		alertBuilder.setIcon(R.drawable.ic_launcher);
		alertBuilder.setTitle(title);
		alertBuilder.setMessage(message);
		// With only a negative button, onPositiveClick is never reached for dialogs built this
		// way, though subclasses must still implement it.
		alertBuilder.setNegativeButton(negetive, new SingleNegativeListener(this));
		dialog = alertBuilder.create();
	}

	public void show() {
		if (null != dialog) {
			dialog.show();
		}
	}
	
	public void dismiss() {
		if (null != dialog) {
			dialog.dismiss();
		}
	}

	public abstract void onNegativeClick(DialogInterface dialog, int which);

	public abstract void onPositiveClick(DialogInterface dialog, int which);
}
