/*
 * Reads the recognizer's sound level every 100 ms while it is listening and passes each reading to
 * the listener.
 */
package com.garnozo.phone.voice;

class PollTask implements Runnable {

    final AbstractVoiceRecognizer owner;

    PollTask(AbstractVoiceRecognizer recognizer){
        this.owner = recognizer;
    }

    @Override
    public void run() {
        if (owner.listening) {
            long volume = owner.recognizer.getCurrentDBLevelMeter();

            // Rescheduling happens only inside this check, so the loop ends on the first run after
            // listening turns false.
            owner.handler.removeCallbacks(owner.pollTask);
            owner.handler.postDelayed(owner.pollTask, 100L);

            if (owner.listener != null) {
                owner.listener.onVolumeChanged(volume);
            }
        }
    }
};
