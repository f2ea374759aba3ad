package com.garnozo.imagezoom;

import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;

/**
 * Tracks the first and second touch points together with the distance and
 * angle between them.
 * <p>
 * A note about angle relative to a second point. Angle is calculated as if the
 * first point represents the virtual origin.
 */
public class TwoFingerTracker {
    /** The angle between the two points. */
    public float angle;
    /** The distance between the two points. */
    public float distance;

    /** The location of first point */
    public final PointF firstPoint = new PointF();
    /** The location of second point */
    public final PointF secondPoint = new PointF();

    /**
     * Updates the secondPoint based on the distance and angle.
     */
    public void updateSecondPoint() {
        // Polar to Cartesian around firstPoint; angle and distance must be set first. For example,
        // angle 0, distance 10 and first point (5,5) give (15,5).
        secondPoint.x = FloatMath.cos(angle) * distance + firstPoint.x;
        secondPoint.y = FloatMath.sin(angle) * distance + firstPoint.y;
    }

    /**
     * The coordinates are copied, so later changes to pt do not move the tracker.
     */
    public void setFirstPoint(final PointF pt) {
        firstPoint.x = pt.x;
        firstPoint.y = pt.y;
    }

    public void setSecondPoint(final PointF pt) {
        secondPoint.x = pt.x;
        secondPoint.y = pt.y;
    }

    /**
     * Extract the two point from a motion event.
     * @param event A motion event with 2 pointers.
     */
    public void setPoints(final MotionEvent event) {
        // Reads only pointers 0 and 1; distance and angle stay stale until updateDistance and
        // updateAngle are called.
        firstPoint.x = event.getX(0);
        firstPoint.y = event.getY(0);
        secondPoint.x = event.getX(1);
        secondPoint.y = event.getY(1);
    }

    /**
     * Updates the distance based on the current points.
     *
     * @return The updated distance.
     */
    public float updateDistance() {
        // Only recomputed on request; changing the points alone leaves distance unchanged.
        distance = PointMath.distance(firstPoint, secondPoint);
        return distance;
    }

    /**
     * Updates the angle based on the current points.
     *
     * @return The updated angle in radians.
     */
    public float updateAngle() {
        angle = PointMath.angle(firstPoint, secondPoint);
        return angle;
    }
}
