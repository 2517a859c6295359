package com.zalmeto.jnhuahua.marketUtil;

/** The server's answer whether this device has commented in the store. */
public class IsDelayEntity {
    private boolean data;

    public boolean getData() {
        return data;
    }
}
