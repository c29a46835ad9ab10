package app.ssl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ixrotix.panda.android.lib.tool.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import httplog.HttpLogInterceptor;
import httplog.LogLevel;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

/**
 * Shared request-building and logging helpers for networking interceptors.
 */
public interface RequestUtils {

    /** Sets a JSON POST body built from a parameter map. */
    @NonNull
    static Request.Builder addJsonBody(@NonNull Request.Builder requestBuilder, @NonNull Map<String, Object> params) {
        // post() also switches the request method to POST, whatever it was before.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), JSON.toJSONString(params));
        return requestBuilder.post(requestBody);
    }

    /** Parses request body JSON into a non-null map. */
    @NonNull
    static Map<String, Object> parseParams(@NonNull Request originRequest) {
        HashMap<String, Object> params = parseJsonMap(readBodyString(originRequest));
        // Null becomes an empty mutable map that callers can add entries to. Null comes from a
        // missing body, an empty body or a read failure.
        return params == null ? new HashMap<>(5) : params;
    }

    /** Reads the request body as UTF-8 text, or returns null if it is absent or unreadable. */
    @Nullable
    static String readBodyString(@NonNull Request originRequest) {
        String content = null;
        try {
            if (originRequest.body() != null) {
                // The whole body is copied into memory. On IOException the stack trace is printed
                // and null is returned.
                Buffer buffer = new Buffer();
                originRequest.body().writeTo(buffer);
                content = buffer.readUtf8();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    @Nullable
    static HashMap<String, Object> parseJsonMap(@Nullable String jsonStr) {
        // TextUtils.isEmpty covers both null and an empty string, so either one yields null.
        if (!TextUtils.isEmpty(jsonStr)) {
            // The anonymous TypeReference keeps the HashMap<String, Object> type at runtime, so
            // fastjson builds that map type.
            return JSON.parseObject(jsonStr, new TypeReference<HashMap<String, Object>>() {
            });
        }
        return null;
    }

    /** Creates the HTTP logging interceptor configuration. */
    @NonNull
    static HttpLogInterceptor.Builder createLoggerConfig() {
        // OkHttpManager adds this only in debug builds. It logs at INFO priority under the tag
        // "HttpConn".
        return new HttpLogInterceptor.Builder()
                .setLevel(LogLevel.BASIC)
                .setLogPriority(android.util.Log.INFO)
                .setEnabled(true)
                .setTag("HttpConn");
    }

    /** Only JSON-style POST requests count, not form or multipart requests. */
    static boolean hasRequestBody(@NonNull Request request) {
        // The method match ignores case. A null body fails both instanceof tests, so the null
        // check can come last without throwing. For example, a POST with a FormBody gives false,
        // and so does any GET.
        return "POST".equalsIgnoreCase(request.method())
                && !(request.body() instanceof FormBody)
                && !(request.body() instanceof MultipartBody)
                && request.body() != null;
    }

    /** Skips empty keys and values so only meaningful request headers are set. */
    static void addHeaderIfValid(@Nullable Request.Builder requestBuilder,
                                 @Nullable String key, @Nullable Object value) {
        // A value whose toString() is empty is skipped too. header() replaces an existing header
        // of the same name instead of adding a second one.
        if (requestBuilder != null && StringUtils.isNotEmpty(key)
                && value != null && !StringUtils.isEmpty(value.toString())) {
            requestBuilder.header(key, value.toString());
        }
    }

}
