package com.garnozo.audio;

import com.garnozo.log.Logger;

class PrepareThread extends Thread {
    final PlayerHandler handler;

    PrepareThread(PlayerHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {

        // Prepares controller.url off the calling thread. url and playCount are left unchanged,
        // and 0 is STATE_IDLE. A failure is printed and leaves the state idle, as in open, so
        // the same url can be loaded again.
        try {
            this.handler.controller.initPlayer();
            this.handler.controller.state = 0;
            this.handler.controller.player.reset();
            this.handler.controller.state = PlaybackController.STATE_PREPARED;
            Logger.debug("player", this.handler.controller.url);
            this.handler.controller.player.setDataSource(this.handler.controller.url);
            Logger.debug("player", 222 + "");
            this.handler.controller.player.prepareAsync();
            Logger.debug("player", 333 + "");
        } catch (Exception e) {
            e.printStackTrace();
            this.handler.controller.state = PlaybackController.STATE_IDLE;
        }


    }
}
