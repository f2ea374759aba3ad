/*
 * Opens the photo viewer from the control panel's thumbnail after a car photo is taken and checks
 * its gesture image view: fitted scale, pinch zoom about the fingers' midpoint, a one-finger drag,
 * and a double tap back to the fit. Touches are built as MotionEvents and fed straight to the
 * view. The main looper is idled so that posted image loads and animations run.
 */
package com.garnozo.imagezoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.garnozo.phone.HomeActivity;
import com.garnozo.phone.R;
import com.garnozo.phone.mainpanel.CarPhotographTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The viewer on the photo the linked car just took, as the control panel's thumbnail opens it:
 * pinch and move.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageShowInCarActivityTest {

	@Test
	public void pinchZoomsAndDragMoves() throws Exception {
		// Another test's flow links a car and takes a photo, which leaves the home screen with a
		// thumbnail to open.
		HomeActivity home = CarPhotographTest.photographOnLinkedCar();
		home.findViewById(R.id.iv_show_photo_thumble).performClick();
		// The viewer is built from the intent the click started, so it gets the same extras.
		ImageShowInCarActivity viewer = Robolectric.buildActivity(ImageShowInCarActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		GestureImageView image = (GestureImageView) viewer.findViewById(R.id.iv_image_show_in_car);
		// The image loads asynchronously; this polls up to 100 times at 50 ms, about five seconds,
		// idling the main looper each time so the result gets set.
		for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(image.getDrawable());
		// The view is laid out at 480×800 by hand because no window does it here; the fitted scale
		// depends on this width.
		image.measure(0, 0);
		image.layout(0, 0, 480, 800);
		float fit = image.getScale();
		// The fitted scale is the view width over the image width; for example, a 240 px wide
		// image gives 2.
		assertEquals(480f / image.getDrawable().getIntrinsicWidth(), fit, 0.01f);

		// two fingers 80 px apart spread to 160 px: twice the size, the midpoint kept under them
		long t = SystemClock.uptimeMillis();
		image.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, 200, 400));
		// The second pointer goes down at index 1, encoded in the action's pointer-index bits.
		image.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 400, 280, 400));
		// Each finger moves out 40 px, so the spread goes from 80 px to 160 px around the midpoint
		// x=240.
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
		// The 100 px drag, made as two 50 px moves, shifts image x from 240 to 140 at an unchanged
		// scale.
		assertEquals(140f, image.getImageX(), 0.01f);
		assertEquals(fit * 2, image.getScale(), 0.01f);

		// a double tap on the enlarged picture zooms back to the fitted size
		t = SystemClock.uptimeMillis() + 2000;
		// Two taps 150 ms apart at the same point form a double tap; the times are given
		// explicitly so the gesture detector sees the gap.
		image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, 400, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 240, 400, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 240, 400, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 240, 400, 0));
		// Gives the zoom-back animation one second of looper time to finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(fit, image.getScale(), 0.01f);
	}

	/**
	 * Builds one pointer per x,y pair, with ids 0, 1 and so on, all sharing one down time; four
	 * floats, for example, give two pointers.
	 */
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
