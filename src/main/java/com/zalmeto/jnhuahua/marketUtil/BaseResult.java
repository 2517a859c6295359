package com.zalmeto.jnhuahua.marketUtil;

/** A server answer's code (0 is success) and message. */
public class BaseResult {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
