package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle ad SDK: no ads are fetched or shown here. */
public final class TTAdConstant {
    public static final int HORIZONTAL = 2;
    public static final int VERTICAL = 1;
}
