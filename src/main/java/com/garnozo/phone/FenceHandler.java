package com.garnozo.phone;

import android.os.Handler;
import android.os.Message;

class FenceHandler extends Handler {

	final ElecticalFenceActivity activity;

	FenceHandler(ElecticalFenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Removes m_inWhich from the current tab's backing list and from the adapter. Tab 8
		// uses m_list, tab 9 m_areaList, any other tab nothing.
		case 0:
			switch (activity.m_showType) {
			case 8:
				activity.m_list.remove(activity.m_inWhich);
				activity.m_adapter.removeFence(activity.m_inWhich);
				break;
			case 9:
				activity.m_areaList.remove(activity.m_inWhich);
				activity.m_adapter.removeFence(activity.m_inWhich);
				break;
			}
			break;
		case 1:
			ElecticalFenceActivity.selectFenceType(activity, activity.m_showType);
			break;
		}
	}
}
