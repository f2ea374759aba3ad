/*
 * Streams an HTTP response into a temporary file beside the target, reporting running progress,
 * then copies it over the target only when the read finished without cancel. cancelled and
 * succeeded are reset at the start of each download. cancel is checked between chunks, so it takes
 * effect after the current read of up to 1024 bytes. onDownloadComplete runs after the streams
 * close but before the copy, so isSuccess is final there while the target may not be written yet.
 */
package com.garnozo.download;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads a URL into filepath + ".tmp", then copies it to filepath only if it was read to the
 * end. The temporary file is deleted at the end, and subclasses react in onDownloadComplete.
 */
public abstract class DownloadTask {

	private boolean cancelled = false;
	private boolean succeeded = false;
	private ProgressListener listener = null;

	public interface ProgressListener {
		public void onFinish();

		public void onProgress(int progress, int total);
	}

	public void cancel() {
		cancelled = true;
	}

	/**
	 * A malformed URL is logged and returns without calling onDownloadComplete or touching any
	 * file.
	 */
	public void download(String url, String filepath) {

		try {
			download(new URL(url), filepath);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	public void download(URL url, String filepath) {
		HttpURLConnection urlConnection = null;
		InputStream inputStream = null;
		FileOutputStream fileOutputStream = null;
		File file = new File( filepath + ".tmp");
		if (file.exists()) {
			file.delete();
		}
		cancelled = false;
		succeeded = false;
		int total = 0;
		byte[] buf = new byte[1024];
		try {
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.connect();
			// getContentLength gives -1 when the server sends no length, and that -1 is passed on
			// unchanged as the total to onProgress.
			int contentLength = urlConnection.getContentLength();
			inputStream = new BufferedInputStream(urlConnection.getInputStream());
			fileOutputStream = new FileOutputStream(file.getAbsolutePath());
			int readed = 0;
			while ((readed = inputStream.read(buf)) != -1) {
				// The check follows a read, so once cancel is set the chunk just read is dropped,
				// not written.
				if (cancelled) {
					break;
				}
				fileOutputStream.write(buf, 0, readed);

				if (listener != null) {
					// total grows only while a listener is set; e.g. three full reads report 1024,
					// then 2048, then 3072.
					total += readed;
					listener.onProgress(total, contentLength);
				}
			}
			// Only a transfer that reads to the end without an exception counts as succeeded.
			if (!cancelled) {
				succeeded = true;
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		onDownloadComplete();

		if (succeeded) {
			File destFile = new File(filepath);
			// The target is deleted and recreated empty before the copy, and a failing copy is
			// only logged; the .tmp file is removed in every case.
			if (destFile.exists()) {
				destFile.delete();
			}
			try {
				destFile.createNewFile();
				copyFile(file, destFile);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		if (file.exists()) {
			file.delete();
		}
	}

	public abstract void onDownloadComplete();

	public boolean isSuccess() {
		return succeeded;
	}

	public boolean isCancelled() {
		return this.cancelled;
	}

	public void setListener(ProgressListener listener) {
		this.listener = listener;
	}

	/**
	 * Does nothing when src is not a regular file; otherwise copies in 8192-byte chunks, and the
	 * finally block closes the raw streams again.
	 */
	private void copyFile(File src, File dst) throws Exception {
		if (src.isFile()) {
			InputStream in = new FileInputStream(src);
			OutputStream out = null;
			try {
				out = new FileOutputStream(dst);

				BufferedInputStream bin = new BufferedInputStream(in);
				BufferedOutputStream bou = new BufferedOutputStream(out);

				int buffSize = 8192;
				byte[] buff = new byte[buffSize];

				int readSize = bin.read(buff);

				while (readSize != -1) {
					bou.write(buff, 0, readSize);
					readSize = bin.read(buff);
				}

				bin.close();
				bou.close();
			} finally {
				try {
					in.close();
				} catch (IOException e) {
				}
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
					}
				}
			}
		}
	}
}
