/*
 * A full-width bottom popup shows a help image and three entries whose clicks go to the caller's
 * listener. The constructor inflates the layout, binds that listener to the three containers, and
 * sets size, focus, animation and a transparent background. It also installs
 * HelpPopupTouchListener, so lifting a finger above the included panel dismisses the popup.
 * setImage swaps the picture after construction.
 */
package com.garnozo.phone.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.garnozo.phone.R;

/**
 * 帮助介绍弹出窗口
 * 
 * */
public class HelpPopup extends PopupWindow {

	/**
	 * Package-private; HelpPopupTouchListener reads the panel position from it.
	 */
	View contentView;
	private View recordContainer;
	private View videoContainer;
	private View settingContainer;
	private ImageView imageView;

	public HelpPopup(final Activity context, View.OnClickListener clickListener) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.help_popup_window, null);

		imageView = (ImageView) contentView
				.findViewById(R.id.iv_help_intruduce_content);
		
		recordContainer = contentView
				.findViewById(R.id.container_record_mechine);
		videoContainer = contentView.findViewById(R.id.container_video_photo);
		settingContainer = contentView.findViewById(R.id.container_setting);
		recordContainer.setOnClickListener(clickListener);
		videoContainer.setOnClickListener(clickListener);
		settingContainer.setOnClickListener(clickListener);

		this.setContentView(contentView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom_introduce);
		// Color 0 is fully transparent, so only the inflated layout is visible.
		this.setBackgroundDrawable(new ColorDrawable(0));
		contentView.setOnTouchListener(new HelpPopupTouchListener(this));
	}

	/**
	 * Does nothing when the layout has no image view with that id.
	 */
	public void setImage(int resId) {
		if (imageView != null) {
			imageView.setImageResource(resId);
		}
	}
}
