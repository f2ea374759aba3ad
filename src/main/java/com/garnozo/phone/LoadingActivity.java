/*
 * Splash screen: onCreate starts a background thread that sleeps 1.5 s and then sends a message to
 * a Handler, which opens HomeActivity and closes this screen.
 */
package com.garnozo.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Window;

import com.tendcloud.tenddata.TCAgent;

public class LoadingActivity extends Activity {
    private Handler handler;
    private static final int MSG_LOADED = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_loading);
        // Created on the UI thread in onCreate, so handleMessage, and therefore startHome, runs on
        // the main looper even though DelayThread sends the message.
        handler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case MSG_LOADED:
                        startHome();
                        break;
                }
            }
        };
        new DelayThread().start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
        TCAgent.onPageStart(this, "LoadingActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
        TCAgent.onPageEnd(this, "LoadingActivity");
    }

    /**
     * Calling finish after startActivity takes the splash off the back stack, so Back from the
     * home screen does not return here.
     */
    final void startHome() {
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(intent);
        finish();
    }

    class DelayThread extends Thread {
        @Override
        public void run() {
            // SystemClock.sleep ignores interrupts, so the full 1.5 s delay passes before the
            // message is sent.
            SystemClock.sleep(1500L);
            handler.sendEmptyMessage(MSG_LOADED);
        }
    }
}
