package com.zalmeto.jnhuahua.custom;

import android.content.Context;

import com.zhouyou.http.callback.SimpleCallBack;

/** A request callback of a screen; the whole answer body is parsed into T. */
public abstract class ExSimpleCallBack<T> extends SimpleCallBack<T> {
    protected final Context context;

    public ExSimpleCallBack(Context context) {
        this.context = context;
    }
}
