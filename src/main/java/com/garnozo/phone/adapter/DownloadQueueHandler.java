/*
 * Drives the download queue adapter's refresh loop on the thread it was created on: what 0 updates
 * the first row's progress or removes a finished or stopped first item, then reposts itself every
 * 100 ms while the queue has items, and what 1 redraws the whole list and restarts that loop.
 */
package com.garnozo.phone.adapter;

import android.os.Handler;
import android.os.Message;

import com.garnozo.download.task.DownloadItem;

class DownloadQueueHandler extends Handler {

	final DownloadQueueAdapter adapter;

	DownloadQueueHandler(DownloadQueueAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // 刷新进度
			if (adapter.items.size() > 0) {
				DownloadItem first = adapter.items.get(0);
				if (first.isRunning()) {
					long total = first.getTotalSize();
					long progress = first.getDownloadedSize();
					// A running item whose total is still 0, or with no bytes yet, is left as is,
					// but the loop still reposts.
					if (total > 0 && progress > 0) {
						if (total > 0 && progress > 0 && total == progress) {
							adapter.items.remove(0);
							adapter.notifyDataSetChanged();
						} else {
							if (adapter.firstView != null) {
								DownloadQueueAdapter.DownloadQueueViewHolder holder = (DownloadQueueAdapter.DownloadQueueViewHolder) adapter.firstView
										.getTag();
								if (holder.position == 0) {
									int percent = (int) ((progress * 1.0 / total) * 100);
									holder.percentView.setText(percent + "");
									holder.progressBar.setProgress(percent);
									adapter.firstView.requestLayout();
								}
							}
						}
					}
				} else {
					adapter.items.remove(0);
					adapter.notifyDataSetChanged();
				}
				// Removing first keeps at most one tick pending; the loop ends only when items is
				// empty.
				adapter.handler.removeMessages(0);
				adapter.handler.sendEmptyMessageDelayed(0, 100);
			}
			break;
		case 1: // 刷新列表
			adapter.notifyDataSetChanged();
			adapter.handler.sendEmptyMessageDelayed(0, 100);
			break;
		}
	}
}
