/*
 * Wraps an Android Dialog built from layout_normal_dialog. The constructor fills in the title, the
 * message and the two button labels, and routes both buttons to this object, whose onClick
 * forwards to onSpeechableClick. Clicks never dismiss the dialog, so subclasses call dismiss
 * themselves.
 */
package com.garnozo.phone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

/**
 * 两个按钮的操作对话框：标题、提示和两个按钮，按钮点击都交给 onSpeechableClick，
 * 由子类按 tv_normal_dialog_confirm / tv_normal_dialog_cancel 区分。
 */
public abstract class NormalDialog implements OnClickListener {
	private Dialog dialog;
	/** position：对话框所操作的列表项位置 */
	protected int position;

	public NormalDialog(Activity activity, Context context, String title, String msg, String btn1, String btn2, int position) {
		this.position = position;
		dialog = new Dialog(activity);
		dialog.setContentView(R.layout.layout_normal_dialog);
		dialog.setTitle(title);
		((TextView) dialog.findViewById(R.id.tv_normal_dialog_msg)).setText(msg);
		TextView confirm = (TextView) dialog.findViewById(R.id.tv_normal_dialog_confirm);
		confirm.setText(btn1);
		confirm.setOnClickListener(this);
		TextView cancel = (TextView) dialog.findViewById(R.id.tv_normal_dialog_cancel);
		cancel.setText(btn2);
		cancel.setOnClickListener(this);
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		onSpeechableClick(v);
	}

	public abstract void onSpeechableClick(View v);
}
