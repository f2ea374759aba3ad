/*
 * Tests NavigationActivity and NavigationVoiceActivity under Robolectric by feeding them replies
 * and touches directly. Two tests pass hand-built JSON replies to NavigationSocketListener: one
 * reads the car position, one closes the fence dialog and ends the screen. Two tests set the
 * recognizer text through a system property and press the "say" button. The last test links the
 * car, injects place results through the map controller's private listener, confirms the push and
 * polls the car's log file. Each test idles the main looper before asserting, because the screens
 * apply their results there.
 */
package com.garnozo.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.voicerecognition.android.VoiceRecognitionClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NavigationActivityTest {

	/**
	 * Opens NavigationActivity with a "fence" extra set to "fence", which the fence tests use; the
	 * intent's action is the Application class name.
	 */
	private NavigationActivity openFenceMode() {
		Intent intent = new Intent(android.app.Application.class.getName());
		intent.putExtra("fence", "fence");
		return Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
	}

	/** The car position of a 458753 reply sits in its context. */
	@Test
	public void carPositionComesFromTheReplyContext() {
		NavigationActivity activity = openFenceMode();
		// The coordinates are read from the reply's "context" object, lat 39.9 and lng 116.4, and
		// end up in carLatLng.
		new NavigationSocketListener(activity).onResult("{\"identify\":\"i\",\"msgtype\":1,\"devicetype\":1,"
				+ "\"businesscode\":458753,\"action\":1,\"context\":{\"Status\":0,\"Description\":\"ok\",\"lat\":39.9,\"lng\":116.4}}");
		shadowOf(Looper.getMainLooper()).idle();
		// A tolerance of 1e-9 allows for double parsing while still requiring the exact values
		// sent.
		assertEquals(39.9, activity.carLatLng.latitude, 1e-9);
		assertEquals(116.4, activity.carLatLng.longitude, 1e-9);
	}

	/** A fence-add reply closes the progress dialog and ends the fence screen. */
	@Test
	public void fenceAddReplyFinishesTheScreen() {
		NavigationActivity activity = openFenceMode();
		// The dialog is shown first, so its later closing proves the 327684 reply dismissed it.
		activity.fenceLoadingDialog.show();
		new NavigationSocketListener(activity).onResult("{\"identify\":\"i\",\"msgtype\":1,\"devicetype\":1,"
				+ "\"businesscode\":327684,\"action\":1,\"context\":{\"Status\":0,\"Description\":\"添加围栏成功\"}}");
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.fenceLoadingDialog.isShowing());
		assertTrue(activity.isFinishing());
	}

	/** What is said on the embedded voice panel (the recognizer stand-in's text) starts a place search. */
	@Test
	public void spokenPlaceIsSearched() {
		// A system property holds the recognizer's text for the JVM, so the finally block clears
		// it to keep it out of other tests.
		System.setProperty(VoiceRecognitionClient.TEXT_PROPERTY, "我要去天安门");
		try {
			NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
			// A single ACTION_DOWN at (0,0) is enough to start recognition on the embedded panel.
			activity.findViewById(R.id.iv_goto_say).dispatchTouchEvent(
					MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
			shadowOf(Looper.getMainLooper()).idle();
			// An identity check: the latest dialog must be the activity's own searchDialog, not
			// just any dialog.
			assertTrue(ShadowDialog.getLatestDialog() == activity.searchDialog);
			assertFalse(activity.isVoicePanelShown());
		} finally {
			System.clearProperty(VoiceRecognitionClient.TEXT_PROPERTY);
		}
	}

	/** The voice button opens the voice screen; the place said there comes back to the map. */
	@Test
	public void voiceScreenReturnsTheSpokenPlace() {
		System.setProperty(VoiceRecognitionClient.TEXT_PROPERTY, "我要去天安门");
		try {
			NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
			activity.findViewById(R.id.iv_navigation_voice).performClick();
			// The voice screen is started for a result, so it shows up in the for-result queue,
			// not the plain one.
			Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
			assertEquals(NavigationVoiceActivity.class.getName(), open.getComponent().getClassName());
			// The voice activity is built from the very intent the map sent, so it sees the same
			// extras.
			NavigationVoiceActivity voice = Robolectric.buildActivity(NavigationVoiceActivity.class, open).setup().get();
			voice.findViewById(R.id.iv_goto_say).dispatchTouchEvent(
					MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(voice.isFinishing());
			// Only the place part of the spoken text, "天安门", comes back, under the extra
			// "address_voice".
			assertEquals("天安门", shadowOf(voice).getResultIntent().getStringExtra("address_voice"));
		} finally {
			System.clearProperty(VoiceRecognitionClient.TEXT_PROPERTY);
		}
	}

	/** With the car linked, a place from the search (as AMap's POI reply builds it) is tapped and pushed to the car over the LAN. */
	@Test
	public void placeIsPushedToTheLinkedCar() throws Exception {
		CarLinkTest.findAndLink();
		NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
		// MapController keeps its PlaceListener in a private field "listener", so reflection
		// reaches it through activity.mapHelper to inject results as a search would.
		java.lang.reflect.Field listener = com.garnozo.phone.map.MapController.class.getDeclaredField("listener");
		listener.setAccessible(true);
		java.util.ArrayList<com.garnozo.phone.map.PlaceInfo> places = new java.util.ArrayList<>();
		places.add(new com.garnozo.phone.map.PlaceInfo(new com.amap.api.services.core.PoiItem("B1",
				new com.amap.api.services.core.LatLonPoint(39.908, 116.397), "天安门", "东城区")));
		((com.garnozo.phone.map.PlaceListener) listener.get(activity.mapHelper)).onPoiResults(places);
		shadowOf(Looper.getMainLooper()).idle();
		// Arriving results show the pager container with one page per place.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.container_view_pager_show).getVisibility());

		activity.pageViews.get(0).performClick();
		android.app.AlertDialog confirm = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否推送 天安门?", String.valueOf(shadowOf(confirm).getMessage()));
		// The log's length is taken before the push, so only what the car prints afterwards is
		// searched.
		java.io.File carLog = new java.io.File("target/car.log"); // what the example car prints
		long before = carLog.length();
		// The negative button is the one that pushes: the pager hides and the car logs the place.
		confirm.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, activity.findViewById(R.id.container_view_pager_show).getVisibility());
		Screens.waitFor(() -> {
			try {
				byte[] log = java.nio.file.Files.readAllBytes(carLog.toPath());
				// Only the bytes after the starting length are decoded, as UTF-8 so the Chinese
				// place name matches.
				String got = new String(log, (int) before, log.length - (int) before, "UTF-8");
				return got.contains("car: LAN 262147 ") && got.contains("天安门");
			} catch (java.io.IOException e) {
				// A read error, such as a file not yet made, counts as not yet, so waitFor keeps
				// polling for up to 10 s.
				return false;
			}
		});
	}
}
