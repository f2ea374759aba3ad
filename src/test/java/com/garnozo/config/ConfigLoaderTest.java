package com.garnozo.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfigLoaderTest {

	/** Without /system/csc/garnozo.cfg the car reads the asset, by its short keys. */
	@Test
	public void readsTheAssetConfig() {
		GarnozoConfig config = new ConfigLoader(RuntimeEnvironment.getApplication()).getConfig();
		assertEquals("garnozo", config.getPath());
		assertEquals("/sdcard/DCIM", config.getWhiteList().get(0));
		assertEquals(3, config.getRetryCount());
		assertEquals(0, config.getConnectMode());
	}
}
