package com.garnozo.imagezoom;

/**
 * An animation for smoothly translating an {@link ImageView} to a target point.
 */
public class MoveAnimation implements Animation2 {

    /** Duration of the animation in milliseconds. */
    private long duration;

    /** Elapsed time in milliseconds since the animation was started. */
    private long elapsedTime;

    /** The target x-coordinate of the animation. */
    private float targetX;

    /** The target y-coordinate of the animation. */
    private float targetY;

    /** The start x-coordinate of the animation. */
    private float startX;

    /** The start y-coordinate of the animation. */
    private float startY;

    /**
     * True if this is the first animation frame, this is necessary for the
     * first animation frame that needs context about the {@link ImageView} that
     * this animation will be applied to.
     */
    private boolean first = true;

    /**
     * May be null; frames still advance and finish, but nothing is moved.
     */
    private MoveListener listener;

    /**
     * Creates a new move animation with a default duration of 100 ms.
     */
    public MoveAnimation() {
        // Default animation length
        duration = 100;
        elapsedTime = 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean advance(final GestureImageView view, final long elapsed) {
    	// Returns true while frames remain, and false on the frame that snaps to the target.
    	boolean advancing = false;
        elapsedTime += elapsed;

        // The start point is taken on the first frame, not when targets are set, so the move
        // begins wherever the image is when the animation runs.
        if (first) {
            first = false;
            startX = view.getImageX();
            startY = view.getImageY();
        }

        // With a duration of zero or less, this test fails at once and the image jumps straight to
        // the target, with no division by zero.
        if (elapsedTime < duration) {
            // Linear interpolation. For example, with duration 100, elapsed 25, start 0 and target
            // 200, the position is 50.
            final float alpha = (float) elapsedTime / duration;
            final float deltaX = (targetX - startX) * alpha + startX;
            final float deltaY = (targetY - startY) * alpha + startY;
            if (listener != null) {
                listener.onMove(deltaX, deltaY);
            }
            advancing = true;
        } else {
            // The last frame reports the exact target, so rounding never leaves the image short of
            // it, even when one large step overshoots the duration.
            if (listener != null) {
                listener.onMove(targetX, targetY);
            }
        }
        return advancing;
    }

    /**
     * Call before reuse; otherwise elapsedTime is already past the duration and the old start
     * point is kept.
     */
    public void reset() {
        first = true;
        elapsedTime = 0;
    }

    public float getTargetX() {
        return targetX;
    }

    public void setTargetX(final float targetX) {
        this.targetX = targetX;
    }

    public void setTargetY(final float targetY) {
        this.targetY = targetY;
    }

    public float getTargetY() {
        return targetY;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(final long duration) {
        this.duration = duration;
    }

    public void setListener(final MoveListener listener) {
        this.listener = listener;
    }

}
