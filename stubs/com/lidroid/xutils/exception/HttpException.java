// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: the error handed to
// RequestCallBack.onFailure.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private int exceptionCode;

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }

    /** code: the HTTP status of a failed response. */
    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
