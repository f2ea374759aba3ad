// Stand-in for xUtils 2 (com.lidroid.xutils) ResponseInfo, which no Maven registry serves: carries
// the result of a request (the body text for send, the target File for download).
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
