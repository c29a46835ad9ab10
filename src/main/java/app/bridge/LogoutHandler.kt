/*
 * Handles user/logout by showing the logout message on the current page, then logging the user
 * session out and returning the default response.
 */
package app.bridge

import androidx.compose.runtime.internal.StabilityInferred
import app.bridge2.NativeActionHandler
import com.jalrebex.web.merchant.base.base.activity.react.entity.BaseNativeResponseModel
import com.jalrebex.web.merchant.base.base.activity.react.entity.ProtocolRNModel
import app.res2.StringResources
import session.UserSession

@StabilityInferred(parameters = 1)
class LogoutHandler : NativeActionHandler() {
    override fun getActionCode(): String = "user/logout"

    override fun buildResponse(protocolModel: ProtocolRNModel): BaseNativeResponseModel? {
        // If there is no current page or message box, the message is skipped, but logout still
        // runs.
        getCurrentPage()?.msgBox?.showMsg(StringResources.logout_label)
        UserSession.getInstance().logout()
        return createDefaultResponse()
    }
}
