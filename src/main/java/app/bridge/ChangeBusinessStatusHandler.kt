/*
 * Receives a business status object from the React Native side, stores it in the login session and
 * broadcasts it under a fixed event key to native observers. It then acknowledges with the default
 * response.
 */
package app.bridge

import androidx.compose.runtime.internal.StabilityInferred
import app.business.LoginSessionHelper
import app.bridge2.NativeActionHandler
import app.config.EventLiveDataRegistry
import business.CommonHelper
import com.jalrebex.web.merchant.base.base.activity.react.entity.BaseNativeResponseModel
import com.jalrebex.web.merchant.base.base.activity.react.entity.ProtocolRNModel
import com.jalrebex.web.merchant.ui.other.buztime.entity.BusinessStatusRespBean

@StabilityInferred(parameters = 1)
class ChangeBusinessStatusHandler : NativeActionHandler() {
    override fun getActionCode(): String = "reactNative/changeBusinessStatus"

    override fun buildResponse(protocolModel: ProtocolRNModel): BaseNativeResponseModel? {
        val businessStatus = CommonHelper.parseJson(protocolModel.params, BusinessStatusRespBean::class.java)
        // If the params are unparsable, both the save and the event are skipped, yet the caller
        // still gets the default response.
        businessStatus?.let {
            LoginSessionHelper.saveBusinessStatus(it)
            // The event is posted after saving, so an observer that reads the session on receipt
            // sees the new status.
            EventLiveDataRegistry.getInstance().getEvent("key_switch_merchant_business_status", BusinessStatusRespBean::class.java).postValue(it)
        }
        return createDefaultResponse()
    }
}
