package com.garnozo.imagezoom;

/**
 * A listener for when a move animation generates an update.
 */
public interface MoveListener {

    /**
     * Fired when the move animation generates an update.
     *
     * @param deltaX The new x-coordinate.
     * @param deltaY The new y-coordinate.
     */
    public void onMove(float deltaX, float deltaY);

}
