/*
 * Answers the "tracking/getPublicParams" action with CommonProperties.get(false), the same common
 * map TrackEventHandler merges into type 1 events; the incoming params are ignored.
 */
package app.bridge

import app.bridge2.NativeActionHandler
import app.tracking.CommonProperties
import com.jalrebex.web.merchant.base.base.activity.react.entity.BaseNativeResponseModel
import com.jalrebex.web.merchant.base.base.activity.react.entity.ProtocolRNModel
import com.jalrebex.web.merchant.ui.other.react.entity.TrackingPublicParamsResponseModel

/**
 * RN 追踪公共参数查询桥接处理器。
 */
class TrackingPublicParamsHandler : NativeActionHandler() {

    override fun getActionCode(): String = "tracking/getPublicParams"

    override fun buildResponse(protocolModel: ProtocolRNModel): BaseNativeResponseModel {
        // 返回原生侧的公共埋点字段
        return TrackingPublicParamsResponseModel().apply {
            setPublicParams(CommonProperties.get(false))
        }
    }
}
