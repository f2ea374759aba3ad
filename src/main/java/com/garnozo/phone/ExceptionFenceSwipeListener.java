/*
 * Deletes an exception-fence message from its swipe menu. It removes the row's database id from
 * storage, then removes the same position from the in-memory list and from the adapter. The empty
 * view is shown once the adapter has no rows left.
 */
package com.garnozo.phone;

import android.util.Log;

import com.garnozo.socket.bean.ExceptionFenceContent;
import com.garnozo.swipemenulistview.SwipeMenu;
import com.garnozo.swipemenulistview.SwipeMenuListView;

class ExceptionFenceSwipeListener implements SwipeMenuListView.OnMenuItemClickListener {
	final ExceptionFenceMessageShowActivity activity;

	ExceptionFenceSwipeListener(ExceptionFenceMessageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		switch (index) {
		case 0:
			Log.i("test", "第" + position + "项");
			Log.i("test", "context:" + activity.messages.get(position));
			// The id is read before any removal, because removing first would shift the next row
			// into this position.
			int _id = ((ExceptionFenceContent) activity.messages.get(position)).get_id();
			activity.dbHelper.deleteFence(activity.database, _id);
			activity.messages.remove(position);
			activity.messageAdapter.removeItem(position);
			if (activity.messageAdapter.getCount() == 0) {
				ExceptionFenceMessageShowActivity.changeEmptyVisible(activity, true);
			} else {
				ExceptionFenceMessageShowActivity.changeEmptyVisible(activity, false);
			}
			break;
		}
	}
}
