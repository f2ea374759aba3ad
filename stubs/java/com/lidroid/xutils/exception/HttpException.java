// Stand-in for xUtils 2 (com.lidroid.xutils) HttpException, which no Maven registry serves: the
// error handed to RequestCallBack.onFailure.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
        this.exceptionCode = 0;
    }

    /** The HTTP status that failed the request, or 0 when it failed before a status came. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
