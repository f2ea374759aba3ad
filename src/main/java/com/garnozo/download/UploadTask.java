/*
 * Posts a fixed list of local files as one multipart/form-data request on a background thread. The
 * whole response body goes to onSuccess, or onFailure is called if anything throws. start creates
 * the thread only once, so later calls do nothing, even after the upload ends. Each file becomes a
 * part named file0, file1 and so on, with the file name taken after the last slash of its path.
 */
package com.garnozo.download;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public abstract class UploadTask {

	private UploadThread thread;
	/**
	 * Filled in the constructor, so later changes to the caller's list do not change what is
	 * uploaded.
	 */
	private ArrayList<String> files = new ArrayList<String>();
	private String url;

	public UploadTask(ArrayList<String> files, String url) {
		this.files.addAll(files);
		this.url = url;
	}

	public void start() {
		if (thread == null) {
			thread = new UploadThread();
			thread.start();
		}
	}

	class UploadThread extends Thread {

		@Override
		public void run() {
			HttpURLConnection con = null;
			try {
				con = (HttpURLConnection) new URL(url).openConnection();
				// Parts are opened by -- plus this boundary, and the body is closed by
				// --boundary--.
				String boundary = "*****";
				String line = "\r\n";
				String preFix = "--";

				con.setDoInput(true);
				con.setDoOutput(true);
				con.setUseCaches(false);
				con.setRequestMethod("POST");
				con.setRequestProperty("Connection", "Keep-Alive");
				con.setRequestProperty("Charset", "UTF-8");
				con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
				DataOutputStream dos = new DataOutputStream(con.getOutputStream());

				for (int i = 0; i < files.size(); i++) {

					String path = files.get(i);
					String filename = path.substring(path.lastIndexOf("/") + 1);

					dos.writeBytes(preFix + boundary + line);
					dos.writeBytes("Content-Disposition: form-data; name=\"file" + i + "\";filename=\"" + filename + "\"" + line);
					dos.writeBytes(line);

					FileInputStream fis = new FileInputStream(path);
					try {
						int bufferSize = 1024;
						byte[] buffer = new byte[bufferSize];
						int length = -1;
						while ((length = fis.read(buffer)) != -1) {
							dos.write(buffer, 0, length);
						}
						// The CRLF after the file bytes must come before the next boundary line
						// for the part to end correctly.
						dos.writeBytes(line);
					} finally {
						fis.close();
					}
				}

				dos.writeBytes(preFix + boundary + preFix + line);
				dos.flush();
				dos.close();

				BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
				String result = "";
				String lineStr = null;
				while ((lineStr = br.readLine()) != null) {
					// Response lines are joined with no separator, so line breaks in the body are
					// lost.
					result = result + lineStr;
				}
				br.close();
				onSuccess(result);
			} catch (Exception e) {
				// Every failure ends here, including a 4xx or 5xx status, which makes
				// getInputStream throw.
				onFailure();
			} finally {
				if (con != null) {
					con.disconnect();
				}
			}
		}
	}

	public abstract void onSuccess(String message);

	public abstract void onFailure();
}
