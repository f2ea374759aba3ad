/*
 * Runs MainService with no activity on screen. startScan is given one wheel's sensor id,
 * advertisements come in through the shared TpmsMainActivityTest.advertise, and the shadow
 * NotificationManager counts the alarms the service posts.
 */
package zalvotia.net.cn.itpms.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import zalvotia.net.cn.iTpmsServices.utils.Config;
import zalvotia.net.cn.iTpmsServices.utils.ParseDataTest;
import zalvotia.net.cn.itpms.act.TpmsMainActivityTest;

import com.garnozo.phone.app.GarnozoApplication;

import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.EnumMap;

@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {

	@Test
	public void postsAlarmForReadingPastLimitWhileTheScreenIsAway() {
		GarnozoApplication app = (GarnozoApplication) RuntimeEnvironment.getApplication();
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		// create and startCommand bring the service up as the system would; the adapter is enabled
		// beforehand.
		MainService service = Robolectric.buildService(MainService.class).create().startCommand(0, 1).get();
		EnumMap<Config.DevicePosition, String> ids = new EnumMap<Config.DevicePosition, String>(Config.DevicePosition.class);
		ids.put(Config.DevicePosition.LEFT_REAR, "1A2B3C4D");
		service.startScan(ids);
		app.setLoggedIn(true);
		ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class));

		TpmsMainActivityTest.advertise(ParseDataTest.advert("1A2B3C4D", 250, 30, 30, 0));
		// 250 kPa (2.5 bar) is within the limits, so nothing is posted.
		assertEquals(0, notifications.size());

		TpmsMainActivityTest.advertise(ParseDataTest.advert("1A2B3C4D", 350, 30, 30, 0));
		// 350 kPa (3.5 bar) is past the pressure ceiling, which gives one notification whose title
		// names the wheel, 左后轮, and contains the high-pressure label 高压.
		assertEquals(1, notifications.size());
		String title = notifications.getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString();
		assertTrue(title, title.startsWith("左后轮") && title.contains("高压"));

		// a normal reading after an alarm posts nothing
		app.getSystemService(NotificationManager.class).cancelAll();
		// Set again so that the next reading runs under the same conditions as the alarm did, and
		// only the reading differs.
		app.setLoggedIn(true);
		TpmsMainActivityTest.advertise(ParseDataTest.advert("1A2B3C4D", 250, 30, 30, 0));
		assertEquals(0, notifications.size());
	}
}
