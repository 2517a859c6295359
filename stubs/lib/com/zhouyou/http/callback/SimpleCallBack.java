package com.zhouyou.http.callback;

/** Stand-in for RxEasyHttp's SimpleCallBack. */
public abstract class SimpleCallBack<T> extends CallBack<T> {
}
