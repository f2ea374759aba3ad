/*
 * Runs on the looper of the thread that built the activity. It unpacks each message's Bundle,
 * which TyreDataListener fills under the keys Position and TyreInfo, and passes the position and
 * reading to setData.
 */
package zalvotia.net.cn.itpms.act;

import zalvotia.net.cn.iTpmsServices.entity.TyreInfo;
import zalvotia.net.cn.iTpmsServices.utils.Config;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
	final TpmsMainActivity activity;

	MessageHandler(TpmsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		// The keys must match the ones TyreDataListener puts; a missing key gives null here.
		Config.DevicePosition position = (Config.DevicePosition) bundle.get("Position");
		TyreInfo info = (TyreInfo) bundle.get("TyreInfo");
		this.activity.setData(position, info);
	}
}
