// Stand-in for the merchant server (not served here): the log service (SLS web tracking, at the
// country config's aliYunTrackUrl "/sls") and the Sensors analytics receiver (its sensorsUrl "/sa").
package merchantserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Keeps what arrives, per log store ("app_event": analytics events, "app_log": the log manager's
 * lines) and, for Sensors, per event, from the start of the server.
 */
public final class LogEndpoints {

    static final String SLS = "/sls/logstores/";
    static final String[] LOGSTORES = {"app_event", "app_log"};
    static final String SENSORS = "/sa";

    private static final Map<String, List<JSONObject>> logs = new LinkedHashMap<>();
    private static final List<JSONObject> sensorsEvents = new ArrayList<>();

    static void register(MerchantServer server) {
        synchronized (logs) {
            logs.clear();
            sensorsEvents.clear();
        }
        for (String logstore : LOGSTORES) {
            server.route(SLS + logstore + "/track", call -> track(call, logstore));
        }
        server.route(SENSORS, LogEndpoints::sensors);
    }

    /** The logs that reached this log store, oldest first. */
    public static List<JSONObject> logs(String logstore) {
        synchronized (logs) {
            return new ArrayList<>(logs.getOrDefault(logstore, new ArrayList<>()));
        }
    }

    /** The Sensors events received, oldest first. */
    public static List<JSONObject> sensorsEvents() {
        synchronized (logs) {
            return new ArrayList<>(sensorsEvents);
        }
    }

    /** Body {"__topic__", "__source__", "__logs__": [{"__time__", field: value, ...}]}. */
    private static void track(Call call, String logstore) throws IOException {
        JSONArray batch = call.params().getJSONArray("__logs__");
        if (batch == null) {
            call.send(400, "text/plain", "no __logs__");
            return;
        }
        synchronized (logs) {
            logs.computeIfAbsent(logstore, k -> new ArrayList<>()).addAll(MerchantStore.objects(batch));
        }
        call.send(200, "text/plain", "");
    }

    /** Form data_list: a JSON array of events, base64 text (gzip "1": of its gzipped bytes). */
    private static void sensors(Call call) throws IOException {
        String dataList = call.text("data_list");
        if (dataList.isEmpty()) {
            call.send(400, "text/plain", "no data_list");
            return;
        }
        byte[] bytes = Base64.getMimeDecoder().decode(dataList);
        if ("1".equals(call.text("gzip"))) {
            bytes = gunzip(bytes);
        }
        JSONArray events = JSON.parseArray(new String(bytes, StandardCharsets.UTF_8));
        synchronized (logs) {
            sensorsEvents.addAll(MerchantStore.objects(events));
        }
        call.send(200, "text/plain", "");
    }

    private static byte[] gunzip(byte[] bytes) throws IOException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
