package com.garnozo.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** LanBroadcastClient drops a repeated msgId while its "process-<id>" entry lives (30 s). */
public class DiskCacheTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void stringExpiresAfterItsLifetime() throws Exception {
		DiskCache cache = DiskCache.get(folder.getRoot());
		cache.init();
		cache.put("process-7", "process", 1);
		cache.put("process-8", "process", 30);
		assertEquals("process", cache.getString("process-7"));
		Thread.sleep(1100);
		assertNull(cache.getString("process-7"));
		assertEquals("process", DiskCache.get(folder.getRoot()).getString("process-8"));
		assertNull(cache.getString("missing"));
	}
}
