// Stand-in for xUtils 2 (com.lidroid.xutils) HttpHandler, which no Maven registry serves. One
// request run on HttpUtils' pool over HttpURLConnection: a text request (send) or a download to a
// file. The callback is called on the main looper; after cancel() only onCancelled comes.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * run() drives a retry loop: request() or download() makes one attempt, and an I/O error not
 * caused by cancelling starts another until retryCount extra tries are spent (none for POST),
 * while a status of 300 or more fails at once through HttpException. Each outcome and each
 * download progress report (one at the start, then at most one per 500 ms, then one at the end) is
 * posted to the main looper and dropped there if cancelled is set by then. The done flag is set
 * before an outcome is posted, and once it is set cancel() posts no onCancelled. A download whose
 * Range request gets 416 is taken as already complete, and a 200 reply instead of 206 rewrites the
 * file from its start.
 */
public class HttpHandler<T> implements Runnable {

    private static final long LOADING_INTERVAL_MS = 500;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final HttpMethod method;
    private final String url;
    private final RequestParams params;
    private final String target;
    private final boolean autoResume;
    private final int timeout;
    private final int retryCount;
    private final String charset;
    private final String userAgent;
    private final RequestCallBack<T> callback;

    private volatile boolean cancelled;
    private volatile boolean done;

    /**
     * A text request when target is null (method, url and params are used), otherwise a download
     * of url into the file target, resumed from its current length when autoResume is set.
     */
    public HttpHandler(HttpMethod method, String url, RequestParams params, String target,
            boolean autoResume, int timeout, int retryCount, String charset, String userAgent,
            RequestCallBack<T> callback) {
        this.method = method;
        this.url = url;
        this.params = params;
        this.target = target;
        this.autoResume = autoResume;
        this.timeout = timeout;
        this.retryCount = retryCount;
        this.charset = charset;
        this.userAgent = userAgent;
        this.callback = callback;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Stops the request; the transfer ends at the next block read and onCancelled is called. */
    public void cancel() {
        if (cancelled) {
            return;
        }
        cancelled = true;
        if (!done) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onCancelled();
                    }
                }
            });
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        // A POST is not repeated; a GET or a download is tried again on an I/O error.
        int attempts = 0;
        while (!cancelled) {
            try {
                Object result = target == null ? request() : download();
                done = true;
                deliverSuccess((T) result);
                return;
            } catch (HttpException e) {
                done = true;
                deliverFailure(e, e.getMessage());
                return;
            } catch (IOException e) {
                if (cancelled) {
                    return;
                }
                if (attempts++ < retryCount && method != HttpMethod.POST) {
                    continue;
                }
                done = true;
                deliverFailure(new HttpException(e), String.valueOf(e.getMessage()));
                return;
            }
        }
    }

    private HttpURLConnection open(String address) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        if (userAgent != null) {
            conn.setRequestProperty("User-Agent", userAgent);
        }
        return conn;
    }

    private String encode(List<String[]> pairs) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String[] pair : pairs) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(pair[0], charset));
            // a null value goes as the bare name, as HttpClient's URLEncodedUtils writes it
            if (pair[1] != null) {
                sb.append('=').append(URLEncoder.encode(pair[1], charset));
            }
        }
        return sb.toString();
    }

    private String request() throws IOException, HttpException {
        String address = url;
        if (params != null && !params.queryParams.isEmpty()) {
            address += (address.indexOf('?') < 0 ? "?" : "&") + encode(params.queryParams);
        }
        HttpURLConnection conn = open(address);
        try {
            conn.setRequestMethod(method.name());
            if (method == HttpMethod.POST && params != null && !params.bodyParams.isEmpty()) {
                byte[] body = encode(params.bodyParams).getBytes(charset);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded; charset=" + charset);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            int code = conn.getResponseCode();
            if (code >= 300) {
                throw new HttpException(code, code + " " + conn.getResponseMessage());
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (cancelled) {
                        throw new IOException("cancelled");
                    }
                    bytes.write(buf, 0, n);
                }
                return bytes.toString(charset);
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    private File download() throws IOException, HttpException {
        File file = new File(target);
        long have = autoResume && file.exists() ? file.length() : 0;
        HttpURLConnection conn = open(url);
        try {
            if (have > 0) {
                conn.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = conn.getResponseCode();
            if (code == 416 && have > 0) {
                // Nothing past the end of the file: it is already complete.
                return file;
            }
            if (code >= 300) {
                throw new HttpException(code, code + " " + conn.getResponseMessage());
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            long current = append ? have : 0;
            long length = conn.getContentLengthLong();
            long total = length < 0 ? -1 : current + length;
            deliverLoading(total, current);
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buf = new byte[8192];
                long lastReport = System.currentTimeMillis();
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (cancelled) {
                        throw new IOException("cancelled");
                    }
                    out.write(buf, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= LOADING_INTERVAL_MS) {
                        lastReport = now;
                        deliverLoading(total, current);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            deliverLoading(total, current);
            return file;
        } finally {
            conn.disconnect();
        }
    }

    private void deliverLoading(final long total, final long current) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled && callback != null) {
                    callback.onLoading(total, current, false);
                }
            }
        });
    }

    private void deliverSuccess(final T result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled && callback != null) {
                    callback.onSuccess(new ResponseInfo<T>(result));
                }
            }
        });
    }

    private void deliverFailure(final HttpException error, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled && callback != null) {
                    callback.onFailure(error, msg);
                }
            }
        });
    }
}
