package bridge

import app.bridge2.NativeActionHandler
import com.jalrebex.web.merchant.base.base.activity.react.entity.BaseNativeResponseModel
import com.jalrebex.web.merchant.base.base.activity.react.entity.ProtocolRNModel

/**
 * The bridge's extra protocol, reactNative/extra: it does no work of its own and acknowledges
 * the call with the default response.
 */
class ExtraProtocolHandler : NativeActionHandler() {

    override fun getActionCode(): String = "reactNative/extra"

    override fun buildResponse(protocolModel: ProtocolRNModel): BaseNativeResponseModel? {
        return createDefaultResponse()
    }
}
