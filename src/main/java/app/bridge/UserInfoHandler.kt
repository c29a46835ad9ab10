/*
 * Answers user/getUserInfo synchronously with a LoginNativeResponseModel built from the current
 * user session, whether or not anyone is logged in.
 */
package app.bridge

import androidx.compose.runtime.internal.StabilityInferred
import app.bridge2.NativeActionHandler
import com.jalrebex.web.merchant.base.base.activity.react.entity.BaseNativeResponseModel
import com.jalrebex.web.merchant.base.base.activity.react.entity.ProtocolRNModel
import com.jalrebex.web.merchant.ui.other.react.entity.LoginNativeResponseModel
import session.UserSession

@StabilityInferred(parameters = 1)
class UserInfoHandler : NativeActionHandler() {
    override fun getActionCode(): String = "user/getUserInfo"

    override fun buildResponse(
        protocolModel: ProtocolRNModel
    ): BaseNativeResponseModel? {
        // The response is never null and never opens the login page, so the caller always gets an
        // immediate snapshot of the session.
        return buildLoginResponse()
    }

    /**
     * Has the same shape as LoginHandler's reply: isLogin 1 with token, shop id, user id and login
     * type when logged in, otherwise only isLogin 2.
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
