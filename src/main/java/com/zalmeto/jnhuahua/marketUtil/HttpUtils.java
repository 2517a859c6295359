/*
 * Sends the store-comment claim to the server through EasyHttp and hands the outcome to the
 * caller's listener. One shared instance serves every caller. sceneSave posts a JSON body with the
 * app's package, a device id and the ad config id. The asynchronous callback forwards either the
 * error or the raw response string unchanged, so parsing is left to the listener.
 */
package com.zalmeto.jnhuahua.marketUtil;

import android.content.Context;

import com.blankj.utilcode.util.DeviceUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/** The market-comment requests to the server. */
public class HttpUtils {
    private static final HttpUtils INSTANCE = new HttpUtils();

    /**
     * Each request produces one of these two calls, with the response body passed as unparsed
     * text.
     */
    public interface OnHttpListener {
        void onSuccess(String result);

        void onError(Throwable ex);
    }

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    /** Claims the comment benefit of the ad config configId for this device. */
    public void sceneSave(Context context, String configId, OnHttpListener listener) {
        // The path is relative, so the request goes to whatever base URL EasyHttp was set up with.
        EasyHttp.post("/renren-api/api/sceneSave")
                .json("packageName", context.getPackageName())
                .json("deviceId", DeviceUtils.getUniqueDeviceId())
                .json("configId", configId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        listener.onSuccess(response);
                    }
                });
    }
}
