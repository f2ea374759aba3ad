package com.garnozo.phone.mainpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SeekBar;

import com.garnozo.bean.DeviceBean;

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
		com.garnozo.phone.Screens.waitFor(() -> fragment.thumbnailContainer.getVisibility() == View.VISIBLE);
		assertTrue(fragment.deviceAddress.matches("http://192\\.168\\.43\\.1:9999/photo-\\d\\.jpg"));
		assertEquals(fragment.deviceAddress, DeviceControlFragment.recordFile.getPath());
	}

	/** The brightness and volume popups: each value goes to the car, whose answer sets the linked device's. */
	@Test
	public void brightnessAndVolumeComeBackFromTheCar() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		DeviceBean car = CarLinkTest.findAndLink().deviceManager.getCurrentDevice();
		DeviceControlFragment fragment = new DeviceControlFragment();
		home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		home.getSupportFragmentManager().executePendingTransactions();

		fragment.getView().findViewById(R.id.container_goto_brightness).performClick();
		assertTrue(fragment.controlPopup.isShowing());
		assertNotEquals(0, car.getBrightness());
		fragment.controlPopup.getContentView().findViewById(R.id.min_img).performClick();
		com.garnozo.phone.Screens.waitFor(() -> car.getBrightness() == 0);
		fragment.controlPopup.dismiss();

		fragment.getView().findViewById(R.id.container_goto_voice).performClick();
		((SeekBar) fragment.controlPopup.getContentView().findViewById(R.id.mySeekBar)).setProgress(37);
		com.garnozo.phone.Screens.waitFor(() -> car.getVolume() == 37);
	}
}
