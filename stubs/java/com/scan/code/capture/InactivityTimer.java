// Stand-in for com.scan.code.capture.InactivityTimer, a QR-scanner helper library no Maven registry
// serves: closes the scan screen after five minutes without a scan while it is in front.
package com.scan.code.capture;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask;

    public InactivityTimer(final Activity activity) {
        finishTask = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
    }

    /** Starts the five minutes again. */
    public synchronized void onActivity() {
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public synchronized void onResume() {
        onActivity();
    }

    public synchronized void onPause() {
        handler.removeCallbacks(finishTask);
    }

    public void shutdown() {
        onPause();
    }
}
