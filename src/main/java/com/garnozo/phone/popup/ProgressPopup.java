/*
 * A base popup adjusts a level from 0 to 100, and each subclass decides what applyProgress does
 * with a value. The constructor inflates the layout and sets the seek bar to the starting value.
 * It picks volume or brightness icons by type, wires the three containers to the caller's
 * listener, then sizes and styles the popup. Dragging the bar, tapping the min or max icon, and a
 * handler message all end in applyProgress. The seek bar listener keeps the progress field current
 * so the handler can replay it, and lifting a finger above the panel dismisses the popup.
 */
package com.garnozo.phone.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.garnozo.phone.R;

/**
 * 设备操作相关popupwindow
 **/
public abstract class ProgressPopup extends PopupWindow {

	private static final long MAX_PROGRESS = 100;
	private static final int MIN_PROGRESS = 0;
	View contentView;
	private View recordContainer;
	private View videoContainer;
	private View settingContainer;
	private ImageView minImage;
	private ImageView maxImage;
	private View minButton;
	private View maxButton;
	/**
	 * Package-private so the min and max listeners can move it.
	 */
	SeekBar seekBar;
	@SuppressLint("HandlerLeak")
	Handler handler = new ProgressHandler(this);
	/**
	 * Written only by the seek bar listener, not from the constructor argument, so it stays 0
	 * until the bar reports a change.
	 */
	int progress;

	public ProgressPopup(Activity activity, View.OnClickListener clickListener,
			int type, int progress) {
		super(activity);
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.my_popup_window, null);

		minImage = (ImageView) contentView.findViewById(R.id.min_img);
		maxImage = (ImageView) contentView.findViewById(R.id.max_img);

		minButton = contentView.findViewById(R.id.min);
		maxButton = contentView.findViewById(R.id.max);

		seekBar = (SeekBar) contentView.findViewById(R.id.mySeekBar);
		android.util.Log.d("test", "当前:" + progress);
		// Set before the listener is attached, so the starting value is shown without calling
		// applyProgress.
		seekBar.setProgress(progress);
		seekBar.setOnSeekBarChangeListener(new ProgressSeekBarListener(this));
		updateIcons(type);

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
		this.setAnimationStyle(R.style.AnimBottom);
		this.setBackgroundDrawable(new ColorDrawable(0));
		contentView.setOnTouchListener(new ProgressTouchListener(this));
	}

	// type 为 1 时显示音量图标，否则显示亮度图标
	private void updateIcons(int type) {
		if (type == 1) {
			minImage.setBackgroundResource(R.drawable.iv_voice_min);
			maxImage.setBackgroundResource(R.drawable.iv_voice_max);
		} else {
			minImage.setBackgroundResource(R.drawable.iv_brightness_min);
			maxImage.setBackgroundResource(R.drawable.iv_brightness_max);
		}
		// The click listeners go on the min and max images, not on the minButton and maxButton
		// views.
		minImage.setOnClickListener(new MinClickListener(this));
		maxImage.setOnClickListener(new MaxClickListener(this));
	}

	/**
	 * Receives each new level: 0 or 100 from the icons, and the bar's value from drags or handler
	 * replays.
	 */
	public abstract void applyProgress(int progress);
}
