package com.zhouyou.http;

import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.request.PostRequest;

/**
 * Stand-in for RxEasyHttp (with its json and bindLife additions): a base URL, common headers and
 * POST requests with a JSON body.
 */
public final class EasyHttp {
    private static final EasyHttp INSTANCE = new EasyHttp();
    private String baseUrl = "";
    private final HttpHeaders commonHeaders = new HttpHeaders();

    public static EasyHttp getInstance() {
        return INSTANCE;
    }

    public static PostRequest post(String url) {
        return new PostRequest(INSTANCE.baseUrl + url, INSTANCE.commonHeaders);
    }

    public EasyHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public EasyHttp addCommonHeaders(HttpHeaders headers) {
        commonHeaders.putAll(headers);
        return this;
    }
}
