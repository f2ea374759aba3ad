package com.garnozo.imagezoom;

import android.graphics.PointF;

/**
 * An animation for smoothly zooming an {@link ImageView} to a target size.
 */
public class ZoomAnimation implements Animation2 {

    /** Duration of the animation in milliseconds. */
	private long duration;

    /** Elapsed time in milliseconds since the animation was started. */
	private long elapsedTime;

    /** The start scale of the animation. */
	private float startScale;

    /** The target scale to reach by the end of the animation */
	private float targetScale;

    /** The (potentially translated) target coordinates of the x-point about which to pivot. */
	private float pivotX;

    /** The (potentially translated) target coordinates of the y-point about which to pivot. */
	private float pivotY;

    /** The total translation along the x-axis. */
	private float deltaX;

    /** The total translation along the y-axis. */
	private float deltaY;

    /** The total change in scale. */
	private float deltaScale;

    /** The start x-coordinate of the animation. */
	private float startX;

    /**
     * The start y-coordinate of the animation.
     */
    private float startY;

    /** True if this is the first animation frame. */
	private boolean first = true;

	private ZoomListener listener;

    /**
     * Creates a zoom animation with a default duration of 200 ms.
     */
    public ZoomAnimation() {
        duration = 200;
        elapsedTime = 0;
    }

    /**
     * {@inheritDoc}
     */
	@Override
	public boolean advance(final GestureImageView view, final long elapsedMs) {
		boolean advancing = false;
		// Start values and deltas are fixed once, on the first frame, from the view's state at
		// that moment; reset() re-arms this.
		if (first) {
		    first = false;
		    startX = view.getImageX();
		    startY = view.getImageY();
		    startScale = view.getScale();
		    // targetScale is a multiplier of the current scale, so the change is startScale *
		    // (targetScale - 1). For example, start 2 and target 1.5 give a change of 1, ending at
		    // 3.
		    deltaScale = (targetScale * startScale - startScale);
            // When zooming in, the image origin is pushed away from the pivot by targetScale so
            // the pivot stays in place. For example, pivot (100,100), start (120,100) and target 2
            // give (140,100), so deltaX is 20.
            if (deltaScale > 0) {
                final TwoFingerTracker tracker = new TwoFingerTracker();
                tracker.setFirstPoint(new PointF(pivotX, pivotY));
                tracker.setSecondPoint(new PointF(startX, startY));
                tracker.updateAngle();
                tracker.distance = tracker.updateDistance() * targetScale;
                tracker.updateSecondPoint();
                deltaX = tracker.secondPoint.x - startX;
                deltaY = tracker.secondPoint.y - startY;
            } else {
    		    // When zooming out, or with no change, the image drifts toward the view centre
    		    // instead of keeping the pivot fixed.
    		    deltaX = view.getCenterX() - startX;
    		    deltaY = view.getCenterY() - startY;
            }
		}

		// With a duration of zero, alpha is not finite, the alpha < 1 test fails, and the first
		// frame finishes.
		elapsedTime += elapsedMs;
		final float alpha = ((float) elapsedTime / duration);

		if (alpha < 1) {
		    advancing = true;
			// A frame with no elapsed time sends no update.
			if (alpha > 0) {
				final float scale = (startScale + deltaScale * alpha);
				final float x = startX + deltaX * alpha;
				final float y = startY + deltaY * alpha;
				if (listener != null) {
				    listener.onUpdate(scale, x, y);
				}
			}
		} else {
		    // The last frame applies the exact end values and calls onFinished once, and only if a
		    // listener is set.
		    final float scale = (startScale + deltaScale);
            final float x = startX + deltaX;
            final float y = startY + deltaY;
            if (listener != null) {
                listener.onUpdate(scale, x, y);
                listener.onFinished();
            }
		}

		return advancing;
	}

    /**
     * Target scale, pivot and listener are kept; only the timing and the first-frame capture
     * restart.
     */
    public void reset() {
        first = true;
        elapsedTime = 0;
    }

    public float getTargetScale() {
        return targetScale;
    }

    public void setTargetScale(final float targetScale) {
        this.targetScale = targetScale;
    }

    public void setPivotX(final float focusX) {
        this.pivotX = focusX;
    }

    public float getPivotX() {
        return pivotX;
    }

    public void setPivotY(final float focusY) {
        this.pivotY = focusY;
    }

    public float getPivotY() {
        return pivotY;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(final long duration) {
        this.duration = duration;
    }

    public ZoomListener getListener() {
        return listener;
    }

    public void setListener(final ZoomListener listener) {
        this.listener = listener;
    }
}
