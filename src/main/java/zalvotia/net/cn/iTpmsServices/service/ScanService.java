package zalvotia.net.cn.iTpmsServices.service;

import zalvotia.net.cn.iTpmsServices.entity.TyreInfo;
import zalvotia.net.cn.iTpmsServices.utils.Config;
import zalvotia.net.cn.iTpmsServices.utils.ParseData;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Binder;

import java.util.Map;

/**
 * 蓝牙扫描服务. Scans Bluetooth LE for the tyre sensors bound to a position, decodes each of their
 * advertisements with ParseData and hands the reading to getTyreInfoMap.
 */
public abstract class ScanService extends Service {

	private BluetoothLeScanner scanner;
	/** 位置 → 传感器ID; a position whose ID is no sensor ID (the input prompt) is never matched */
	private Map<Config.DevicePosition, String> deviceIdMap;

	private final ScanCallback scanCallback = new ScanCallback() {
		@Override
		public void onScanResult(int callbackType, ScanResult result) {
			if (result.getScanRecord() != null) {
				parseScanRecord(result.getScanRecord().getBytes());
			}
		}
	};

	public class LocalBinder extends Binder {
		public ScanService getScanService() {
			return ScanService.this;
		}
	}

	/**
	 * Starts (or restarts with new IDs) the scan. With Bluetooth off there is no scanner, and
	 * nothing is scanned until the next call.
	 */
	public void startScan(Map<Config.DevicePosition, String> deviceIdMap) {
		this.deviceIdMap = deviceIdMap;
		stopScan();
		BluetoothManager manager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
		BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
		scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
		if (scanner != null) {
			scanner.startScan(scanCallback);
		}
	}

	private void stopScan() {
		if (scanner != null) {
			scanner.stopScan(scanCallback);
			scanner = null;
		}
	}

	/**
	 * 扫描数据 → TyreInfo → 位置: an advertisement of a bound sensor is reported once for each
	 * position its ID is bound to; any other advertisement is ignored.
	 */
	public void parseScanRecord(byte[] scanRecord) {
		String deviceId = ParseData.getDeviceId(scanRecord);
		if (deviceId == null || deviceIdMap == null) {
			return;
		}
		for (Map.Entry<Config.DevicePosition, String> entry : deviceIdMap.entrySet()) {
			if (deviceId.equalsIgnoreCase(entry.getValue())) {
				getTyreInfoMap(entry.getKey(), deviceId, ParseData.parseTyreInfo(scanRecord));
			}
		}
	}

	/**
	 * 一个已绑定传感器的数据
	 */
	protected abstract void getTyreInfoMap(Config.DevicePosition position, String deviceID, TyreInfo info);

	@Override
	public void onDestroy() {
		stopScan();
		super.onDestroy();
	}
}
