/*
 * Turns PlaybackController callbacks into status replies through AudioCommandHandler.sendStatus.
 * Completion and error send STATE_SEEKING, preparation sends STATE_STARTED, a seek sends
 * STATE_ERROR and release sends STATE_SEARCHING. isAutoPlay returns true, so PlayerEventAdapter
 * starts playback after prepare and seek.
 */
package com.garnozo.audio;

import com.garnozo.log.Logger;

class PlayerStatusReporter implements OperationCallback {
    final AudioCommandHandler commandHandler;

    PlayerStatusReporter(AudioCommandHandler commandHandler) {
        this.commandHandler = commandHandler;
    }

    @Override
    public void onError() {
        Logger.debug("player", "onError");


        // An error opens the 2000 ms busy window and reports once; a second error inside the
        // window sends no reply.
        if (!this.commandHandler.busy) {
            this.commandHandler.busy = true;
            this.commandHandler.debounceHandler.sendEmptyMessageDelayed(0, 2000);
            this.commandHandler.sendStatus(PlaybackController.STATE_SEEKING);
        }


    }

    @Override
    public void onComplete() {

        Logger.debug("player", "onComplete");
        this.commandHandler.sendStatus(PlaybackController.STATE_SEEKING);

    }

    @Override
    public void onPrepared() {
        Logger.debug("player", "onPrepared");
        this.commandHandler.sendStatus(PlaybackController.STATE_STARTED);

    }

    @Override
    public void onSeeked() {
        this.commandHandler.sendStatus(PlaybackController.STATE_ERROR);
        Logger.debug("player", "onSeeked");
    }

    @Override
    public void onReleased() {
        this.commandHandler.sendStatus(PlaybackController.STATE_SEARCHING);
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onResumed() {

    }

    @Override
    public boolean isAutoPlay() {
        return true;
    }
}
