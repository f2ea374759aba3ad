package com.garnozo.phone.mainpanel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SeekBar;

import com.garnozo.bean.DeviceBean;

import com.garnozo.phone.CarLinkTest;
import com.garnozo.phone.HomeActivity;
import com.garnozo.phone.R;
import com.garnozo.util.StorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

/**
 * The home panel's photograph, brightness and volume tiles with the car linked over the LAN (the
 * car end run by stubs/car-up.sh).
 */
@RunWith(RobolectricTestRunner.class)
public class CarPhotographTest {

	/** Links the car, comes back to the home screen (whose panel takes the linked car) and takes a photo; the panel shows it. */
	public static HomeActivity photographOnLinkedCar() throws Exception {
		CarLinkTest.findAndLink();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.container_goto_photograph).performClick();
		com.garnozo.phone.Screens.waitFor(() -> home.findViewById(R.id.container_show_photo_thumble).getVisibility() == View.VISIBLE);
		return home;
	}

	/** The car answers with one of its photos, which the panel shows; the download tile saves it from the car. */
	@Test
	public void linkedCarAnswersWithItsPhotoAndItDownloads() throws Exception {
		HomeActivity home = photographOnLinkedCar();
		String url = DeviceControlFragment.recordFile.getPath();
		assertTrue(url.matches("http://192\\.168\\.43\\.1:9999/photo-\\d\\.jpg"));

		home.findViewById(R.id.container_goto_photograph_down_load).performClick();
		File saved = new File(StorageUtil.getFolderByType(1), DeviceControlFragment.recordFile.getFileName());
		byte[] photo = new URL(url).openStream().readAllBytes();
		com.garnozo.phone.Screens.waitFor(() -> saved.length() == photo.length);
		assertArrayEquals(photo, Files.readAllBytes(saved.toPath()));
	}

	/** The brightness and volume popups: each value goes to the car, whose answer sets the linked device's. */
	@Test
	public void brightnessAndVolumeComeBackFromTheCar() throws Exception {
		DeviceBean car = CarLinkTest.findAndLink().deviceManager.getCurrentDevice();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		DeviceControlFragment fragment = (DeviceControlFragment) home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_home + ":0");

		home.findViewById(R.id.container_goto_brightness).performClick();
		assertTrue(fragment.controlPopup.isShowing());
		assertNotEquals(0, car.getBrightness());
		fragment.controlPopup.getContentView().findViewById(R.id.min_img).performClick();
		com.garnozo.phone.Screens.waitFor(() -> car.getBrightness() == 0);
		fragment.controlPopup.dismiss();

		home.findViewById(R.id.container_goto_voice).performClick();
		((SeekBar) fragment.controlPopup.getContentView().findViewById(R.id.mySeekBar)).setProgress(37);
		com.garnozo.phone.Screens.waitFor(() -> car.getVolume() == 37);
	}
}
