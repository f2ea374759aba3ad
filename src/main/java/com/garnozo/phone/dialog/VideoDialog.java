/*
 * Translucent dialog without a title bar that shows layout_video_dialog and, once created, cannot
 * be dismissed by touching outside it.
 */
package com.garnozo.phone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.garnozo.phone.R;

//Dialog view
public class VideoDialog extends Dialog {
	private Context context;

	public VideoDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_video_dialog);
		this.setCanceledOnTouchOutside(false);
	}
}
