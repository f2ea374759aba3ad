package zalvotia.net.cn.iTpmsServices.utils;

import zalvotia.net.cn.iTpmsServices.entity.TyreInfo;

/**
 * 传感器数据解析. The one place that defines a sensor's Bluetooth LE advertisement.
 *
 * The advertisement is a list of AD structures, each [length][type][data: length-1 bytes]. The
 * sensor sends its reading in the manufacturer-specific structure (type 0xFF), 11 bytes of data:
 * <pre>
 *  0-1  company identifier 0xFFFF (little-endian: FF FF)
 *  2-5  sensor ID, 4 bytes, written as 8 hex digits: 1A 2B 3C 4D is "1A2B3C4D"
 *  6-7  pressure, unsigned 16 bit little-endian, in kPa (= 0.01 bar): EB 00 is 235, 2.35 bar
 *  8    temperature, signed byte, ℃
 *  9    battery voltage, unsigned byte, in 0.1 V: 30 is 3.0 V; 0 = unknown
 *  10   state flags: bit 0 set = battery error
 * </pre>
 * Example, a whole advertisement: 0C FF FF FF 1A 2B 3C 4D EB 00 19 1E 00
 * (sensor 1A2B3C4D, 2.35 bar, 25 ℃, 3.0 V, normal).
 */
public class ParseData {

	private static final int TYPE_MANUFACTURER_DATA = 0xFF;
	private static final int COMPANY_ID = 0xFFFF;
	private static final int DATA_LENGTH = 11;

	/**
	 * 传感器ID: 8 hex digits, upper or lower case.
	 */
	public static boolean isDeviceId(String id) {
		return id != null && id.matches("[0-9A-Fa-f]{8}");
	}

	/**
	 * The sensor ID of an advertisement in upper case, or null if it is not a sensor's.
	 */
	public static String getDeviceId(byte[] scanRecord) {
		int i = findData(scanRecord);
		if (i < 0) {
			return null;
		}
		return String.format("%02X%02X%02X%02X", scanRecord[i + 2], scanRecord[i + 3],
				scanRecord[i + 4], scanRecord[i + 5]);
	}

	/**
	 * The reading of an advertisement, or null if it is not a sensor's.
	 */
	public static TyreInfo parseTyreInfo(byte[] scanRecord) {
		int i = findData(scanRecord);
		if (i < 0) {
			return null;
		}
		int pressure = (scanRecord[i + 6] & 0xFF) | (scanRecord[i + 7] & 0xFF) << 8;
		int temp = scanRecord[i + 8];
		double voltage = (scanRecord[i + 9] & 0xFF) / 10.0;
		Config.DeviceState state = (scanRecord[i + 10] & 1) != 0
				? Config.DeviceState.BATTERY_ERROR : Config.DeviceState.NORMAL;
		return new TyreInfo(pressure, temp, voltage, state);
	}

	/**
	 * Index of the sensor's manufacturer data (its company identifier), or -1.
	 */
	private static int findData(byte[] scanRecord) {
		int i = 0;
		while (scanRecord != null && i < scanRecord.length) {
			int length = scanRecord[i] & 0xFF;
			if (length == 0 || i + length >= scanRecord.length) {
				break;
			}
			if ((scanRecord[i + 1] & 0xFF) == TYPE_MANUFACTURER_DATA && length - 1 >= DATA_LENGTH
					&& ((scanRecord[i + 2] & 0xFF) | (scanRecord[i + 3] & 0xFF) << 8) == COMPANY_ID) {
				return i + 2;
			}
			i += length + 1;
		}
		return -1;
	}
}
