package com.zalmeto.jnhuahua.util;

/** Told when the exit ad has closed. */
public interface OnAdKaiPingExitAppListener {
    void onAdClose();
}
