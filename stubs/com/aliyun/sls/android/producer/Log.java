// Stand-in for the Aliyun SLS Android producer (com.aliyun.sls.android.producer), which the
// registry does not serve: one log, a set of string fields and the time it was made.
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {

    private final Map<String, String> content = new LinkedHashMap<>();
    private final long logTime = System.currentTimeMillis() / 1000;

    public void putContent(String key, String value) {
        content.put(key, value);
    }

    public Map<String, String> getContent() {
        return content;
    }

    long getLogTime() {
        return logTime;
    }
}
