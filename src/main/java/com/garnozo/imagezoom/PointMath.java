package com.garnozo.imagezoom;

import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;

/**
 * Static helpers for two-finger gestures. The MotionEvent variants read only pointers 0 and 1, so
 * the event must carry at least two pointers.
 */
public class PointMath {
    /**
     * The distance between two points.
     * 
     * @param event
     *            A motion event with 2 pointers.
     * @return The distance between two points in the event.
     */
    public static float distance(final MotionEvent event) {
        // Euclidean distance between pointers 0 and 1; the result is never negative.
        final float x = event.getX(0) - event.getX(1);
        final float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    /**
     * The distance between two points.
     * 
     * @param pt_1
     *            First point.
     * @param pt_2
     *            Second point.
     * @return The distance between two points.
     */
    public static float distance(final PointF pt_1, final PointF pt_2) {
        // For example, (0,0) and (3,4) give sqrt(9 + 16) = 5, and identical points give 0.
        final float x = pt_1.x - pt_2.x;
        final float y = pt_1.y - pt_2.y;
        return FloatMath.sqrt(x * x + y * y);
    }

    /**
     * The distance between two points. Floating point coordinates.
     * 
     * @param x_1
     *            X-coordinate of first point.
     * @param y_1
     *            Y-coordinate of first point.
     * @param x_2
     *            X-coordinate of second point.
     * @param y_2
     *            Y-coordinate of second point.
     * @return The distance between two points.
     */
    public static float distance(final float x_1, final float y_1,
            final float x_2, final float y_2) {
        final float x = x_1 - x_2;
        final float y = y_1 - y_2;
        return FloatMath.sqrt(x * x + y * y);
    }

    /**
     * Gets the midpoint of two points.
     * 
     * @param event
     *            The motion event.
     * @param dest
     *            The point in which to store the result.
     */
    public static void midpoint(final MotionEvent event, final PointF dest) {
        final float x_1 = event.getX(0);
        final float y_1 = event.getY(0);
        final float x_2 = event.getX(1);
        final float y_2 = event.getY(1);
        // The result is written into dest and no new PointF is made. For example, (0,0) and (4,2)
        // store (2,1).
        midpoint(x_1, y_1, x_2, y_2, dest);
    }

    /**
     * Gets the midpoint of two points.
     * 
     * @param x1
     *            First x-coordinate.
     * @param y1
     *            First y-coordinate.
     * @param x2
     *            Second x-coordinate.
     * @param y2
     *            Second y-coordinate.
     * @param dest
     *            The point in which to store the result.
     */
    public static void midpoint(final float x1, final float y1,
            final float x2, final float y2, final PointF dest) {
        dest.x = (x1 + x2) / 2;
        dest.y = (y1 + y2) / 2;
    }

    /**
     * Rotates a point about a pivot by an angle.
     * 
     * @param point
     *            The point to rotate.
     * @param pivot
     *            The pivot point about which to rotate.
     * @param angle
     *            The angle in radians by which to rotate.
     */
    public void rotate(final PointF point, final PointF pivot,
            final float angle) {
        // The old coordinates are copied first because point.x is overwritten before point.y is
        // computed, and point.y still needs the old x.
        final float x = point.x;
        final float y = point.y;
        final float pivot_x = pivot.x;
        final float pivot_y = pivot.y;

        // This is the standard 2D rotation about the pivot. For example, (1,0) about (0,0) by pi/2
        // gives (0,1). With y pointing down on screen, a positive angle turns clockwise.
        point.x = (+(FloatMath.cos(angle) * (x - pivot_x)) - (FloatMath
                .sin(angle) * (y - pivot_y))) + pivot_x;
        point.y = (+(FloatMath.sin(angle) * (x - pivot_x)) + (FloatMath
                .cos(angle) * (y - pivot_y))) + pivot_y;
    }

    /**
     * Returns the angle of the slope from pt1 to pt2.
     * 
     * @param pt_1
     *            First point.
     * @param pt_2
     *            Second point.
     * @return The angle in radians.
     */
    public static float angle(final PointF pt_1, final PointF pt_2) {
        return angle(pt_1.x, pt_1.y, pt_2.x, pt_2.y);
    }

    /**
     * Returns the angle of the slope from pt1 to pt2. (x) as horizontal position
     * (y) as vertical position. Floating point coordinates.
     * 
     * @param x_1
     *            X-coordinate of first point.
     * @param y_1
     *            Y-coordinate of first point.
     * @param x_2
     *            X-coordinate of second point.
     * @param y_2
     *            Y-coordinate of second point.
     * @return The angle in radians.
     */
    public static float angle(final float x_1, final float y_1,
            final float x_2, final float y_2) {
        // atan2 takes dy before dx and returns a value in (-pi, pi]. For example, (0,0) to (0,1)
        // gives pi/2; identical points give 0.
        return (float) Math.atan2(y_2 - y_1, x_2 - x_1);
    }
}
