// Stand-in for the Aliyun SLS Android producer (com.aliyun.sls.android.producer), which the
// registry does not serve: the answer to LogProducerClient.addLog.
package com.aliyun.sls.android.producer;

public enum LogProducerResult {
    LOG_PRODUCER_OK,
    /** No log, or the client was closed. */
    LOG_PRODUCER_INVALID,
    /** The buffer is full; the log was dropped. */
    LOG_PRODUCER_DROP_ERROR
}
