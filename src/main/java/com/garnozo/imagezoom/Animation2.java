package com.garnozo.imagezoom;

/**
 * One step of an animation run by {@link GestureImageView}.
 */
public interface Animation2 {

    /**
     * Advances the animation by the given time.
     *
     * @param view      The view being animated.
     * @param elapsedMs Milliseconds since the last frame.
     * @return True while frames remain, false once the animation is finished.
     */
    public boolean advance(GestureImageView view, long elapsedMs);

}
