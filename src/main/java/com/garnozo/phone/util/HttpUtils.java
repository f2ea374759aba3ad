/*
 * Sends GET and POST requests with callbacks through the application's shared xUtils HTTP
 * instance, and fetches a page by following one redirect by hand.
 */
package com.garnozo.phone.util;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.garnozo.phone.app.GarnozoApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpUtils {
	
	/**
	 * With a null map the request goes out without a params object. Otherwise each entry is added
	 * through params.addBodyParameter.
	 */
	public static void post(String url, Map<String, String> paramsMap,
			RequestCallBack<?> callback) {
		if (paramsMap == null) {
			GarnozoApplication.getInstance().getHttpConfig()
					.send(HttpMethod.POST, url, callback);
		} else {
			RequestParams params = new RequestParams();
			if (paramsMap != null) {
				for (String key : paramsMap.keySet()) {
					params.addBodyParameter(key, paramsMap.get(key));
				}
			}
			GarnozoApplication.getInstance().getHttpConfig()
					.send(HttpMethod.POST, url, params, callback);
		}
	}
	
	/**
	 * A params object is always passed, empty when the map is null. Entries are added through
	 * params.addQueryStringParameter, not addBodyParameter.
	 */
	public static void get(String url, Map<String, String> paramsMap, RequestCallBack<?> callback) {
        RequestParams params = new RequestParams();
        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                params.addQueryStringParameter(key, paramsMap.get(key));
            }
        }
        GarnozoApplication.getInstance().getHttpConfig().send(HttpMethod.GET, url, params, callback);
    }
	
	/**
	 * Opens urlString without following redirects, reads its Location header, then requests that
	 * address and returns the second response's body.
	 */
	public static String fetchRedirect(String urlString) {  
		String result = "";  
		BufferedReader rd = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(urlString);  
			conn = (HttpURLConnection)url.openConnection();  
			conn.setRequestMethod("GET");  
			// 默认可以跳转,我们设置不想跳转  
			conn.setInstanceFollowRedirects(false);  
			// 请求头要写完整  
			conn.addRequestProperty("Accept-Charset", "UTF-8;");   
			conn.connect();  

			// 获取跳转的url  
			String jumpUrl = conn.getHeaderField("Location");  
			// The first connection is closed before the redirected request is opened; if there is
			// no Location header, new URL(null) throws and the method returns the empty string.
			conn.disconnect();
			url = new URL(jumpUrl);  
			// 跳转请求不能少  
			conn = (HttpURLConnection)url.openConnection();  
			conn.setRequestMethod("GET");  
			conn.addRequestProperty("Accept-Charset", "UTF-8;");  
			conn.connect();  
			System.out.println("跳转地址:" + jumpUrl);  

			rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String line;  
			while ((line = rd.readLine()) != null) {  
				// Lines are joined with no separator, so the body's line breaks are lost.
				result += line;  
			}  
			System.out.println(result); 
		}catch (Exception e) {
			e.printStackTrace();
		}finally {
            if (rd != null) {
				try {
					rd.close();
				} catch (IOException e) {
					e.printStackTrace();
				}  
			}  
			// conn is the second connection here, or the first when the failure came before it was
			// replaced.
			if (conn != null) {
				conn.disconnect();
			}
		}
		return result;  
	}
}
