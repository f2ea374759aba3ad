package com.garnozo.phone;

import static com.garnozo.phone.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.garnozo.bean.DeviceBean;
import com.garnozo.bean.FileBean;
import com.garnozo.util.StorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone (192.168.43.100 on wlan0) against the car end run by its example in the car namespace
 * (stubs/car-up.sh, 192.168.43.1): the LAN search, link, heartbeat and unlink from the car finder,
 * and the car's files over its HTTP server.
 */
@RunWith(RobolectricTestRunner.class)
public class CarLinkTest {
	static final String CAR_IP = "192.168.43.1";

	/** The car finder: the LAN search lists the car, a tap links it. */
	public static FindDeviceActivity findAndLink() throws InterruptedException {
		try (Socket s = new Socket(CAR_IP, 9999)) {
		} catch (IOException e) {
			fail("the car is not running (bash stubs/car-up.sh): " + e);
		}
		FindDeviceActivity finder = Robolectric.buildActivity(FindDeviceActivity.class).setup().get();
		ListView list = (ListView) finder.findViewById(R.id.lv_found_device);
		waitFor(() -> list.getCount() == 1);
		DeviceBean car = finder.deviceList.get(0);
		assertEquals(CAR_IP, car.getIP());

		list.getOnItemClickListener().onItemClick(list, null, 0, 0);
		waitFor(() -> car.getLinkStatus() == DeviceBean.STATUS_LINKED_DEVICE);
		assertEquals(car, finder.deviceManager.getCurrentDevice());
		return finder;
	}

	@Test
	public void findLinkKeepAndUnlink() throws Exception {
		FindDeviceActivity finder = findAndLink();
		DeviceBean car = finder.deviceManager.getCurrentDevice();
		TextView state = (TextView) finder.findViewById(R.id.tv_state_connect);
		waitFor(() -> "已连接".equals(state.getText().toString()));

		// past the 10 s link timeout and eleven heartbeats (33 s) on the looper's clock, a second of it
		// each 100 ms: the link holds (a drop is reported, and the finder links the car again)
		List<Integer> reports = new CopyOnWriteArrayList<>();
		finder.deviceManager.addStatusListener((device, kind) -> reports.add(kind));
		for (int i = 0; i < 36; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			Thread.sleep(100);
		}
		assertEquals(List.of(), reports);
		assertEquals(car, finder.deviceManager.getCurrentDevice());

		// a tap on the switch unlinks
		finder.connectSwitch.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		waitFor(() -> car.getLinkStatus() == DeviceBean.STATUS_UNLINK_DEVICE);
		assertNull(finder.deviceManager.getCurrentDevice());
	}

	/** The car's files (type 2): the sample videos and photos are listed, and a photo downloads whole. */
	@Test
	public void carFilesAreListedAndOneDownloads() throws Exception {
		findAndLink();

		Intent intent = new Intent("com.garnozo.FILES_IN_CAR").putExtra("type_file_address", 2);
		FilesInCarActivity files = Robolectric.buildActivity(FilesInCarActivity.class, intent).setup().get();
		waitFor(() -> files.fileAdapter.getCount() >= 2);
		assertEquals(List.of("video-1.mp4", "video-2.mp4"), names(files.fileAdapter.files).subList(0, 2));

		files.findViewById(R.id.tv_file_image_select).performClick();
		waitFor(() -> files.fileAdapter.getCount() == 3);
		assertEquals(List.of("photo-1.jpg", "photo-2.jpg", "photo-3.jpg"), names(files.fileAdapter.files));
		assertTrue(files.fileAdapter.files.get(0).getPath().startsWith("http://" + CAR_IP + ":9999/"));

		ListView list = (ListView) files.findViewById(R.id.lv_files_show);
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		FileBean selected = files.fileAdapter.getSelectedFiles().get(0);
		File saved = new File(StorageUtil.getFolderByType(1), selected.getFileName());
		files.findViewById(R.id.ib_goto_download).performClick();
		waitFor(() -> saved.length() == selected.getSize());
		assertTrue(saved.length() > 100);
	}

	/** Car videos (type 2): a long press and a tap select two, select-all flips all and back, the car deletes them. */
	@Test
	public void carVideosAreSelectedAndDeletedOnTheCar() throws Exception {
		findAndLink();
		Intent intent = new Intent("com.garnozo.FILES_IN_CAR").putExtra("type_file_address", 2);
		FilesInCarActivity files = Robolectric.buildActivity(FilesInCarActivity.class, intent).setup().get();
		waitFor(() -> files.fileAdapter.getCount() == 4);
		List<String> names = new ArrayList<>();
		for (FileBean f : files.fileAdapter.files) {
			names.add(f.getFileName());
		}
		ListView list = (ListView) files.findViewById(R.id.lv_files_show);
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		int three = names.indexOf("video-3.mp4"), four = names.indexOf("video-4.mp4");
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(three), three, 0);
		TextView selectAll = (TextView) files.findViewById(R.id.btn_select_all_or_not);
		selectAll.performClick();
		assertEquals(4, files.fileAdapter.getSelectedFiles().size());
		selectAll.performClick();
		assertEquals(0, files.fileAdapter.getSelectedFiles().size());
		list.getOnItemClickListener().onItemClick(list, list.getChildAt(three), three, 0);
		list.getOnItemClickListener().onItemClick(list, list.getChildAt(four), four, 0);
		assertEquals(2, files.fileAdapter.getSelectedFiles().size());

		files.findViewById(R.id.ib_goto_delete).performClick();
		((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog())
				.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> files.fileAdapter.getCount() == 2);
		assertEquals(List.of("video-1.mp4", "video-2.mp4"), names(files.fileAdapter.files));
		assertEquals("删除成功！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		// the car's own list has lost them too
		FilesInCarActivity again = Robolectric.buildActivity(FilesInCarActivity.class, intent).setup().get();
		waitFor(() -> again.fileAdapter.getCount() == 2 && !again.loadingDialog.isShowing());
	}

	static List<String> names(List<FileBean> files) {
		List<String> names = new ArrayList<>();
		for (FileBean f : files) {
			names.add(f.getFileName());
		}
		Collections.sort(names);
		return names;
	}
}
