/*
 * Checks the limits SettingActivity stores. Pressure is shown in the chosen unit but saved in bar,
 * and confirming the reset dialog writes back the default units and limits.
 */
package zalvotia.net.cn.itpms.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import zalvotia.net.cn.itpms.utils.SPUtils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garnozo.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingActivityTest {

	@Test
	public void limitSetInPsiIsStoredInBar() {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		activity.findViewById(R.id.tv_unit_psi).performClick();
		SeekBar ceiling = (SeekBar) activity.findViewById(R.id.sb_pressure_ceiling);
		// A progress above the SeekBar's maximum is clamped to it, so this sets the highest
		// ceiling. setProgress does not call the touch callbacks, which is why onStopTrackingTouch
		// is called directly.
		ceiling.setProgress(10000);
		activity.onStopTrackingTouch(ceiling);
		assertEquals(2, SPUtils.get(activity, "PRESSURE_UNIT", 1));
		// Shown in psi: the stored 6.4 bar times 14.5 gives 92.8.
		assertEquals("92.8", ((TextView) activity.findViewById(R.id.tv_pressure_ceiling)).getText().toString());
		assertEquals(6.4f, (Float) SPUtils.get(activity, "PRESSURE_CEILING", 0f), 0.01f);
	}

	@Test
	public void restoresDefaults() {
		// Each value differs from its default, so each assertion below proves the reset wrote it.
		SPUtils.put(RuntimeEnvironment.getApplication(), "PRESSURE_UNIT", 3);
		SPUtils.put(RuntimeEnvironment.getApplication(), "PRESSURE_FLOOR", 2.5f);
		SPUtils.put(RuntimeEnvironment.getApplication(), "TEMPERATURE_UNIT", 2);
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// tv_ghost opens the confirm dialog, and its positive button does the reset.
		activity.findViewById(R.id.tv_ghost).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The read uses a default of 0 rather than 1, so a missing key fails the check instead of
		// passing it.
		assertEquals(1, SPUtils.get(activity, "PRESSURE_UNIT", 0));
		assertEquals(1.8f, (Float) SPUtils.get(activity, "PRESSURE_FLOOR", 0f), 0f);
		assertEquals(1, SPUtils.get(activity, "TEMPERATURE_UNIT", 0));
		assertEquals("1.8", ((TextView) activity.findViewById(R.id.tv_pressure_floor)).getText().toString());
		assertEquals("80", ((TextView) activity.findViewById(R.id.tv_temperature_ceiling)).getText().toString());
	}
}
