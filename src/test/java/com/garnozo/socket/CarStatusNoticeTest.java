package com.garnozo.socket;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.garnozo.phone.bus.BusManager;
import com.garnozo.socket.bean.Body;
import com.garnozo.socket.callback.StringCallback;
import com.garnozo.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The server's car-status notice (524290, action 4) as the phone's server socket hands it on: the
 * status is saved where the control panel's shutdown tile reads it; a notice for another session
 * is dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CarStatusNoticeTest {

	@Test
	public void carStatusNoticeIsSaved() {
		Context app = RuntimeEnvironment.getApplication();
		BusManager.getInstance(app);
		Body.Identify = "abc";
		AppPrefs.saveCarStatus(0, app);
		StringCallback socket = SocketManager.getInstance(null).listener;

		socket.onResult("{\"msgtype\":1,\"action\":4,\"devicetype\":1,\"businesscode\":524290,\"identify\":\"old\",\"context\":{\"DeviceStatus\":1}}");
		assertEquals(0, app.getSharedPreferences(AppPrefs.carStatusPrefName, 0).getInt(AppPrefs.carStatusPrefName, -1));

		socket.onResult("{\"msgtype\":1,\"action\":4,\"devicetype\":1,\"businesscode\":524290,\"identify\":\"abc\",\"context\":{\"DeviceStatus\":1}}");
		assertEquals(1, app.getSharedPreferences(AppPrefs.carStatusPrefName, 0).getInt(AppPrefs.carStatusPrefName, -1));
	}
}
