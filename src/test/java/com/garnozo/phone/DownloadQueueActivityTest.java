/*
 * Runs a loopback HTTP server that announces 50000 bytes, sends 2000 at once and then ten bytes
 * every 100 ms, so a download queued through BusManager stays part done. The test waits for the
 * first 2000 bytes and then opens the queue screen. It lays the list out so a row view exists, and
 * checks that row's name, progress bar and percent text. Tapping the row's delete control must
 * empty both the adapter and the bus's task list, stop the item, and leave neither the .tmp file
 * nor the destination file on disk.
 */
package com.garnozo.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnozo.bean.OtaDownFileBean;
import com.garnozo.download.task.DownloadItem;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.util.StorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;

/** A download queued through BusManager shows in the queue with its progress; cancel drops it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadQueueActivityTest {

	@Test
	public void queuedDownloadShowsProgressAndCancels() throws Exception {
		// A slow server on 127.0.0.1: 2000 of 50000 bytes at once, then a trickle.
		ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		// The server thread reads one request chunk without parsing it and never finishes the
		// body; the write loop ends only when a write throws, and the empty catch swallows that.
		Thread serve = new Thread(() -> {
			try (Socket s = slow.accept()) {
				s.getInputStream().read(new byte[4096]);
				OutputStream out = s.getOutputStream();
				out.write("HTTP/1.1 200 OK\r\nContent-Length: 50000\r\n\r\n".getBytes("utf-8"));
				out.write(new byte[2000]);
				while (true) {
					out.flush();
					Thread.sleep(100);
					out.write(new byte[10]);
				}
			} catch (Exception e) {
			}
		});
		// A daemon thread, so the endless write loop cannot keep the JVM alive after the test.
		serve.setDaemon(true);
		serve.start();

		File dest = new File(StorageUtil.getFolderByType(1), "slow.jpg");
		BusManager bus = BusManager.getInstance(RuntimeEnvironment.getApplication());
		DownloadItem item = bus.createFileTask(
				new OtaDownFileBean("http://127.0.0.1:" + slow.getLocalPort() + "/slow.jpg", "slow.jpg"), dest.getPath(), null);
		// Polls at most 100 times 50 ms, about 5 s, until the item reports the first burst of
		// bytes.
		for (int i = 0; i < 100 && item.getDownloadedSize() < 2000; i++) {
			Thread.sleep(50);
		}

		DownloadQueueActivity queue = Robolectric.buildActivity(DownloadQueueActivity.class).setup().get();
		ListView list = (ListView) queue.findViewById(R.id.lv_down_load_queue);
		// Measuring and laying out the list gives it child views, so getChildAt(0) below has a row
		// to read.
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		// Advances 200 ms of main-looper time so queued UI updates reach the row before it is
		// read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(View.INVISIBLE, queue.findViewById(R.id.tv_no_down_load_queue).getVisibility());
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getChildAt(0);
		assertEquals("slow.jpg", ((TextView) row.findViewById(R.id.tv_queue_file_name)).getText().toString());
		int percent = ((ProgressBar) row.findViewById(R.id.pb_file_queue_percentage)).getProgress();
		// 2000 of 50000 bytes is 4 percent, so the bar reads at least 4; the trickle adds only
		// about 100 bytes a second, so it stays below 100.
		assertTrue(percent >= 4 && percent < 100);
		// The percent label must hold the bar's number as bare digits, with no percent sign.
		assertEquals("" + percent, ((TextView) row.findViewById(R.id.tv_queue_percentage)).getText().toString());

		row.findViewById(R.id.iv_quit_delete_down_load).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.getAdapter().getCount());
		assertTrue(bus.getTasks().isEmpty());
		assertFalse(item.isRunning());
		File part = new File(dest.getPath() + ".tmp");
		// Gives the partial file up to 100 times 50 ms to disappear before asserting that it is
		// gone.
		for (int i = 0; i < 100 && part.exists(); i++) {
			Thread.sleep(50);
		}
		assertFalse(part.exists());
		assertFalse(dest.exists());
		slow.close();
	}
}
