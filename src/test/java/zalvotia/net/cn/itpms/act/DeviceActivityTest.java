/*
 * Drives DeviceActivity through its views and checks what lands in SPUtils under each wheel's key.
 * typeId enters a sensor id for one wheel through the dialog that the wheel's address view opens.
 * doubleTap selects a wheel by its number view.
 */
package zalvotia.net.cn.itpms.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import zalvotia.net.cn.itpms.utils.SPUtils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.garnozo.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DeviceActivityTest {

	private void typeId(DeviceActivity activity, int addressView, String id) {
		activity.findViewById(addressView).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_tire_id)).setText(id);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the positive button posted to the main looper before the preferences are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void doubleTap(DeviceActivity activity, int numberView) {
		activity.findViewById(numberView).performClick();
		activity.findViewById(numberView).performClick();
	}

	@Test
	public void bindsCheckedSensorIdsToWheelsAndSwapsTwo() {
		DeviceActivity activity = Robolectric.buildActivity(DeviceActivity.class).setup().get();
		typeId(activity, R.id.tv_address_left_front, "1A2B3C4D");
		typeId(activity, R.id.tv_address_right_rear, "99887766");
		// This is not eight hex digits, so nothing is stored and the left-rear key keeps the
		// default empty string.
		typeId(activity, R.id.tv_address_left_rear, "NOT-AN-ID");
		assertEquals("1A2B3C4D", SPUtils.get(activity, "ADDRESS_LEFT_FRONT", ""));
		assertEquals("", SPUtils.get(activity, "ADDRESS_LEFT_REAR", ""));

		// Double-tapping two wheels in turn swaps their ids, so left front and right rear trade
		// 1A2B3C4D and 99887766.
		doubleTap(activity, R.id.tv_num_left_front);
		doubleTap(activity, R.id.tv_num_right_rear);
		assertEquals("99887766", SPUtils.get(activity, "ADDRESS_LEFT_FRONT", ""));
		assertEquals("1A2B3C4D", SPUtils.get(activity, "ADDRESS_RIGHT_REAR", ""));
	}
}
