/*
 * Cancel button of the delete dialog. It closes the dialog, resets the bottom bar to its
 * non-selecting state, marks the selection as handled and leaves multi-select mode, deleting
 * nothing.
 */
package com.garnozo.phone;

import android.content.DialogInterface;

class FilesInCarDialogCancelListener implements DialogInterface.OnClickListener {

	final FilesInCarActivity activity;

	FilesInCarDialogCancelListener(FilesInCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		// 更新底部菜单栏的状态
		activity.updateBottomBar(false, activity.addressType, activity.currentType);
		activity.selectHandled = true;

		// 退出多选状态
		activity.fileAdapter.setMultiSelect(false);
	}
}
