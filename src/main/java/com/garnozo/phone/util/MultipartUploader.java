/*
 * Uploads one local file to a URL as a multipart/form-data POST and returns the response text. The
 * body is the part header, then the raw file bytes copied in 1024-byte chunks, then a closing
 * boundary; the response is read only after the body stream has been closed.
 */
package com.garnozo.phone.util;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * multipart文件传输
 * 
 */
public class MultipartUploader {

	/**
	 * Sends the file as the one part, named "file", of a multipart body, with a random UUID
	 * boundary. Returns the response body only for HTTP 200, otherwise "".
	 */
	public static String uploadFile(String actionUrl, String fileName)
			throws IOException {
		// A fresh UUID per call is the part delimiter, and it must match the boundary named in the
		// Content-Type header below.
		String BOUNDARY = UUID.randomUUID().toString();
		String MULTIPART_FROM_DATA = "multipart/form-data";
		String CHARSET = "UTF-8";

		URL uri = new URL(actionUrl);
		HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
		// 10 * 60 * 1000 is 600000 ms, which is ten minutes.
		conn.setReadTimeout(10 * 60 * 1000); // 读取超时时间
		conn.setDoInput(true);// 允许输入
		conn.setDoOutput(true);// 允许输出
		conn.setUseCaches(false); // 不允许使用缓存
		conn.setRequestMethod("POST");
		conn.setRequestProperty("connection", "keep-alive");
		conn.setRequestProperty("Charset", CHARSET);
		conn.setRequestProperty("Accept-Charset", CHARSET);
		conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA
				+ ";boundary=" + BOUNDARY);
		// 上传文件
		DataOutputStream outStream = new DataOutputStream(
				conn.getOutputStream());
		// With a null fileName nothing is written, so the POST goes out with an empty body and no
		// boundary lines.
		if (fileName != null) {
			// Only the last path element goes into filename, so "/sdcard/a/b.jpg" is sent as
			// "b.jpg".
			outStream.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
					+ new File(fileName).getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(CHARSET));
			FileInputStream fStream = new FileInputStream(fileName);
			try {
				byte[] buffer = new byte[1024];
				int len = 0;
				while ((len = fStream.read(buffer)) != -1) {
					outStream.write(buffer, 0, len);
				}
			} finally {
				fStream.close();
			}
			// The closing delimiter ends with two dashes, which marks the end of the multipart
			// body.
			outStream.writeBytes("\r\n--" + BOUNDARY + "--\r\n");
		}
		outStream.flush();
		// 发送完文件数据之后
		outStream.close();
		// 得到响应码
		int res = conn.getResponseCode();
		InputStream in = null;
		StringBuilder sb = new StringBuilder();
		if (res == 200) {
			in = conn.getInputStream();
			int ch;
			// Each byte read is appended as a single char.
			while ((ch = in.read()) != -1) {
				sb.append((char) ch);
			}
			in.close();
		}
		conn.disconnect();
		return sb.toString();
	}

}
