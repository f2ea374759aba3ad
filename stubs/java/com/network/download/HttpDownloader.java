// Stand-in for com.network.download.HttpDownloader, a downloader library no Maven registry serves:
// downloads a URL into a file over HttpURLConnection on a thread of its own, then tells the
// listener on that thread.
package com.network.download;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownloader {

    private static final int TIMEOUT_MS = 30000;

    public void download(final String url, final String savePath, final DownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(url, savePath);
                } catch (IOException e) {
                    listener.onFailure(e);
                    return;
                }
                listener.onSuccess(savePath);
            }
        }, "HttpDownloader").start();
    }

    private static void fetch(String url, String savePath) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(savePath);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}
