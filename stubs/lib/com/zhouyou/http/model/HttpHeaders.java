package com.zhouyou.http.model;

import java.util.LinkedHashMap;

/** Stand-in for RxEasyHttp's request headers. */
public class HttpHeaders extends LinkedHashMap<String, String> {
}
