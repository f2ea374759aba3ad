// Stand-in for xUtils 2 (com.lidroid.xutils) HttpUtils, which no Maven registry serves. Requests
// and downloads run on a small thread pool over HttpURLConnection (see http.HttpHandler); their
// callbacks come on the main looper.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpUtils {

    private final String userAgent;
    private String responseTextCharset = "UTF-8";
    private int timeout = 15000;
    private int retryCount = 3;
    private int threadPoolSize = 3;
    private ExecutorService executor;

    public HttpUtils() {
        this(null);
    }

    /** userAgent is sent as the User-Agent header of every request. */
    public HttpUtils(String userAgent) {
        this.userAgent = userAgent;
    }

    /** Takes effect when the first request starts the pool. */
    public HttpUtils configRequestThreadPoolSize(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
        return this;
    }

    /** Charset of the text a send hands back, and of the parameters it encodes. */
    public HttpUtils configResponseTextCharset(String charset) {
        this.responseTextCharset = charset;
        return this;
    }

    /** How many times a GET or a download is tried again after an I/O error. */
    public HttpUtils configRequestRetryCount(int count) {
        this.retryCount = count;
        return this;
    }

    /** Connect and read timeout in ms. */
    public HttpUtils configTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public <T> HttpHandler<T> send(HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, null, callBack);
    }

    /** The callback's result is the response body as text. */
    public <T> HttpHandler<T> send(HttpMethod method, String url, RequestParams params,
            RequestCallBack<T> callBack) {
        return start(new HttpHandler<T>(method, url, params, null, false, timeout, retryCount,
                responseTextCharset, userAgent, callBack));
    }

    /**
     * Downloads url into the file target, reporting progress through onLoading. With autoResume an
     * existing file is continued from its length (a Range request).
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume,
            RequestCallBack<File> callback) {
        return start(new HttpHandler<File>(HttpMethod.GET, url, null, target, autoResume, timeout,
                retryCount, responseTextCharset, userAgent, callback));
    }

    private synchronized <T> HttpHandler<T> start(HttpHandler<T> handler) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(threadPoolSize, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "HttpUtils");
                    t.setDaemon(true);
                    return t;
                }
            });
        }
        executor.execute(handler);
        return handler;
    }
}
