package com.garnozo.phone.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FlowNotifyDialogTest {

	/** NetworkChecker calls back on its subclass (FlowCheckTask) once that has its owner: on mobile data the warning shows. */
	@Test
	public void mobileDataWarningShowsThroughNetworkChecker() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FlowNotifyDialog warning = new FlowNotifyDialog(activity) {
			@Override
			public void onConfirm() {
			}
		};
		assertFalse(warning.readNotifyState());
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(shown);
		assertTrue(shown.isShowing());
	}
}
