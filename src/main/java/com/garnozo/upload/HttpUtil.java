/*
 * Static helpers over Apache HttpClient for GET, form POST, multipart upload and streamed
 * download. Each call makes its own DefaultHttpClient. Except for openStream, each call shuts that
 * client's connection manager down in a finally block once the response is read. A status other
 * than 200 returns null, while network and I/O errors propagate to the caller. Upload bodies are
 * UTF-8 multipart in browser-compatible mode.
 */
package com.garnozo.upload;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.apache.james.mime4j.util.CharsetUtil;

public class HttpUtil {

	/**
	 * A new client is made on each call, and nothing is pooled across calls.
	 */
	public static HttpClient createClient() {
		return new DefaultHttpClient();
	}

	/**
	 * Accepts null, so finally blocks can call it without a check.
	 */
	public static void closeClient(HttpClient client) {
		if (client != null) {
			client.getConnectionManager().shutdown();
		}
	}

	public static String httpGet(String url) throws Exception {
		HttpClient client = createClient();
		try {
		HttpGet get = new HttpGet(url);

		HttpResponse response = client.execute(get);

		int code = response.getStatusLine().getStatusCode();
		if (code == HttpStatus.SC_OK) {
			// The body is read fully into a string before the finally block shuts down the
			// connection manager that backs its stream.
			return EntityUtils.toString(response.getEntity());
		}

		return null;
		} finally {
			closeClient(client);
		}
	}

	public static String httpPost(String url, HashMap<String, String> params)
			throws Exception {
		HttpClient client = createClient();
		try {
		HttpPost post = new HttpPost(url);

		List<NameValuePair> nvps = new ArrayList<NameValuePair>();

		// params must not be null here.
		for (String key : params.keySet()) {
			nvps.add(new BasicNameValuePair(key, params.get(key)));
		}

		// Fields are sent form-urlencoded in UTF-8, in HashMap iteration order.
		post.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));

		HttpResponse response = client.execute(post);

		int code = response.getStatusLine().getStatusCode();
		if (code == HttpStatus.SC_OK) {
			return EntityUtils.toString(response.getEntity());
		}

		return null;
		} finally {
			closeClient(client);
		}
	}
	
	public static String uploadFiles(String url,Map<String,String> params,List<String> files) throws Exception{
		
		
		String charset = "UTF-8";
		
		HttpClient client = createClient();
		// Sets the client's content charset so string content defaults to UTF-8.
		client.getParams().setParameter("http.protocol.content-charset",Charset.forName(charset));
		try {
		
		HttpPost post = new HttpPost(url);
		post.setHeader("Charset", charset);
		post.setHeader("contentType",
				"application/octet-stream;charset=" + charset);
		
		// BROWSER_COMPATIBLE writes only the Content-Disposition and Content-Type headers for each
		// part, and a null boundary lets the entity generate one.
		MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null,
				CharsetUtil.getCharset(charset));
		
		for(String f:files){
			// Every file goes under the same part name "file", so the server receives them as
			// repeated fields.
			entity.addPart("file", new FileBody(new File(f)));
		}
		// params may be null here, unlike in uploadFileWithFields.
		if (params != null) {
			for (String key : params.keySet()) {
				entity.addPart(key, new StringBody(params.get(key), CharsetUtil.getCharset(charset)));
			}
		}
		
		post.setEntity(entity);
        
        HttpResponse response = client.execute(post);
        
        int code = response.getStatusLine().getStatusCode();
		if (code == HttpStatus.SC_OK) {
			// The reply is decoded as UTF-8, and CompressUploadTask compares this text with "0".
			return EntityUtils.toString(response.getEntity(), charset);
		}
		return null;
		} finally {
			closeClient(client);
		}
	}
	
	
	
	/**
	 * Sends one file part named "file" followed by one text part for each map entry, and params
	 * must not be null.
	 */
	public static String uploadFileWithFields(String url, Map<String,String> params,String localFile) throws Exception {
		
		String charset = "UTF-8";
		
		// 创建httpclient
		HttpClient httpclient = createClient();
		httpclient.getParams().setParameter("http.protocol.content-charset",Charset.forName(charset));
		try {

		// 创建post请求
		HttpPost httppost = new HttpPost(url);
		httppost.setHeader("Charset", charset);
		httppost.setHeader("contentType",
				"application/octet-stream;charset=" + charset);
		// 文件part为stream类型
		MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null,
				CharsetUtil.getCharset(charset));

		// 把文件加到HTTP的post请求中
		
		File inputFile = new File(localFile);
		
		entity.addPart("file", new FileBody(inputFile));
		
		
		for (String key : params.keySet()) {
			
			String value = params.get(key);
			entity.addPart(key, new StringBody(value,CharsetUtil
					.getCharset(charset)));
		}

		httppost.setEntity(entity);

		// 发送post，获取服务器回应
		HttpResponse response = httpclient.execute(httppost);

		int code = response.getStatusLine().getStatusCode();
		if (code == HttpStatus.SC_OK) {
			return EntityUtils.toString(response.getEntity(), charset);
		}

		return null;
		} finally {
			closeClient(httpclient);
		}
	}
	
	/**
	 * The client is not shut down here because the returned stream reads from its connection, so
	 * the caller reads and closes the stream. A status other than 200 gives null.
	 */
	public static InputStream openStream(String url)
			throws Exception {
		HttpClient client = createClient();
		HttpGet get = new HttpGet(url);

		HttpResponse response = client.execute(get);

		int code = response.getStatusLine().getStatusCode();
		if (code == HttpStatus.SC_OK) {
			HttpEntity entity = response.getEntity();
			
			return entity.getContent();
		}

		return null;
	}
}
