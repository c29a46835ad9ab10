/*
 * Turns a JS tracking payload into an SLS Log, always adds it to the shared EventQueue, and can
 * also send it at once through PandaDataAPI. buildResponse calls sendLog with immediate upload on.
 * Other handlers can call sendLog directly and switch that off.
 */
package app.bridge

import app.bridge2.NativeActionHandler
import com.alibaba.fastjson.JSON
import com.aliyun.sls.android.producer.Log
import com.ixrotix.panda.android.lib.event.tracker.PandaDataAPI
import com.ixrotix.panda.android.lib.event.tracker.core.PandaLog
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.jalrebex.web.merchant.base.base.activity.react.entity.BaseNativeResponseModel
import com.jalrebex.web.merchant.base.base.activity.react.entity.ProtocolRNModel
import com.jalrebex.web.merchant.ui.other.react.entity.params.TrackEventRNParamsModel
import business.CommonHelper
import alilog.EventQueue
import app.tracking.LogCommonFields
import app.context.AppContext

/**
 * RN SLS 日志上报桥接处理器。
 */
class SlsTrackHandler : NativeActionHandler() {

    override fun getActionCode(): String = "tracking/sendSLS"

    override fun buildResponse(protocolModel: ProtocolRNModel): BaseNativeResponseModel {
        CommonHelper.parseJson<TrackEventRNParamsModel>(
            protocolModel.params,
            TrackEventRNParamsModel::class.java,
        )?.let(::sendLog)
        // The default response is returned even when the params fail to parse, so JS gets no error
        // signal.
        return createDefaultResponse()
    }

    /**
     * 构建日志并入队；isUploadImmediately 为 true 且开关开启时同时直接上报。
     */
    fun sendLog(paramsModel: TrackEventRNParamsModel, isUploadImmediately: Boolean = true) {
        val log = Log()
        LogCommonFields.fill(log)
        val eventName = paramsModel.eventName
        if (StringUtils.isNotEmpty(eventName)) {
            log.putContent("event_name", eventName)
        }
        paramsModel.params?.forEach { (key, value) ->
            if (StringUtils.isNotEmpty(key) && value != null) {
                // Only properties and segment maps are stored as JSON text. Any other value,
                // including other maps, goes through toString, and empty keys or null values are
                // skipped.
                if ((key == "properties" || key == "segment") && value is Map<*, *>) {
                    log.putContent(key, JSON.toJSONString(value))
                } else {
                    log.putContent(key, value.toString())
                }
            }
        }

        EventQueue.getInstance().add(log)
        if (isUploadImmediately && AppContext.instance().isLogUploadEnabled()) {
            uploadLog(log)
        }
    }

    /**
     * runCatching swallows any exception from building or tracking the PandaLog, so a failed
     * direct upload never breaks sendLog. The log is already in the queue by this point.
     */
    private fun uploadLog(log: Log) = runCatching {
        PandaLog().apply { putContents(log.content) }
            .also(PandaDataAPI.sharedInstance()::trackLog)
    }
}
