package com.zalmeto.jnhuahua.entity_internet;

/** A server answer whose data is a plain string. */
public class PrivacyEntity {
    private String data;

    public String getData() {
        return data;
    }
}
