// Stand-in for xUtils 2 (com.lidroid.xutils) HttpRequest, which no Maven registry serves: only the
// HttpMethod enum the app passes to HttpUtils.send.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }
}
