// Stand-in for the Aliyun SLS Android producer (com.aliyun.sls.android.producer), which the
// registry does not serve. Buffers logs and sends them in batches, on its own thread, as JSON in
// the shape of the SLS web-tracking API:
//   POST {endpoint}/logstores/{logstore}/track   (header x-log-project: {project})
//   {"__topic__": "", "__source__": "<device model>", "__logs__": [{"__time__": "<s>", k: v, ...}]}
// A batch leaves when it holds PACKET_LOG_COUNT logs, PACKET_TIMEOUT_MS after its first log, or at
// once when addLog is asked to flush. A batch that fails goes back to the buffer and is tried again
// after PACKET_TIMEOUT_MS.
package com.aliyun.sls.android.producer;

import android.os.Build;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class LogProducerClient {

    private static final String TAG = "LogProducerClient";
    private static final int PACKET_LOG_COUNT = 20;
    private static final long PACKET_TIMEOUT_MS = 3000;
    private static final int MAX_BUFFERED_LOGS = 10000;

    private final LogProducerConfig config;
    private final ArrayDeque<Log> buffer = new ArrayDeque<>();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "sls-log-producer");
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> pendingSend;

    public LogProducerClient(LogProducerConfig config) {
        this.config = config;
    }

    public LogProducerResult addLog(Log log) {
        return addLog(log, 0);
    }

    /** flush 1 sends the buffer now instead of waiting for a full batch or the timeout. */
    public synchronized LogProducerResult addLog(Log log, int flush) {
        if (log == null) {
            return LogProducerResult.LOG_PRODUCER_INVALID;
        }
        if (buffer.size() >= MAX_BUFFERED_LOGS) {
            return LogProducerResult.LOG_PRODUCER_DROP_ERROR;
        }
        buffer.addLast(log);
        if (flush != 0 || buffer.size() >= PACKET_LOG_COUNT) {
            scheduleSend(0);
        } else {
            scheduleSend(PACKET_TIMEOUT_MS);
        }
        return LogProducerResult.LOG_PRODUCER_OK;
    }

    /**
     * A send already due sooner, or running (it takes what is added meanwhile), is kept; a later
     * one is brought forward.
     */
    private void scheduleSend(long delayMs) {
        if (pendingSend != null) {
            if (pendingSend.getDelay(TimeUnit.MILLISECONDS) <= delayMs) {
                return;
            }
            pendingSend.cancel(false);
        }
        pendingSend = executor.schedule(this::sendBatches, delayMs, TimeUnit.MILLISECONDS);
    }

    private void sendBatches() {
        while (true) {
            List<Log> batch = new ArrayList<>();
            synchronized (this) {
                while (batch.size() < PACKET_LOG_COUNT && !buffer.isEmpty()) {
                    batch.add(buffer.pollFirst());
                }
                if (batch.isEmpty()) {
                    pendingSend = null;
                    return;
                }
            }
            if (!post(batch)) {
                synchronized (this) {
                    for (int i = batch.size() - 1; i >= 0; i--) {
                        buffer.addFirst(batch.get(i));
                    }
                    pendingSend = executor.schedule(this::sendBatches, PACKET_TIMEOUT_MS,
                            TimeUnit.MILLISECONDS);
                }
                return;
            }
        }
    }

    private boolean post(List<Log> batch) {
        JSONArray logs = new JSONArray();
        for (Log log : batch) {
            JSONObject item = new JSONObject(true);
            item.put("__time__", String.valueOf(log.getLogTime()));
            for (Map.Entry<String, String> entry : log.getContent().entrySet()) {
                item.put(entry.getKey(), entry.getValue());
            }
            logs.add(item);
        }
        JSONObject body = new JSONObject(true);
        body.put("__topic__", "");
        body.put("__source__", Build.MODEL);
        body.put("__logs__", logs);
        byte[] bytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);

        HttpURLConnection connection = null;
        try {
            String endpoint = config.getEndpoint();
            if (!endpoint.contains("://")) {
                endpoint = "https://" + endpoint;
            }
            if (endpoint.endsWith("/")) {
                endpoint = endpoint.substring(0, endpoint.length() - 1);
            }
            URL url = new URL(endpoint + "/logstores/" + config.getLogstore() + "/track");
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("x-log-apiversion", "0.6.0");
            connection.setRequestProperty("x-log-bodyrawsize", String.valueOf(bytes.length));
            if (config.getProject() != null) {
                connection.setRequestProperty("x-log-project", config.getProject());
            }
            connection.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                android.util.Log.w(TAG, "log upload answered " + code);
                return false;
            }
            return true;
        } catch (IOException | RuntimeException e) {
            android.util.Log.w(TAG, "log upload failed", e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
