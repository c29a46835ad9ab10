/*
 * Handles the reactNative/back bridge action. It reads a page count from the JSON params and,
 * depending on that count, pops the current page, opens the login page or trims the activity
 * stack. It then replies with the default response.
 */
package app.bridge

import androidx.compose.runtime.internal.StabilityInferred
import app.bridge2.NativeActionHandler
import app.config.ActivityStack
import business.CommonHelper
import com.jalrebex.web.merchant.base.base.activity.react.entity.BaseNativeResponseModel
import com.jalrebex.web.merchant.base.base.activity.react.entity.ProtocolRNModel
import com.jalrebex.web.merchant.ui.other.react.entity.params.BackRNParamsModel

@StabilityInferred(parameters = 1)
class BackRNHandler : NativeActionHandler() {
    override fun getActionCode(): String = "reactNative/back"

    override fun buildResponse(protocolModel: ProtocolRNModel): BaseNativeResponseModel? {
        // If the params do not parse to a model, no navigation happens, but the default response
        // is still returned.
        val paramsModel = CommonHelper.parseJson(protocolModel.params, BackRNParamsModel::class.java)
        if (paramsModel != null) {
            val backNum = paramsModel.num

            when {
                // A missing num is treated like 1, so a plain back call pops only the current page
                // through its navigator. With no current page, nothing happens.
                backNum == null || backNum == 1 -> {
                    // 跳转到上一页
                    getCurrentPage()?.navi?.popCurrent()
                }

                // Num 0 sends the user to the login page instead of trimming the stack.
                backNum == 0 -> {
                    // 跳转登陆页
                    getCurrentPage()?.let { CommonHelper.openLoginPage(it) }
                }

                // Any other num below the stack size finishes the top num pages, e.g. num 2 with
                // five open leaves three.
                backNum < ActivityStack.getInstance().size() -> {
                    // 直接销毁
                    ActivityStack.getInstance().finishUntilSize(backNum)
                }

                // A num equal to or above the stack size takes this branch. For example, num 5
                // with five pages open opens the login page rather than finishing any page.
                backNum >= ActivityStack.getInstance().size() -> {
                    // 跳转到登陆页
                    getCurrentPage()?.let { CommonHelper.openLoginPage(it) }
                }

                else -> {
                    // 跳转到上一页
                    getCurrentPage()?.navi?.popCurrent()
                }
            }
        }
        return createDefaultResponse()
    }
}
