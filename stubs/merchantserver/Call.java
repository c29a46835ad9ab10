// Stand-in for the merchant server (not served here): one request and its answer.
package merchantserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Request parameters come from the query string and the body (JSON, or a form), the body winning.
 * Every answer is HTTP 200 with the wrapper the app's beans parse:
 * {resultCode, success, error, reason, nowTime, result}.
 */
public final class Call {

    private final HttpExchange exchange;
    private final MerchantStore store;
    private final JSONObject params = new JSONObject(true);
    private int answeredCode;

    Call(HttpExchange exchange, MerchantStore store) throws IOException {
        this.exchange = exchange;
        this.store = store;
        putForm(exchange.getRequestURI().getRawQuery());
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.startsWith("{")) {
            params.putAll(JSON.parseObject(body));
        } else if (type != null && type.contains("x-www-form-urlencoded")) {
            putForm(body);
        }
    }

    public MerchantStore store() {
        return store;
    }

    public String path() {
        return exchange.getRequestURI().getPath();
    }

    public JSONObject params() {
        return params;
    }

    /** The trimmed text value of a parameter, or "" when absent. */
    public String text(String key) {
        Object value = params.get(key);
        return value == null ? "" : value.toString().trim();
    }

    /** The access token: header "token", else a "token" parameter. */
    public String token() {
        String header = exchange.getRequestHeaders().getFirst("token");
        return header != null && !header.isEmpty() ? header : text("token");
    }

    /** This server's own address as the client reached it, e.g. http://127.0.0.1:18080. */
    public String baseUrl() {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = exchange.getLocalAddress().getAddress().getHostAddress() + ":" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host;
    }

    /** A data-file path ("/h5/...") made absolute on this server; full URLs and "" stay as they are. */
    public String absolute(String path) {
        return path == null || path.isEmpty() || path.contains("://") ? path : baseUrl() + path;
    }

    public void ok(Object result) throws IOException {
        answer(ResultCodes.SUCCESS, null, result);
    }

    public void fail(int code, String message) throws IOException {
        answer(code, message, null);
    }

    public void answer(int code, String message, Object result) throws IOException {
        JSONObject wrapper = new JSONObject(true);
        wrapper.put("resultCode", code);
        wrapper.put("success", code == ResultCodes.SUCCESS);
        wrapper.put("error", message);
        wrapper.put("reason", message);
        wrapper.put("nowTime", System.currentTimeMillis());
        wrapper.put("result", result == null ? new JSONObject() : result);
        answeredCode = code;
        send(200, "application/json;charset=UTF-8", JSON.toJSONString(wrapper));
    }

    public void send(int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    int answeredCode() {
        return answeredCode;
    }

    private void putForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
