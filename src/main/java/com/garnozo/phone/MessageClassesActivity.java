/*
 * Menu screen with two entries, electrical fence and SOS, and each entry opens
 * ExceptionFenceMessageShowActivity. A do-nothing socket listener is added to the base activity's
 * deviceManager in initViews and removed in onDestroy. The four device callbacks required by
 * DeviceChangeStatusActivity ignore every event.
 */
package com.garnozo.phone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.socket.callback.StringCallback;

public class MessageClassesActivity extends DeviceChangeStatusActivity
        implements View.OnClickListener {

    private LinearLayout electricalFenceContainer;
    private LinearLayout sosContainer;

    /**
     * Added to the inherited deviceManager in initViews and removed in onDestroy; it does nothing
     * with responses.
     */
    private StringCallback socketListener = new StringCallback() {

        @Override
        public void onResult(String response) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_classes);
        initViews();
    }

    private void initViews() {
        electricalFenceContainer = (LinearLayout) findViewById(R.id.container_message_electrical_fence);
        electricalFenceContainer.setOnClickListener(this);
        sosContainer = (LinearLayout) findViewById(R.id.container_message_sos);
        sosContainer.setOnClickListener(this);
        // deviceManager comes from DeviceChangeStatusActivity, and onDestroy removes this same
        // listener for this activity.
        deviceManager.addActivityListener(this, socketListener);
    }

    @Override
    public void onClick(View v) {
        // Both entries build an intent for the same target class with no extras.
        switch (v.getId()) {
            case R.id.container_message_electrical_fence:
                Intent intent1 = new Intent(this,
                        ExceptionFenceMessageShowActivity.class);
                startActivity(intent1);
                break;
            case R.id.container_message_sos:
                Intent intent2 = new Intent(this,
                        ExceptionFenceMessageShowActivity.class);
                startActivity(intent2);
                break;

            default:
                break;
        }
    }

    @Override
    public void onDeviceUpdated(DeviceBean device) {
    }

    @Override
    public void onDeviceStatusChanged(DeviceBean device) {
    }

    @Override
    public void onDeviceConnected(DeviceBean device) {
    }

    @Override
    public void onDeviceDisconnected(DeviceBean device) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        deviceManager.removeActivityListener(this, socketListener);
    }
}
