/*
 * Connects the main activity to its service. On connect it unwraps the binder into a MainService
 * and stores it on the activity. It then starts scanning with the activity's deviceIdMap and
 * registers a TyreDataListener that sends each reading back to the activity.
 */
package zalvotia.net.cn.itpms.act;

import zalvotia.net.cn.iTpmsServices.service.ScanService;
import zalvotia.net.cn.itpms.service.MainService;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class MainServiceConnection implements ServiceConnection {

	final TpmsMainActivity activity;

	MainServiceConnection(TpmsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The binder must be a ScanService.LocalBinder and the service it returns a MainService,
		// otherwise these casts throw ClassCastException.
		this.activity.mainService = (MainService) ((ScanService.LocalBinder) service).getScanService();
		if (this.activity.mainService != null) {
			this.activity.mainService.startScan(this.activity.deviceIdMap);
			this.activity.mainService.setDataListenner(new TyreDataListener(this));
		}
	}
}
