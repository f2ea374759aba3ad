/*
 * Carries player events from MediaPlayerController to the OperationCallback of a
 * PlaybackController. An event tagged with a url and playCount is acted on only if both match the
 * controller's current load, so events from an earlier load are dropped. Focus and release events
 * are forwarded without any check. After preparation it seeks to a pending position or starts, and
 * after a seek it starts, unless isAutoPlay returns false, in which case onPaused is reported
 * instead.
 */
package com.garnozo.audio;

import com.garnozo.log.Logger;

class PlayerEventAdapter implements PlaybackController.PlayerEventListener {
    final PlaybackController controller;

    PlayerEventAdapter(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(String fileTocken, int playCount) {
        Logger.debug("player", "" + "onError:url = " + fileTocken + ",play_count" + playCount);
        Logger.debug("player", "" + "onError :Url = " + this.controller.url + ",Play_count" + this.controller.playCount);
        // On a matching error the player is released before the callback runs.
        if (this.controller.url.equals(fileTocken) && this.controller.playCount == playCount) {
            this.controller.release();
            if (this.controller.statusListener != null) {
                this.controller.statusListener.onError();
            }
        }
    }

    @Override
    public void onComplete(String fileTocken, int playCount) {
        Logger.debug("player", "" + "onComplete:url = " + fileTocken + ",play_count" + playCount);
        Logger.debug("player", "" + "onComplete :Url = " + this.controller.url + ",Play_count" + this.controller.playCount);
        // For example, after load(u, 2), a completion tagged (u, 2) releases the player, reports
        // onComplete and sets seekTarget to -1, while one tagged (u, 1) is ignored.
        if (this.controller.url.equals(fileTocken) && this.controller.playCount == playCount) {
            this.controller.release();
            if (this.controller.statusListener != null) {
                this.controller.statusListener.onComplete();
            }
            this.controller.seekTarget = -1;
        }
    }

    @Override
    public void onPrepared(String fileTocken, int playCount) {
        Logger.debug("player", "" + "onPrepared :url = " + fileTocken + ",play_count" + playCount);
        Logger.debug("player", "" + "onPrepared :Url = " + this.controller.url + ",Play_count" + this.controller.playCount);
        if (this.controller.url.equals(fileTocken) && this.controller.playCount == playCount) {
            if (this.controller.statusListener != null) {
                this.controller.statusListener.onPrepared();
            }
            Logger.debug("player", "SeekTo:" + this.controller.seekTarget);
            // A positive seekTarget puts off starting until onSeeked fires after the seek; 0 or -1
            // starts without seeking.
            if (this.controller.seekTarget > 0) {
                this.controller.seekTo(this.controller.seekTarget);
            } else if (this.controller.player != null) {
                if (this.controller.statusListener != null && !this.controller.statusListener.isAutoPlay()) {
                    this.controller.statusListener.onPaused();
                } else {
                    this.controller.player.start();
                }
            }
        }
    }

    @Override
    public void onSeeked(String fileTocken, int playCount) {
        Logger.debug("player", "" + "onSeeked :url = " + fileTocken + ",play_count" + playCount);
        Logger.debug("player", "" + "onSeeked :Url = " + this.controller.url + ",Play_count" + this.controller.playCount);

        // Starting after every matching seek also resumes a paused track when a seek is made.
        if (this.controller.url.equals(fileTocken) && this.controller.playCount == playCount) {
            if (this.controller.statusListener != null) {
                this.controller.statusListener.onSeeked();
            }
            if (this.controller.player != null) {
                if (this.controller.statusListener != null && !this.controller.statusListener.isAutoPlay()) {
                    this.controller.statusListener.onPaused();
                } else {
                    this.controller.player.start();
                }
            }
        }
    }

    @Override
    public void onReleased() {
        if (this.controller.statusListener != null) {
            this.controller.statusListener.onReleased();
        }
    }

    @Override
    public void onFocusLoss(String fileTocken, int playCount) {
        if (this.controller.statusListener != null) {
            this.controller.statusListener.onPaused();
        }
    }

    @Override
    public void onFocusGain(String fileTocken, int playCount) {
        if (this.controller.statusListener != null) {
            this.controller.statusListener.onResumed();
        }
    }
}
