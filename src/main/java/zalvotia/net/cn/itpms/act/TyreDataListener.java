/*
 * Receives each tyre reading from the service through the DataListener callback. It puts the
 * position and TyreInfo as Serializable values in a Message's Bundle and sends the message to the
 * activity's handler. setData then runs on the handler's thread instead of the caller's.
 */
package zalvotia.net.cn.itpms.act;

import zalvotia.net.cn.iTpmsServices.entity.TyreInfo;
import zalvotia.net.cn.iTpmsServices.utils.Config;
import zalvotia.net.cn.itpms.service.DataListener;

import android.os.Bundle;
import android.os.Message;

class TyreDataListener implements DataListener{

	private final MainServiceConnection MainServiceConnection;

	TyreDataListener(MainServiceConnection mainServiceConnection) {
		MainServiceConnection = mainServiceConnection;
	}

	@Override
	public void getData(Config.DevicePosition position, TyreInfo info) {
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putSerializable("Position", position);
		data.putSerializable("TyreInfo", info);
		msg.setData(data);
		// The message is queued; MessageHandler reads it back using the same two keys.
		MainServiceConnection.activity.handler.sendMessage(msg);
	}
	
}
