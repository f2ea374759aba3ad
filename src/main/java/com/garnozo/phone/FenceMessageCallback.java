/*
 * Parses server replies for the electrical fence screen. The network-error text is only printed.
 * Otherwise only msgtype 1 with action 1 is handled: status and description are read from the
 * nested context, code 327681 reloads both fence lists, and codes 327683 and 327686 ask the
 * handler to drop the selected row.
 */
package com.garnozo.phone;

import com.google.gson.Gson;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.socket.bean.BusinessContext;
import com.garnozo.socket.bean.BusinessResultInfo;
import com.garnozo.socket.callback.StringCallback;

class FenceMessageCallback implements StringCallback {

	final ElecticalFenceActivity activity;

	FenceMessageCallback(ElecticalFenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String data) {
		// 得到业务反馈结果
		if ("网络异常，请检查网络！".equals(data)) {
			System.out.println("ElecticalFenceActivity:" + data);
		} else {
			BusinessResultInfo rInfo = new Gson().fromJson(data, BusinessResultInfo.class);
			int msgtype = rInfo.getMsgtype();
			switch (msgtype) {
			case 2:
				break;
			case 1:
				if (rInfo.getAction() == 1) {
					activity.m_timeout.setTimedOut(true);
					BusinessContext bContext = new Gson().fromJson(rInfo.getContext(), BusinessContext.class);
					int status = bContext.getStatus();
					String description = bContext.getDescription();
					switch (rInfo.getBusinesscode()) {
					case 327681:
						if (status == 0) {
							// Both lists are refilled in place rather than replaced. When the area
							// list in the reply is null, m_areaList is left empty.
							activity.m_list.removeAll(activity.m_list);
							activity.m_list.addAll(bContext.getFenceList());
							activity.m_areaList.removeAll(activity.m_areaList);
							if (bContext.getFenceAreaList() != null) {
								activity.m_areaList.addAll(bContext.getFenceAreaList());
							}
							// Message 1 makes FenceHandler call selectFenceType for the current
							// m_showType.
							activity.mHandler.sendEmptyMessage(1);
						}
						activity.m_loadDialog.dismiss();
						ToastUtil.showToastOnUiThread(activity, activity.getApplicationContext(), description);
						break;
					case 327683:
					case 327686:
						// Status 3 is treated like success, so the row is still removed from the
						// screen.
						if (status == 0 || status == 3) {
							activity.mHandler.sendEmptyMessage(0);
						}
						activity.m_deleteDialog.dismiss();
						ToastUtil.showToastOnUiThread(activity, activity.getApplicationContext(), description);
						break;
					}
				}
				break;
			}
		}
	}
}
