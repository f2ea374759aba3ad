/*
 * File list adapter that refreshes the activity's select-all label from the adapter's current
 * selection text whenever the selection changes.
 */
package com.garnozo.phone;

import android.content.Context;

import com.garnozo.phone.adapter.ShowFileAdapter;

import java.util.List;

class FilesInCarSelectionAdapter extends ShowFileAdapter {

	final FilesInCarActivity activity;

	FilesInCarSelectionAdapter(FilesInCarActivity activity, List files, Context context) {
		super(files, context);
		this.activity = activity;
	}

	@Override
	public void onSelectionChanged() {
		activity.selectAllOrNot.setText(activity.fileAdapter.getSelectionText());
	}

}
