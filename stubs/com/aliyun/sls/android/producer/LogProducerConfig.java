// Stand-in for the Aliyun SLS Android producer (com.aliyun.sls.android.producer), which the
// registry does not serve: where LogProducerClient sends its logs. endpoint is the base URL of
// the log service (e.g. the country config's aliYunTrackUrl). The access keys are taken and not
// used: the stand-in signs nothing.
package com.aliyun.sls.android.producer;

import android.content.Context;

public class LogProducerConfig {

    private final String endpoint;
    private final String project;
    private final String logstore;

    public LogProducerConfig(Context context, String endpoint, String project, String logstore,
            String accessKeyId, String accessKeySecret) {
        this.endpoint = endpoint;
        this.project = project;
        this.logstore = logstore;
    }

    String getEndpoint() {
        return endpoint;
    }

    String getProject() {
        return project;
    }

    String getLogstore() {
        return logstore;
    }
}
