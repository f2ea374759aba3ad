/*
 * Checks how ParseData decodes sensor advertisements. advert builds the raw bytes a tyre sensor
 * sends, and the tests read the id and the reading back out of them. A badly formed id or
 * advertisement must give false or null. advert is public so the activity and service tests can
 * feed the same bytes to Robolectric's Bluetooth LE scanner.
 */
package zalvotia.net.cn.iTpmsServices.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import zalvotia.net.cn.iTpmsServices.entity.TyreInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class ParseDataTest {

	/** A sensor advertisement: flags, then the manufacturer data ParseData defines. */
	public static byte[] advert(String id, int kpa, int temp, int decivolts, int state) {
		// Long.parseLong accepts ids above 7FFFFFFF, such as 99887766, which Integer.parseInt
		// would reject; the cast keeps their 32 bits.
		int n = (int) Long.parseLong(id, 16);
		// First a flags structure (length 2, type 0x01), then manufacturer data of length 12: type
		// 0xFF, two bytes that the otherCompany case changes, the id big-endian, pressure in kPa
		// low byte first, then one byte each for temperature, tenths of a volt and state.
		return new byte[] { 2, 0x01, 0x06, 12, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
				(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n,
				(byte) kpa, (byte) (kpa >> 8), (byte) temp, (byte) decivolts, (byte) state };
	}

	@Test
	public void sensorIdIsEightHexDigits() {
		assertTrue(ParseData.isDeviceId("1A2B3C4D"));
		assertTrue(ParseData.isDeviceId("00ff00ff"));
		assertFalse(ParseData.isDeviceId("1A2B3C4"));
		assertFalse(ParseData.isDeviceId("1A2B3C4G"));
		assertFalse(ParseData.isDeviceId("请输入传感器ID"));
	}

	@Test
	public void decodesReadingOfSensorAdvertisement() {
		byte[] adv = advert("1A2B3C4D", 235, -5, 28, 1);
		assertEquals("1A2B3C4D", ParseData.getDeviceId(adv));
		TyreInfo info = ParseData.parseTyreInfo(adv);
		assertEquals(235, info.getPressure());
		// -5 is stored as the signed byte 0xFB, so it must read back as -5, not 251.
		assertEquals(-5, info.getTemp());
		assertEquals(2.8, info.getVoltage(), 1e-9);
		// Config here is this package's Config, because the Robolectric annotation is written out
		// in full; state byte 1 gives BATTERY_ERROR and 0 gives NORMAL.
		assertEquals(Config.DeviceState.BATTERY_ERROR, info.getDeviceState());
		assertEquals(Config.DeviceState.NORMAL, ParseData.parseTyreInfo(advert("1A2B3C4D", 235, 25, 30, 0)).getDeviceState());
	}

	@Test
	public void otherAdvertisementsAreNoReading() {
		byte[] otherCompany = advert("1A2B3C4D", 235, 25, 30, 0);
		otherCompany[5] = 0x4C;
		assertNull(ParseData.getDeviceId(otherCompany));
		assertNull(ParseData.parseTyreInfo(new byte[] { 2, 0x01, 0x06, 3, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF }));
		// The length byte says 12, but only two bytes follow, and there is no flags structure
		// before them.
		assertNull(ParseData.getDeviceId(new byte[] { 12, (byte) 0xFF, (byte) 0xFF }));
	}
}
