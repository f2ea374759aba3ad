/*
 * Runs TpmsMainActivity against MainService and Robolectric's Bluetooth LE scanner. Each test
 * stores wheel-to-sensor ids with SPUtils and starts the screen through startWithService. That
 * method enables the adapter and makes the service's binder available before the activity binds.
 * Advertisements then go in through advertise, which hands them to the registered scan callbacks.
 * Assertions read the pressure, temperature and alarm views in each wheel's cell.
 */
package zalvotia.net.cn.itpms.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import zalvotia.net.cn.iTpmsServices.utils.ParseDataTest;
import zalvotia.net.cn.itpms.service.MainService;
import zalvotia.net.cn.itpms.utils.SPUtils;

import com.garnozo.phone.app.GarnozoApplication;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garnozo.phone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TpmsMainActivityTest {

	private GarnozoApplication app;

	@Before
	public void setUp() {
		app = (GarnozoApplication) RuntimeEnvironment.getApplication();
		// Marks the Bluetooth LE feature as present on the shadow package manager before any
		// screen or service starts.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
	}

	/** A sensor's advertisement as Robolectric's Bluetooth LE scanner delivers it. */
	public static void advertise(byte[] advertisement) {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// The device address is arbitrary. ScanRecord.parseFromBytes splits out the flags and
		// manufacturer data, so the result carries them as a scanner would.
		ScanResult result = new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"),
				ScanRecord.parseFromBytes(advertisement), -60, 0);
		// Delivers the result to every callback registered with the shadow scanner, whichever
		// component registered it.
		for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
			callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
		}
		// Lets the work that the callbacks posted to the main looper reach the views before the
		// test reads them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** MainService as bindService hands it to the activity (Robolectric binds only a given binder). */
	private void bindableService() {
		// Created and started first, so the binder handed over belongs to a running service.
		MainService service = Robolectric.buildService(MainService.class).create().startCommand(0, 1).get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MainService.class), service.onBind(null));
	}

	private ActivityController<TpmsMainActivity> startWithService() {
		// Enabled before the activity starts, so the screen does not ask to turn Bluetooth on as
		// it does in asksToTurnBluetoothOn.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		bindableService();
		ActivityController<TpmsMainActivity> screen = Robolectric.buildActivity(TpmsMainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	@Test
	public void asksToTurnBluetoothOn() {
		bindableService();
		// The adapter is left disabled, so setup starts the enable request for a result.
		TpmsMainActivity activity = Robolectric.buildActivity(TpmsMainActivity.class).setup().get();
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE,
				shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void showsBoundSensorReadingAndMarksWhatIsPastTheLimits() {
		SPUtils.put(app, "ADDRESS_LEFT_FRONT", "1A2B3C4D");
		TpmsMainActivity activity = startWithService().get();
		// 1.5 bar is under the 1.8 floor, 85 ℃ over the 80 ceiling, and the battery flag is set
		advertise(ParseDataTest.advert("1A2B3C4D", 150, 85, 30, 1));
		// a sensor bound to no wheel changes nothing
		advertise(ParseDataTest.advert("0000AAAA", 250, 20, 30, 0));

		View cell = activity.findViewById(R.id.ly_left_front);
		TextView pressure = (TextView) cell.findViewById(R.id.tv_pressure_data);
		TextView temperature = (TextView) cell.findViewById(R.id.tv_temperature_data);
		// 150 kPa shows as 1.5 bar, that is, kPa divided by 100.
		assertEquals("1.5bar", pressure.getText().toString());
		assertEquals("85℃", temperature.getText().toString());
		int red = activity.getResources().getColor(R.color.light_red);
		assertEquals(red, pressure.getCurrentTextColor());
		assertEquals(red, temperature.getCurrentTextColor());
		assertEquals("低压", ((TextView) cell.findViewById(R.id.tv_pressure_alarm)).getText().toString());
		// State byte 1 starts the voltage alarm's animation; the right-front cell, with no sensor
		// bound, has none.
		assertNotNull(cell.findViewById(R.id.iv_voltage_alarm).getAnimation());
		assertNotNull(activity.findViewById(R.id.iv_exception_left_front).getAnimation());
		assertEquals("无设备", ((TextView) activity.findViewById(R.id.ly_right_front)
				.findViewById(R.id.tv_temperature_data)).getText().toString());
		assertNull(activity.findViewById(R.id.ly_right_front).findViewById(R.id.iv_voltage_alarm).getAnimation());
	}

	/** Back on the screen (after the settings, say), each bound tyre shows its own last reading. */
	@Test
	public void resumedScreenKeepsEachTyresReading() {
		SPUtils.put(app, "ADDRESS_LEFT_FRONT", "1A2B3C4D");
		SPUtils.put(app, "ADDRESS_RIGHT_REAR", "5E6F7A8B");
		ActivityController<TpmsMainActivity> screen = startWithService();
		advertise(ParseDataTest.advert("1A2B3C4D", 220, 25, 30, 0));
		advertise(ParseDataTest.advert("5E6F7A8B", 250, 31, 30, 0));
		// After a pause and resume, the left-front cell must still show its own 220 kPa and 25
		// degree reading, not the later right-rear 250 kPa and 31.
		screen.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();

		View leftFront = screen.get().findViewById(R.id.ly_left_front);
		assertEquals("2.2bar", ((TextView) leftFront.findViewById(R.id.tv_pressure_data)).getText().toString());
		assertEquals("25℃", ((TextView) leftFront.findViewById(R.id.tv_temperature_data)).getText().toString());
	}

	@Test
	public void shopRowOfSideMenuOpensBrowser() {
		TpmsMainActivity activity = startWithService().get();
		activity.findViewById(R.id.btn_title_right).performClick();
		ListView list = (ListView) activity.findViewById(R.id.lv_setting_list);
		// Position 3 is the fourth row of the side menu's list. The view is null because only the
		// list's item click is exercised.
		list.performItemClick(null, 3, 3);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://vendor.example/app/iTpms/buy.html", intent.getDataString());
	}
}
