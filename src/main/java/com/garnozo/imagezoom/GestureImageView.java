/*
 * Keeps three numbers, the centre x, y and scale, and rebuilds the image matrix from them in
 * applyMatrix after every change. Dragging and pinching update them directly from touch events. A
 * double tap, or the end of a gesture, hands off to ZoomAnimation or MoveAnimation, which the
 * frame Runnable advances each animation frame while its listeners write back into x, y and scale.
 * fitScale is recomputed when the drawable or view size changes; it is the pinch floor and the
 * base for MAX_ZOOM.
 */
package com.garnozo.imagezoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An {@link ImageView} that shows its image fitted to the view, and lets the user move it with one
 * finger, pinch it with two, and double-tap to zoom in or back out. A single tap is a click.
 * The image position (x, y) is the image centre in view coordinates.
 */
public class GestureImageView extends ImageView {

    /** Largest zoom, as a multiple of the fitted scale. */
    private static final float MAX_ZOOM = 4f;

    /**
     * scale maps drawable pixels to view pixels; with scale 0.5 a 2160-pixel-wide image is drawn
     * 1080 pixels wide.
     */
    private float x, y;
    private float scale = 1f;
    /**
     * The scale at which the whole image fits; pinching never goes below it or above MAX_ZOOM
     * times it.
     */
    private float fitScale = 1f;

    private float lastX, lastY;
    /**
     * Snapshot taken when the second finger lands; pinch scale and position are computed from it
     * rather than added up move by move.
     */
    private float startDistance, startScale, startX, startY;
    private final PointF midpoint = new PointF();
    private boolean pinching;

    private final MoveAnimation moveAnimation = new MoveAnimation();
    private final ZoomAnimation zoomAnimation = new ZoomAnimation();
    /**
     * The animation the frame Runnable is advancing; setting it to null ends the frame chain.
     */
    private Animation2 animation;
    private long lastFrame;

    private final GestureDetector gestureDetector;

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        moveAnimation.setListener(new MoveListener() {
            @Override
            public void onMove(float deltaX, float deltaY) {
                // The move animation hands over the new centre itself, which replaces x and y
                // outright.
                x = deltaX;
                y = deltaY;
                applyMatrix();
            }
        });
        zoomAnimation.setListener(new ZoomListener() {
            @Override
            public void onUpdate(float newScale, float newX, float newY) {
                scale = newScale;
                x = newX;
                y = newY;
                applyMatrix();
            }

            @Override
            public void onFinished() {
                // A finished zoom may leave gaps at the edges, so the image is slid back inside.
                keepInside();
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Zoomed in: back to the fitted size; fitted: twice the size about the tap.
                zoomAnimation.reset();
                // The 1.01 margin keeps float rounding from counting a fitted image as zoomed; at
                // scale 1.5 with fitScale 0.5 the value passed is 0.5/1.5, about 0.33.
                zoomAnimation.setTargetScale(scale > fitScale * 1.01f ? fitScale / scale : 2f);
                zoomAnimation.setPivotX(e.getX());
                zoomAnimation.setPivotY(e.getY());
                startAnimation(zoomAnimation);
                return true;
            }
        });
    }

    public float getImageX() {
        return x;
    }

    public float getImageY() {
        return y;
    }

    public float getScale() {
        return scale;
    }

    public float getCenterX() {
        return getWidth() / 2f;
    }

    public float getCenterY() {
        return getHeight() / 2f;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Centres the image and scales it to fit the view. */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // Nothing is fitted until both the drawable and the laid-out view have positive sizes;
        // whichever of the two calls comes later does the fitting.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // A 1080x720 view with a 2160x1080 image gives min(0.5, 0.667) = 0.5, so here the width
        // limits the scale.
        fitScale = Math.min((float) getWidth() / drawable.getIntrinsicWidth(),
                (float) getHeight() / drawable.getIntrinsicHeight());
        scale = fitScale;
        x = getCenterX();
        y = getCenterY();
        applyMatrix();
    }

    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Shifting by half the scaled size puts the image centre at (x, y): x = 540 with a scaled
        // width of 1080 gives an offset of 0.
        matrix.postTranslate(x - drawable.getIntrinsicWidth() * scale / 2f,
                y - drawable.getIntrinsicHeight() * scale / 2f);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // A new touch stops any running animation; the pending frame sees null and does not
            // post again.
            animation = null;
            lastX = event.getX();
            lastY = event.getY();
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            // Only the second finger starts a pinch; a third finger leaves the snapshot unchanged.
            if (event.getPointerCount() == 2) {
                pinching = true;
                startDistance = PointMath.distance(event);
                startScale = scale;
                startX = x;
                startY = y;
                PointMath.midpoint(event, midpoint);
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (pinching && event.getPointerCount() >= 2) {
                if (startDistance > 0) {
                    // Fingers spreading from 200 to 300 pixels at startScale 0.5 give 0.75, then
                    // clamped to the fitScale range; with the midpoint at x 300, startX 540 and
                    // the scale growing 1.5 times, x becomes 300 + 240 × 1.5 = 660.
                    float newScale = startScale * PointMath.distance(event) / startDistance;
                    newScale = Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, newScale));
                    // The point between the fingers stays under the fingers.
                    x = midpoint.x + (startX - midpoint.x) * newScale / startScale;
                    y = midpoint.y + (startY - midpoint.y) * newScale / startScale;
                    scale = newScale;
                    applyMatrix();
                }
            } else if (!pinching) {
                x += event.getX() - lastX;
                y += event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                applyMatrix();
            }
            break;
        case MotionEvent.ACTION_POINTER_UP:
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            pinching = false;
            // While a double-tap zoom runs, keepInside waits for the zoom's onFinished instead of
            // starting a move that would replace the zoom.
            if (animation != zoomAnimation) {
                keepInside();
            }
            break;
        default:
            break;
        }
        // The detector sees each event after the cases above, so a double tap's zoom starts after
        // ACTION_DOWN has already cleared the animation.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Moves the image back so it covers the view, or is centred where it is smaller. */
    private void keepInside() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        float targetX = clamp(x, drawable.getIntrinsicWidth() * scale, getWidth());
        float targetY = clamp(y, drawable.getIntrinsicHeight() * scale, getHeight());
        if (targetX != x || targetY != y) {
            moveAnimation.reset();
            moveAnimation.setTargetX(targetX);
            moveAnimation.setTargetY(targetY);
            startAnimation(moveAnimation);
        }
    }

    /**
     * A larger image keeps its edges at or beyond the view edges: a 1080 view and a 2160-wide
     * image give half 1080, so centres from 0 to 1080 are allowed and 1200 becomes 1080.
     */
    private static float clamp(float centre, float imageSize, float viewSize) {
        if (imageSize <= viewSize) {
            return viewSize / 2f;
        }
        float half = imageSize / 2f;
        return Math.max(viewSize - half, Math.min(half, centre));
    }

    private void startAnimation(Animation2 next) {
        animation = next;
        lastFrame = SystemClock.uptimeMillis();
        postOnAnimation(frame);
    }

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (animation == null) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            Animation2 running = animation;
            if (running.advance(GestureImageView.this, now - lastFrame)) {
                lastFrame = now;
                postOnAnimation(this);
            } else if (animation == running) {
                animation = null;
            }
        }
    };
}
