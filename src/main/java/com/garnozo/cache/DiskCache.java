/*
 * Stores byte arrays and expiring strings as files named by key in one directory; put and getBytes
 * copy whole files, and getString adds the expiry check on top of getBytes. I/O errors are printed
 * and swallowed, so they show up as a missing write or a null read.
 */
package com.garnozo.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * One file per key under the cache dir. A value put with a lifetime starts with its expiry time
 * (ms) and a space; once that time has passed getString deletes the file and returns null.
 */
public class DiskCache {
	private final File dir;

	private DiskCache(File dir) {
		this.dir = dir;
	}

	public static DiskCache get(File dir) {
		return new DiskCache(dir);
	}

	/**
	 * Must run before the first put when the directory may not exist, since FileOutputStream
	 * cannot create missing parent directories.
	 */
	public void init() {
		if (!this.dir.exists()) {
			this.dir.mkdirs();
		}
	}

	public void put(String key, byte[] value) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(this.dir, key));
			out.write(value);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void put(String key, String value, int seconds) {
		// For seconds = 60 at time T the stored text is "(T+60000) value"; the long multiplier
		// keeps large lifetimes from overflowing int.
		long expiry = System.currentTimeMillis() + seconds * 1000L;
		put(key, (expiry + " " + value).getBytes());
	}

	public byte[] getBytes(String key) {
		File file = new File(this.dir, key);
		if (!file.exists()) {
			return null;
		}
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			byte[] data = new byte[(int) file.length()];
			int read = 0;
			while (read < data.length) {
				int n = in.read(data, read, data.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			return data;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public String getString(String key) {
		byte[] data = getBytes(key);
		if (data == null) {
			return null;
		}
		String text = new String(data);
		int space = text.indexOf(' ');
		// A value with no space, or whose expiry has passed, has its file deleted so later reads
		// do not find it.
		if (space < 0 || System.currentTimeMillis() > Long.parseLong(text.substring(0, space))) {
			remove(key);
			return null;
		}
		return text.substring(space + 1);
	}

	public void remove(String key) {
		new File(this.dir, key).delete();
	}
}
