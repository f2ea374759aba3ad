package com.garnozo.phone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** What the tests do on the app's screens: type, wait for the app's threads, read a captcha. */
public final class Screens {

	private Screens() {
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The captcha the business server stand-in wrote for this phone number ($CAPTCHA_DIR). */
	public static String captcha(String phone) throws Exception {
		String dir = System.getenv("CAPTCHA_DIR");
		File file = new File(dir != null ? dir : "stubs/server/target/captcha", phone);
		waitFor(file::exists);
		String code = new String(Files.readAllBytes(file.toPath()), "US-ASCII").trim();
		file.delete();
		return code;
	}
}
