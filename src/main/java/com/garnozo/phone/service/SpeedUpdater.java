/*
 * A one-shot task: on its own thread it sleeps one second, then pushes the service's last stored
 * speed to the notification if the notification exists and the player is remote.
 */
package com.garnozo.phone.service;

import android.os.SystemClock;

class SpeedUpdater implements Runnable {
    final MusicPlayService service;
    SpeedUpdater(MusicPlayService service) {
        this.service = service;
    }

    public void run() {
        SystemClock.sleep(1000);
        if (service.playbackController != null && service.player.isRemote())
            service.playbackController.updateProgress(service.speed);
    }
}
