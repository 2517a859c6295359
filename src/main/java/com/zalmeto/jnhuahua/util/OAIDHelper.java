package com.zalmeto.jnhuahua.util;

/** Holder for the device's advertising id helper; no such SDK is used here, and only the type is referred to. */
public class OAIDHelper {
}
