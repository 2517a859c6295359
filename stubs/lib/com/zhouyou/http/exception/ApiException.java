package com.zhouyou.http.exception;

/** Stand-in for RxEasyHttp's error: the server's code (or the HTTP status, or -1) and message. */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
