/*
 * A full-width bottom popup shows one help image and has no click entries. It inflates the public
 * help layout, then sets size, focus, a transparent background and the introduce animation.
 * Touches go to PublicHelpTouchListener, which dismisses on a release above the included panel.
 * setImage and setAnimation change the picture and the transition after construction.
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
 *共用帮助弹出图文框
 * */
public class PublicHelpPopup extends PopupWindow {

	/**
	 * Package-private; the touch listener looks up the panel in it.
	 */
	View contentView;
	private ImageView imageView;

	public PublicHelpPopup(final Activity context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.help_popup_window_public, null);

		imageView = (ImageView) contentView
				.findViewById(R.id.iv_help_intruduce_content);
		
		this.setContentView(contentView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom_introduce);
		this.setBackgroundDrawable(new ColorDrawable(0));
		contentView.setOnTouchListener(new PublicHelpTouchListener(this));
	}

	public void setImage(int resId) {
		if (imageView != null) {
			imageView.setImageResource(resId);
		}
	}
	
	/**
	 * If the popup is already showing, the new style applies on the next show or update.
	 */
	public void setAnimation(int resId){
		this.setAnimationStyle(resId);
	}
}
