/*
 * Item click listener for the park monitor file list: it opens the clicked file in
 * ImageShowInCarActivity as a network image and records the clicked entry in a static field.
 */
package com.garnozo.phone;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.garnozo.imagezoom.ImageShowInCarActivity;
import com.garnozo.phone.bean.PhotographFileBean;

class ParkMonitorFileShowItemClickListener implements AdapterView.OnItemClickListener {
    final ParkMonitorFileShow fileShow;

    ParkMonitorFileShowItemClickListener(ParkMonitorFileShow fileShow) {
        this.fileShow = fileShow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String filePosition = fileShow.fileList.get(position) .getUrl();
        // selectedFile is static, so it holds only the most recently clicked entry, as a new
        // PhotographFileBean built from it.
        ParkMonitorFileShow.selectedFile =new PhotographFileBean(fileShow.fileList.get(position));
        Log.i("filePosition","filePosition"+filePosition);
        Intent intent = new Intent(fileShow.getApplicationContext(),ImageShowInCarActivity.class);
        intent.putExtra("filePath", filePosition);
        intent.putExtra("isNet", true);
        intent.putExtra("net_type", 7);
        fileShow.startActivity(intent);

    }
}
