/*
 * Fetches a URL and returns its body decoded as UTF-8, with each line ended by \n, so a nonempty
 * result always ends in a newline. A bad URL, a status other than 200, or a read error returns the
 * fixed text "Fail to convert net stream!" instead of null.
 */
package com.garnozo.download;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpStringFetcher {

	public String fetchString(String path) {
		URL url = null;
		BufferedReader br = null;
		InputStream inputStream = null;
		
		try {
			url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Other status codes leave inputStream null, which leads to the failure text below.
			if (conn.getResponseCode() == 200) {
				inputStream = conn.getInputStream();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if (inputStream == null) {
			return "Fail to convert net stream!";
		}
		
		try {
			br = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
			StringBuilder sb = new StringBuilder();
			String readLine = null;
			while ((readLine = br.readLine()) != null) {
				sb.append(readLine + "\n");
			}
	
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return "Fail to convert net stream!";
	}
}
