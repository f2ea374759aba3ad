/*
 * Displays images from URLs in ImageViews and caches each download as a file under the app's cache
 * directory. display starts an ImageTask, which on a background thread decodes the cached file if
 * one exists, or else downloads the image over HTTP and saves it. The task then sets the bitmap on
 * the view on the main thread. getCacheFilePath maps a URL to its file for both the lookup and the
 * write.
 */
package com.garnozo.phone.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImageLoader {
	private String cachePath; // 缓存地址
	private final String cacheFolder = "videoData";
	private Context context;

	// 单例模式
	private static ImageLoader instance;
	private ImageLoader(Context context) {
		this.context = context;
	}
	/**
	 * Lazily creates the singleton with the first context passed; later calls return it and ignore
	 * their argument.
	 */
	public static ImageLoader getInstance(Context context) {
		if (instance == null){
			instance = new ImageLoader(context);
			instance.cachePath = instance.context.getCacheDir().toString() + "/"
					+ instance.cacheFolder;
		}
		return instance;
	}
	
	public void display(ImageView imageView, String url) {
		// A null or empty URL starts no task and leaves the view as it is.
		if (url == null || url.length() == 0) {
			return;
		}
		ImageTask imgTask = new ImageTask(imageView);
		imgTask.execute(new String[] { url });
	}

	private String getFileName(String urlString) {
		int startIndex = urlString.lastIndexOf("/");
		return Integer.toHexString(urlString.hashCode()) + "_"
				+ urlString.substring(startIndex + 1, urlString.length());
	}

	public String getCacheFilePath(String urlString) {
		return this.cachePath + "/" + getFileName(urlString);
	}
	
	/**
	 * 在后台线程下载图片,并且显示出来.
	 */
	class ImageTask extends AsyncTask {
		private ImageView imageView;
		public ImageTask(ImageView imageView) {
			this.imageView = imageView;
		}
		@Override
		protected Object doInBackground(Object... params) {
			return loadBitmap((String[]) params);
		}
		@Override
		protected void onPostExecute(Object result) {
			showBitmap((Bitmap) result);
		}
		protected Bitmap loadBitmap(String... params) {
			String urlString = params[0];
			File file = new File(getCacheFilePath(urlString));
			//如果文件存在,加载缓存文件
			if (file.exists()) {
				Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				return bitmap;
			} else {
				// detect if the path is exist,if not then create it
				new File(cachePath).mkdirs();
				return downloadBitmap(urlString);
			}
		}
		private Bitmap downloadBitmap(String urlString) {
			Bitmap bitmap = null;
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(urlString);
			try {
				HttpResponse httpResponse = httpClient.execute(httpGet);
				// Only a 200 response is decoded and cached. The bitmap is re-saved as JPEG at
				// quality 100 under the URL's hash and file name, whatever its source format.
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					bitmap = BitmapFactory.decodeStream(httpResponse
							.getEntity().getContent());
					FileOutputStream fileOS = new FileOutputStream(new File(
							getCacheFilePath(urlString)));
					try {
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOS);
					} finally {
						fileOS.close();
					}
				}
			} catch (Exception e) {
				// If decoding succeeded but saving failed, the bitmap is still returned and shown,
				// only not cached; a non-200 response or a failed request returns null.
				e.printStackTrace();
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
			return bitmap;
		}
		protected void showBitmap(Bitmap bitmap) {
			// A null bitmap, from a failed download or an unreadable cache file, leaves the view
			// unchanged.
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
}
