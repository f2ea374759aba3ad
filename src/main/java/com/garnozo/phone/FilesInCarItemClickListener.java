/*
 * Tapping a file either opens it or, in select mode, toggles its selection and refreshes the
 * select-all label. How a file opens depends on currentType: 0 starts the video viewer and 1 the
 * image viewer, each given the row position and the device's driver type. Any other type does
 * nothing.
 */
package com.garnozo.phone;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garnozo.imagezoom.ImageShowInCarActivity;

class FilesInCarItemClickListener implements AdapterView.OnItemClickListener {

	final FilesInCarActivity activity;

	FilesInCarItemClickListener(FilesInCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		if (!activity.inSelectMode) {
			openFileByType(position, activity.currentType);
		} else {
			activity.exitOnBack = true;
			activity.fileAdapter.toggleSelection(position, view);
			activity.selectAllOrNot.setText(activity.fileAdapter.getSelectionText());
		}
	}

	private void openFileByType(final int position, final int currentType) {
		switch (currentType) {
		case 0:
			// 跳转到视频浏览界面
			Intent intent1 = new Intent(activity.getApplicationContext(), SurfaceViewActivity.class);
			// Only the row position is passed to the viewer, not the file itself.
			intent1.putExtra("filePosition", position);
			intent1.putExtra("file_in_phone", activity.device.getDriverType());
			activity.startActivity(intent1);
			break;

		case 1:
			Intent intent2 = new Intent(activity.getApplicationContext(), ImageShowInCarActivity.class);
			intent2.putExtra("filePosition", position);
			intent2.putExtra("file_in_phone", activity.device.getDriverType());
			activity.startActivity(intent2);
			break;
		}
	}
}
