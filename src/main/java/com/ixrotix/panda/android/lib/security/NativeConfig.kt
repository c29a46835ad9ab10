/*
 * Declares functions implemented in the native library panda_tool, which is loaded when the object
 * is first accessed. They set up a captcha client, register a guard and build a log producer
 * configuration.
 */
package com.ixrotix.panda.android.lib.security

import android.content.Context
import com.aliyun.sls.android.producer.LogProducerConfig

object NativeConfig {

    init {
        System.loadLibrary("panda_tool")
    }

    external fun initGTCaptcha4Client(context: Context, VID: String, handler: Any): Any

    external fun registerGeeGuard(context: Context, captchaId: String)

    external fun createLogProducerConfig(
        context: Context,
        project: String,
        endpoint: String,
        logstore: String,
        accessKeyId: String,
        accessKeySecret: String
    ): LogProducerConfig
}
