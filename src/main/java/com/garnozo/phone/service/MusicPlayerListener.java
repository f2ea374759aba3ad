/*
 * Player callbacks that drive the service's MusicNotification. Play and pause swap the button, a
 * file change creates or updates the notification, and progress stores the speed and shows it for
 * remote playback. Exit and stop cancel the notification. Every callback reads the service's
 * fields directly, and those that change the notification skip that step while playbackController
 * is null, except onFileChanged, which creates it.
 */
package com.garnozo.phone.service;

import android.util.Log;

import com.garnozo.audio.bean.MusicBean;
import com.garnozo.bean.FileBean;
import com.garnozo.k.player.api.PlayerListener;
import com.garnozo.phone.notification.MusicNotification;

class MusicPlayerListener implements PlayerListener {
    final MusicPlayService service;
    MusicPlayerListener(MusicPlayService service) {
        this.service = service;
    }

    @Override
    public void onPaused() {
        Log.i("jorvan", "Pause");
        // Also requires a current file, so the button does not change when nothing is loaded.
        if (service.playbackController != null && service.player.getCurrentFile() != null)
            service.playbackController.showPlayButton();
    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void onPlaying() {
        Log.i("jorvan", "Play");
        if (service.playbackController != null && service.player.getCurrentFile() != null)
            service.playbackController.showPauseButton();
    }

    @Override
    public void onFileChanged(FileBean file) {
        Log.i("jorvan", "Playing");
        // The FileBean is cast to MusicBean, so the player must report only MusicBean files here.
        // Once the notification exists, later changes only update its info.
        if (service.playbackController != null)
            service.playbackController.updateInfo((MusicBean) file);
        else {
            // The first file change creates the notification, but shows it only if the player has
            // a current file.
            service.playbackController = MusicNotification.getInstance(service);
            if (service.player.getCurrentFile() != null)
                service.playbackController.show((MusicBean) file);
        }
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onProgressChanged(int speed, int percent) {
        Log.i("jorvan", "Speed");
        // The speed is stored even without a notification, so SpeedUpdater can use it. The
        // notification shows it only for remote playback with a current file.
        service.speed = speed;
        if (service.playbackController != null && service.player.isRemote() && service.player.getCurrentFile() != null)
            service.playbackController.updateProgress(service.speed);
    }

    @Override
    public void onExit() {
        Log.i("jorvan", "Exit");
        if (service.playbackController != null)
            service.playbackController.cancel();
    }

    @Override
    public void onErrorCode(int errorCode) {
        Log.i("jorvan", "onError");
    }

    @Override
    public void onStopped() {
        // A stop removes the notification in the same way as an exit.
        if (service.playbackController != null)
            service.playbackController.cancel();
    }
}
