package com.garnozo.phone.mainpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garnozo.phone.CarLinkTest;
import com.garnozo.phone.HomeActivity;
import com.garnozo.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The photograph tile with the car linked over the LAN (the car end run by stubs/car-up.sh): the car
 * answers with one of its photos, which the panel shows and keeps as the file to download.
 */
@RunWith(RobolectricTestRunner.class)
public class CarPhotographTest {

	@Test
	public void linkedCarAnswersWithItsPhoto() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		CarLinkTest.findAndLink();

		DeviceControlFragment fragment = new DeviceControlFragment();
		home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		home.getSupportFragmentManager().executePendingTransactions();
		fragment.getView().findViewById(R.id.container_goto_photograph).performClick();
		CarLinkTest.waitFor(() -> fragment.thumbnailContainer.getVisibility() == View.VISIBLE, 10);
		assertTrue(fragment.deviceAddress.matches("http://192\\.168\\.43\\.1:9999/photo-\\d\\.jpg"));
		assertEquals(fragment.deviceAddress, DeviceControlFragment.recordFile.getPath());
	}
}
