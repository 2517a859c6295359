package com.zalmeto.jnhuahua.custom;

import android.content.Context;

import com.zhouyou.http.callback.SimpleCallBack;

/** A request callback of a screen; the whole answer body is parsed into T. */
public abstract class ExSimpleCallBack<T> extends SimpleCallBack<T> {
    /** context is the screen that asks; the answer needs nothing of it. */
    public ExSimpleCallBack(Context context) {
    }
}
