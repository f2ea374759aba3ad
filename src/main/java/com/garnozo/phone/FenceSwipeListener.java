package com.garnozo.phone;

import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import com.garnozo.phone.webview.activity.FenceWebViewActivity;
import com.garnozo.socket.bean.ElectricalFenceBean;
import com.garnozo.swipemenulistview.SwipeMenu;
import com.garnozo.swipemenulistview.SwipeMenuListView;

// 滑动列表菜单的监听器
class FenceSwipeListener implements SwipeMenuListView.OnMenuItemClickListener {
	final ElecticalFenceActivity activity;

	FenceSwipeListener(ElecticalFenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
		// Index 0 edits and 1 deletes. Within each, m_showType 8 works on m_list and 9 on
		// m_areaList; other tabs do nothing.
		switch (index) {
		case 0:
			switch (activity.m_showType) {
			case 8:
				// 修改精准围栏
				Intent modify_fence = new Intent(activity, NavigationActivity.class);
				modify_fence.putExtra("fence", "fence");
				// The accurate fence is passed whole as a Parcelable, while an area fence passes
				// only its ID.
				modify_fence.putExtra("fenceObject", (Parcelable) activity.m_list.get(position));
				Log.i("1", "latlngX:" + activity.m_list);
				activity.startActivity(modify_fence);
				break;
			case 9:
				Intent area_modify_fence = new Intent(activity, FenceWebViewActivity.class);
				area_modify_fence.putExtra("fence_web",
						((ElectricalFenceBean) activity.m_areaList.get(position)).getFenceID());
				activity.startActivity(area_modify_fence);
				break;
			}
			break;
		case 1:
			switch (activity.m_showType) {
			case 8:
				// m_inWhich must be set before the delete request, so FenceHandler removes the
				// right row when the reply arrives.
				activity.m_inWhich = position;
				activity.deleteAccurateFence();
				break;
			case 9:
				activity.m_inWhich = position;
				activity.deleteAreaFence();
				break;
			}
			break;
		}
	}
}
