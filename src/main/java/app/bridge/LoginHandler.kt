/*
 * Handles user/login. When a session is already logged in, it answers at once with the session's
 * token, shop id, user id and login type. Otherwise it opens the login activity, calls
 * notifyReady, returns null and replies later from onActivityResult. The request's action code is
 * kept in pendingActionCode so the delayed reply reaches that caller.
 */
package app.bridge

import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import app.bridge2.NativeActionHandler
import com.jalrebex.web.merchant.base.base.activity.react.entity.BaseNativeResponseModel
import com.jalrebex.web.merchant.base.base.activity.react.entity.ProtocolRNModel
import com.jalrebex.web.merchant.ui.other.react.entity.LoginNativeResponseModel
import session.UserSession

@StabilityInferred(parameters = 0)
class LoginHandler : NativeActionHandler() {
    /**
     * Each request overwrites this code, so if two logins are pending, the reply goes to the later
     * one's code.
     */
    private var pendingActionCode = ""

    override fun getActionCode(): String = "user/login"

    override fun buildResponse(
        protocolModel: ProtocolRNModel
    ): BaseNativeResponseModel? {
        pendingActionCode = protocolModel.actionCode
        // The logged-in check decides whether the reply is sent now or deferred to
        // onActivityResult.
        return if (UserSession.getInstance().isLoggedIn) {
            buildLoginResponse()
        } else {
            navigate("/app/ui/account/login/main/LoginActivity")
            notifyReady()
            null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Sent whatever the result code or data; the reply carries the current login state, so a
        // cancelled login reports not logged in.
        sendResponse(pendingActionCode, buildLoginResponse())
    }

    /**
     * Sets isLogin to 1 when logged in and 2 otherwise. The session fields are filled only in the
     * logged-in case.
     */
    private fun buildLoginResponse(): LoginNativeResponseModel {
        val response = LoginNativeResponseModel()
        if (UserSession.getInstance().isLoggedIn) {
            response.token = UserSession.getInstance().token
            response.shopId = UserSession.getInstance().shopId
            response.userId = UserSession.getInstance().userId
            response.loginType = UserSession.getInstance().loginType
            response.isLogin = 1
        } else {
            response.isLogin = 2
        }
        return response
    }
}
