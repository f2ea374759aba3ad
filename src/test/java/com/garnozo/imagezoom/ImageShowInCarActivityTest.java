package com.garnozo.imagezoom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.garnozo.download.CachePathResolver;
import com.garnozo.phone.R;
import com.garnozo.phone.bean.PhotographFileBean;
import com.garnozo.phone.mainpanel.DeviceControlFragment;
import com.garnozo.socket.bean.FileInfo;
import com.garnozo.util.StorageUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * The viewer on the photo the car just took (as the control panel's thumbnail opens it), the photo
 * served by the car's file server on 127.0.0.1: pinch and move, and download through the queue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageShowInCarActivityTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private CachePathResolver car;
	private File photo;
	private ImageShowInCarActivity viewer;

	@Before
	public void setUp() throws Exception {
		photo = tmp.newFile("p1.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		java.net.ServerSocket probe = new java.net.ServerSocket(0);
		int port = probe.getLocalPort();
		probe.close();
		car = new CachePathResolver(port) {
			@Override
			protected String getFilePath(String id) {
				return "p1.jpg".equals(id) ? photo.getPath() : null;
			}
		};
		String url = "http://127.0.0.1:" + port + "/p1.jpg";
		// what the car's photo push (393218) leaves behind, and the extras the thumbnail tap sends
		DeviceControlFragment.recordFile = new PhotographFileBean(new Gson().fromJson(
				"{\"Url\":\"" + url + "\",\"FileName\":\"p1.jpg\"}", FileInfo.class));
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageShowInCarActivity.class)
				.putExtra("filePath", url).putExtra("isNet", true).putExtra("net_type", 6);
		viewer = Robolectric.buildActivity(ImageShowInCarActivity.class, intent).setup().get();
	}

	@After
	public void tearDown() {
		car.stop();
	}

	@Test
	public void pinchZoomsAndDragMoves() throws Exception {
		GestureImageView image = (GestureImageView) viewer.findViewById(R.id.iv_image_show_in_car);
		for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(image.getDrawable());
		image.measure(0, 0);
		image.layout(0, 0, 480, 800);
		float fit = image.getScale();
		assertEquals(480f / image.getDrawable().getIntrinsicWidth(), fit, 0.01f);

		// two fingers 80 px apart spread to 160 px: twice the size, the midpoint kept under them
		long t = SystemClock.uptimeMillis();
		image.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, 200, 400));
		image.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 400, 280, 400));
		image.dispatchTouchEvent(event(t, MotionEvent.ACTION_MOVE, 160, 400, 320, 400));
		image.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 160, 400, 320, 400));
		image.dispatchTouchEvent(event(t, MotionEvent.ACTION_UP, 160, 400));
		assertEquals(fit * 2, image.getScale(), 0.01f);
		assertEquals(240f, image.getImageX(), 0.01f);

		// one finger drags the enlarged picture 100 px to the left
		t = SystemClock.uptimeMillis() + 1000;
		image.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, 300, 400));
		image.dispatchTouchEvent(event(t, MotionEvent.ACTION_MOVE, 250, 400));
		image.dispatchTouchEvent(event(t, MotionEvent.ACTION_MOVE, 200, 400));
		image.dispatchTouchEvent(event(t, MotionEvent.ACTION_UP, 200, 400));
		assertEquals(140f, image.getImageX(), 0.01f);
		assertEquals(fit * 2, image.getScale(), 0.01f);
	}

	@Test
	public void downloadSavesTheCarPhoto() throws Exception {
		File saved = new File(StorageUtil.getFolderByType(1), "p1.jpg");
		viewer.findViewById(R.id.iv_image_show_download).performClick();
		for (int i = 0; i < 200 && saved.length() != photo.length(); i++) {
			Thread.sleep(50);
		}
		assertTrue(saved.exists());
		assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(saved.toPath()));
	}

	private static MotionEvent event(long downTime, int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(downTime, downTime, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
	}
}
