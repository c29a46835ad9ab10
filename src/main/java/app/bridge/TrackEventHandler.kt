/*
 * Handles JS event tracking, accepting only eventType 1 and 2, which dispatchEvent routes. Type 1
 * goes through trackEvent, which merges the native common properties with the JS params and then
 * forces a few fixed fields. The merged map is then recorded twice: queued as an SLS log via
 * SlsTrackHandler without immediate upload, and sent to SensorsTracker. Type 2 forwards the raw
 * params to track2 with no common fields added.
 */
package app.bridge

import app.bridge2.NativeActionHandler
import analytics.SensorsTracker
import app.tracking.CommonProperties
import business.CommonHelper
import com.alibaba.fastjson.JSON
import com.ixrotix.panda.android.lib.tool.CollectionUtils
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.jalrebex.web.merchant.base.base.activity.react.entity.BaseNativeResponseModel
import com.jalrebex.web.merchant.base.base.activity.react.entity.ProtocolRNModel
import com.jalrebex.web.merchant.ui.other.react.entity.params.TrackEventRNParamsModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * RN 埋点上报桥接处理器。
 */
class TrackEventHandler : NativeActionHandler() {

    override fun getActionCode(): String = "tracking/sendEvent"

    override fun buildResponse(protocolModel: ProtocolRNModel): BaseNativeResponseModel {
        val model = CommonHelper.parseJson<TrackEventRNParamsModel>(
            protocolModel.params,
            TrackEventRNParamsModel::class.java,
        )

        // 只处理 eventType 为 1 或 2 的事件
        if (model != null && (model.eventType == 1 || model.eventType == 2)) {
            dispatchEvent(model)
        }
        return createDefaultResponse()
    }

    /**
     * 原生负责公共字段补齐。
     */
    private fun trackEvent(model: TrackEventRNParamsModel) {
        val eventName = model.eventName ?: return
        if (eventName.isEmpty()) return

        // Copying into a LinkedHashMap keeps the common properties' order and lets JS values
        // overwrite them. An empty JS string never erases a non-empty common value: if the common
        // value of key k is "1.0", a JS "" keeps "1.0" while "2.0" replaces it.
        val commonParams = linkedMapOf<String, Any?>().apply { putAll(CommonProperties.get(false)) }
        model.params?.forEach { (key, value) ->
            // RN 透传参数优先级高于原生公共字段
            if (StringUtils.isNotEmpty(key) &&
                value != null &&
                value != JSONObject.NULL &&
                !(value == "" && commonParams.containsKey(key) && commonParams[key] != "")
            ) {
                commonParams[key] = value
            }
        }
        // These three are set after the merge, so JS values for them are always overwritten.
        commonParams["event_name"] = eventName
        commonParams["event_type"] = 1
        commonParams["is_h5"] = 0
        // 如果 RN 已透传固定埋点字段，这里优先复用 device_id，并在缺失时同步兜底空值
        @Suppress("ReplacePutWithAssignment")
        commonParams.putIfAbsent("bu_device_id", commonParams["device_id"] ?: "")
        commonParams.putIfAbsent("country_name", commonParams["country_code"] ?: "")
        commonParams.putIfAbsent("properties", mapOf<String, Any>())

        // SLS 上报
        val slsModel = TrackEventRNParamsModel().apply {
            setEventName(eventName)
            setEventType(1)
            setParams(commonParams)
        }
        // false means the log is only queued here, not uploaded directly.
        SlsTrackHandler().sendLog(slsModel, false)

        SensorsTracker.getInstance().trackWithSendFlag(eventName, false) { event ->
            for ((key, value) in commonParams) {
                if (key != "properties") {
                    event.put(key, toJsonValue(value))
                }
            }
            (commonParams["properties"] as? Map<*, *>)?.forEach { (propKey, propValue) ->
                if (propKey is String && propKey.isNotEmpty() && propValue != null && propValue != JSONObject.NULL) {
                    if (!commonParams.containsKey(propKey)) {
                        event.put(propKey, toJsonValue(propValue))
                    }
                }
            }
            event.put("is_send_ali", false)
        }
    }

    // ── 事件透传 ───────────────────────────────────────────────────────────────

    /**
     * 按事件类型分发上报。
     */
    private fun dispatchEvent(model: TrackEventRNParamsModel) {
        when (model.eventType) {
            1 -> trackEvent(model)
            else -> SensorsTracker.getInstance().track2(model.eventName) { event ->
                if (CollectionUtils.isNotEmpty(model.params)) {
                    model.params.forEach { (key, value) ->
                        if (StringUtils.isNotEmpty(key) && value != null) {
                            event.put(key, value)
                        }
                    }
                }
            }
        }
    }

    // Map 转为 JSON 字符串；纯字符串集合转为 JSONArray，其余集合转为 JSON 字符串
    private fun toJsonValue(value: Any?): Any? {
        // For example, ["a","b"] becomes a JSONArray and [1,"a"] becomes the string [1,"a"]. An
        // empty collection becomes an empty JSONArray, because all() holds on it.
        return when (value) {
            is Map<*, *> -> JSON.toJSONString(value)
            is Collection<*> -> {
                if (value.all { it is String }) {
                    JSONArray(value)
                } else {
                    JSON.toJSONString(value)
                }
            }

            else -> value
        }
    }
}
