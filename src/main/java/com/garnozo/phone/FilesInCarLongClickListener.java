/*
 * A long press on a file enters multi-select mode with that row selected. It also sets the back
 * and selection flags and switches the bottom bar to its selecting state.
 */
package com.garnozo.phone;

import android.view.View;
import android.widget.AdapterView;

import com.garnozo.phone.util.LogUtils;

class FilesInCarLongClickListener implements AdapterView.OnItemLongClickListener {

	final FilesInCarActivity activity;

	FilesInCarLongClickListener(FilesInCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// 第一步更新列表的状态
		activity.fileAdapter.setMultiSelect(true);
		activity.fileAdapter.toggleSelection(position, view);

		// 记录已经长按过
		activity.exitOnBack = true;
		activity.selectHandled = false;

		// 第一次长按后进入选中模式
		activity.inSelectMode = true;
		LogUtils.infoWithTag("FilesInCarActivity", ">>>islongclick");

		// 第二步更新底部菜单栏的状态
		activity.updateBottomBar(true, activity.addressType, activity.currentType);
		// Returning true consumes the press, so no item click toggles the row a second time.
		return true;
	}

}
