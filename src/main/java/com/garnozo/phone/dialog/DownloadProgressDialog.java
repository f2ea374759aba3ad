/*
 * Translucent, title-less dialog that shows a name, a progress bar and a text counter from its
 * layout. Views are looked up only in onCreate, which the platform runs on first show. Until then,
 * setName and setProgress silently do nothing, while the touch-outside flag is stored and applied
 * again once the layout exists.
 */
package com.garnozo.phone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnozo.phone.R;

public class DownloadProgressDialog extends Dialog {
	private TextView nameView, progressText;
	private ProgressBar progressBar;
	private boolean indeterminate;
	private boolean canceledOnTouch; 

	public DownloadProgressDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_notification_layout);
		nameView = (TextView) findViewById(R.id.dw_name);
		progressText = (TextView) findViewById(R.id.tv_progress);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		setIndeterminate(indeterminate);
		// Reapplies the flag remembered by the override below, so a value set before creation is
		// kept.
		setCanceledOnTouchOutside(canceledOnTouch);
	}

	public void setIndeterminate(boolean value) {
		indeterminate = value;
	}

	public void setName(String name) {
		if (null != nameView) {
			nameView.setText(name);
		}
	}

	public void setProgress(int value) {
		if (null != progressBar) {
			progressBar.setProgress(value);
		}
		if (null != progressText) {
			// Writes the value over a fixed 100, e.g. setProgress(42) shows "42/100".
			progressText.setText(new StringBuilder().append(value).append("/100").toString());
		}
	}

	/**
	 * Overridden to remember the flag as well as apply it, so that onCreate can set it again.
	 */
	@Override
	public void setCanceledOnTouchOutside(boolean cancel) {
		canceledOnTouch = cancel;
		super.setCanceledOnTouchOutside(cancel);
	}
}
