/*
 * Item click listener for the park monitor exception list: it opens ParkMonitorFileShow, passing
 * the clicked entry's AbnormalID as the AbnormalID extra, and logs that ID.
 */
package com.garnozo.phone;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garnozo.log.Logger;

class ParkMonitorItemClickListener implements AdapterView.OnItemClickListener {
    final ParkMonitor monitor;

    ParkMonitorItemClickListener(ParkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(monitor.getApplicationContext(), ParkMonitorFileShow.class);
        // position indexes exceptionList directly, so the list must match the rows shown.
        intent.putExtra("AbnormalID", monitor.exceptionList.get(position).getAbnormalID());
        Logger.info("ParkMonitor", "AbnormalID: " + monitor.exceptionList.get(position).getAbnormalID());
        monitor.startActivity(intent);
    }
}
