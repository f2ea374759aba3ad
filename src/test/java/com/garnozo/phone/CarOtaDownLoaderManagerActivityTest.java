package com.garnozo.phone;

import static com.garnozo.phone.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.garnozo.phone.bean.OtaDownFromPhoneBean;
import com.garnozo.phone.database.OtaUpdateDatabaseHelper;
import com.garnozo.util.StorageUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

/**
 * 升级管家: a package download left half done is resumed, paused and resumed again from a local
 * HTTP server (Range requests); the finished package is deleted. (Its push to the car:
 * OtaIntroduceActivityTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class CarOtaDownLoaderManagerActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final byte[] pack = new byte[400000];
	private final CountDownLatch release = new CountDownLatch(1);
	private HttpServer http;
	private ActivityController<CarOtaDownLoaderManagerActivity> controller;

	@After
	public void tearDown() {
		release.countDown();
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		http.stop(0);
	}

	@Test
	public void downloadPauseResumeAndDelete() throws Exception {
		Screens.onWifi();
		new Random(2).nextBytes(pack);
		serve();
		// what OtaIntroduceActivity leaves: a row in progress and the first bytes of update.zip
		File file = new File(StorageUtil.getFolderByType(10), "update.zip");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(pack, 0, 1000);
		}
		OtaDownFromPhoneBean bean = new OtaDownFromPhoneBean();
		bean.setDeviceID("CAR1");
		bean.setFileName("update.zip");
		bean.setURL("http://127.0.0.1:" + http.getAddress().getPort() + "/ota/update.zip");
		bean.setFile_down_progress(0);
		OtaUpdateDatabaseHelper helper = new OtaUpdateDatabaseHelper(app);
		helper.insertTask(helper.getWritableDatabase(), bean);

		controller = Robolectric.buildActivity(CarOtaDownLoaderManagerActivity.class).setup();
		CarOtaDownLoaderManagerActivity screen = controller.get();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.container_ota_progress).getVisibility());
		assertEquals(View.VISIBLE, screen.noFinishFileText.getVisibility());

		// resume: the server sends part of the rest and holds; pause cancels the transfer
		View control = screen.findViewById(R.id.iv_progress_down_control);
		control.performClick();
		waitFor(() -> file.length() > 1000);
		control.performClick();
		idle();
		assertFalse(screen.downloading);
		release.countDown();

		// resume again: the rest comes as a Range request and the package is listed as finished
		control.performClick();
		waitFor(() -> "下载成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertArrayEquals(pack, Files.readAllBytes(file.toPath()));
		assertEquals(View.VISIBLE, screen.finishedListView.getVisibility());
		assertEquals(1, screen.finishedListView.getAdapter().getCount());
		assertEquals(1, helper.queryTasks(screen.database).get(0).getFile_down_status());

		// delete removes the file, the row and the list entry
		new MenuItemClickListener(screen).onMenuItemClick(0, null, 1);
		idle();
		assertFalse(file.exists());
		assertEquals(0, screen.finishedListView.getAdapter().getCount());
		assertEquals(0, helper.queryTasks(screen.database).size());
		assertEquals(View.VISIBLE, screen.noFinishFileText.getVisibility());
	}

	/** Only finished packages are listed; a package still downloading keeps its progress area. */
	@Test
	public void finishedListHoldsOnlyFinishedPackages() throws Exception {
		serve();
		File part = new File(StorageUtil.getFolderByType(10), "update.zip");
		File done = new File(StorageUtil.getFolderByType(10), "old.zip");
		OtaUpdateDatabaseHelper helper = new OtaUpdateDatabaseHelper(app);
		for (File file : new File[] { part, done }) {
			Files.write(file.toPath(), pack);
			OtaDownFromPhoneBean bean = new OtaDownFromPhoneBean();
			bean.setDeviceID(file.getName());
			bean.setFileName(file.getName());
			bean.setFile_down_status(file == done ? 1 : 0);
			helper.insertTask(helper.getWritableDatabase(), bean);
		}

		controller = Robolectric.buildActivity(CarOtaDownLoaderManagerActivity.class).setup();
		CarOtaDownLoaderManagerActivity screen = controller.get();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.container_ota_progress).getVisibility());
		assertEquals(1, screen.finishedListView.getAdapter().getCount());
		// deleting the listed package leaves the one in progress
		new MenuItemClickListener(screen).onMenuItemClick(0, null, 1);
		idle();
		assertFalse(done.exists());
		assertTrue(part.exists());
	}

	/** Serves pack with Range support; the first transfer stops after 50000 bytes until released. */
	private void serve() throws Exception {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/ota/update.zip", exchange -> {
			String range = exchange.getRequestHeaders().getFirst("Range");
			int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-", "$1"));
			if (from > 0) {
				exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (pack.length - 1) + "/" + pack.length);
			}
			exchange.sendResponseHeaders(from > 0 ? 206 : 200, pack.length - from);
			try (OutputStream os = exchange.getResponseBody()) {
				boolean first = release.getCount() > 0;
				os.write(Arrays.copyOfRange(pack, from, first ? from + 50000 : pack.length));
				os.flush();
				if (first) {
					release.await();
					os.write(Arrays.copyOfRange(pack, from + 50000, pack.length));
				}
			} catch (Exception e) {
				// the phone cancelled
			}
		});
		http.start();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

}
