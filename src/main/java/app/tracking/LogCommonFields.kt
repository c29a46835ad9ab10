package app.tracking

import com.aliyun.sls.android.producer.Log

/**
 * Puts the public fields (CommonProperties) into an SLS log; the caller's own fields go in after
 * them and win on a shared key.
 */
object LogCommonFields {

    @JvmStatic
    fun fill(log: Log) {
        CommonProperties.get(false).forEach { (key, value) -> log.putContent(key, value) }
    }
}
