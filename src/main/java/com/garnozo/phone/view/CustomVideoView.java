/*
 * A VideoView whose measuring ignores the video's aspect ratio and sizes itself from the parent's
 * layout constraints.
 */
package com.garnozo.phone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public CustomVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private int videoWidth, videoHeight;

    @Override
    protected void onMeasure(int i, int i2) {
        // videoWidth and videoHeight are never assigned, so they stay 0. getDefaultSize then
        // returns the spec's size under AT_MOST or EXACTLY, and 0 only under UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(videoWidth, i), getDefaultSize(videoHeight, i2));
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();
    }
}
