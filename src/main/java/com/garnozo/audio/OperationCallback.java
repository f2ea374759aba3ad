package com.garnozo.audio;

/**
 * Status callbacks from PlaybackController to its owner; isAutoPlay decides whether a prepared or
 * seeked player is started or reported as paused.
 */
public interface OperationCallback {
    void onError();

    void onComplete();

    void onPrepared();

    void onSeeked();

    void onReleased();

    void onPaused();

    void onResumed();

    boolean isAutoPlay();
}
