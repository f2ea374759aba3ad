// Stand-in for xUtils 2 (com.lidroid.xutils) HttpException, which no Maven registry serves: the
// error handed to RequestCallBack.onFailure.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(int exceptionCode, String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
