package com.garnozo.imagezoom;

/**
 * Used by animations to perform updates on scale, x position and y position of a view. These
 * animations are given a listener implementing this interface.
 */
public interface ZoomListener {

    /**
     * Updates the scale, x-coordinate, and y-coordinate.
     *
     * @param scale     The new scale.
     * @param x         The new x-coordinate.
     * @param y         The new y-coordinate.
     */
    public void onUpdate(float scale, float x, float y);

    /**
     * Called when the instance of {@link ZoomAnimation} has completed the zoom animation.
     */
    public void onFinished();
}
