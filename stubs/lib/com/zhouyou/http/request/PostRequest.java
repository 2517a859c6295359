package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for RxEasyHttp's POST: sends the JSON body built by json(k, v) on a worker thread and
 * delivers on the main thread, unless the bound owner is destroyed by then. A callback of type
 * String gets the body as it is, whatever its code; for other types a body whose code is not 0 is
 * an error, and otherwise the whole body is parsed into the callback's type.
 */
public class PostRequest {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String url;
    private final Map<String, String> headers;
    private final JsonObject body = new JsonObject();
    private LifecycleOwner owner;

    public PostRequest(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = new HashMap<>(headers);
    }

    public PostRequest bindLife(LifecycleOwner owner) {
        this.owner = owner;
        return this;
    }

    public PostRequest json(String key, Object value) {
        body.add(key, new Gson().toJsonTree(value));
        return this;
    }

    public <T> void execute(CallBack<T> callBack) {
        EXECUTOR.execute(() -> {
            Object result;
            try {
                String response = send();
                if (callBack.getType() == String.class) {
                    result = response;
                } else {
                    JsonObject json = JsonParser.parseString(response).getAsJsonObject();
                    int code = json.has("code") ? json.get("code").getAsInt() : 0;
                    if (code != 0) {
                        throw new ApiException(code, json.has("msg") ? json.get("msg").getAsString() : "");
                    }
                    // RxEasyHttp unwraps its ApiResult and passes only the data field to
                    // onSuccess; this stub parses the whole body, code and msg included.
                    result = new Gson().fromJson(response, callBack.getType());
                }
            } catch (ApiException e) {
                result = e;
            } catch (IOException | RuntimeException e) {
                result = new ApiException(-1, e.toString());
            }
            Object delivered = result;
            MAIN.post(() -> deliver(callBack, delivered));
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(CallBack<T> callBack, Object result) {
        if (owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        if (result instanceof ApiException) {
            callBack.onError((ApiException) result);
        } else {
            callBack.onSuccess((T) result);
        }
    }

    private String send() throws IOException, ApiException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new ApiException(status, connection.getResponseMessage());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
