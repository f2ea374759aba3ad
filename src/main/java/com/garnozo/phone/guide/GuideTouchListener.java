/*
 * Touch listener for the guide view that dismisses it when a tap lands in a hotspot chosen by the
 * owner's preference name. It reads screenWidth, screenHeight, prefName and guideView from the
 * GuideOverlay fields that show() fills. On a hit it removes the view, clears guideView and
 * persists the dismissal through saveShown(true).
 */
package com.garnozo.phone.guide;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class GuideTouchListener implements View.OnTouchListener {

    private final FrameLayout layout;
    final GuideOverlay owner;
    float downX;
    float downY;
    float upX;
    float upY;

    GuideTouchListener(GuideOverlay owner, FrameLayout layout) {
        this.owner = owner;
        this.downX = 0.0F;
        this.downY = 0.0F;
        this.upX = 0.0F;
        this.upY = 0.0F;
        this.layout = layout;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            this.downX = event.getX();
            this.downY = event.getY();
            break;
        case MotionEvent.ACTION_UP:
            this.upX = event.getX();
            this.upY = event.getY();
            // The hit test uses the ACTION_DOWN coordinates, not the release point; those are
            // relative to the touched view while the bounds come from display metrics. Names other
            // than "1", "2" and "3" never dismiss.
            if ("2".equals(this.owner.prefName)) {
                if (this.downX > 0.0F && this.downX < this.owner.screenWidth * 0.45 && this.downY > this.owner.screenHeight * 0.38 && this.downY < this.owner.screenHeight * 0.55) {
                    layout.removeView(this.owner.guideView);
                    this.owner.guideView = null;
                    owner.saveShown(true);
                }
            } else if ("1".equals(this.owner.prefName)) {
                // Name "1" is the top-right band: on a 1080x1920 screen the press must have x
                // between 777.6 and 1080 and y between 0 and 211.2.
                if (this.downX > this.owner.screenWidth * 0.72 && this.downX < this.owner.screenWidth && this.downY > 0.0F && this.downY < this.owner.screenHeight * 0.11) {
                    layout.removeView(this.owner.guideView);
                    this.owner.guideView = null;
                    owner.saveShown(true);
                }
            } else if ("3".equals(this.owner.prefName)) {
                if (this.downX > this.owner.screenWidth * 0.72 && this.downX < this.owner.screenWidth && this.downY > this.owner.screenHeight * 0.70 && this.downY < this.owner.screenHeight) {
                    layout.removeView(this.owner.guideView);
                    this.owner.guideView = null;
                    owner.saveShown(true);
                }
            }
            Log.e("aaa", "x_down:" + this.downX + " y_down:" + this.downY + " x_up:" + this.upX + " y_up:" + this.upY + " width/3.0f:" + (this.owner.screenWidth / 3.0f) + " width:" + this.owner.screenWidth);
            break;
        default:
        }
        // Returning true consumes every event, so touches on the overlay do not reach the views
        // beneath it.
        return true;
    }
}
