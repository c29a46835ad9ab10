/*
 * Handles reactNative/openPage by opening a NormalReactActivity for the URL given in the params,
 * then returning the default response.
 */
package app.bridge

import androidx.compose.runtime.internal.StabilityInferred
import app.bridge2.NativeActionHandler
import business.CommonHelper
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.jalrebex.web.merchant.base.base.activity.react.entity.BaseNativeResponseModel
import com.jalrebex.web.merchant.base.base.activity.react.entity.ProtocolRNModel
import com.jalrebex.web.merchant.ui.other.react.entity.NormalReactViewParams
import com.jalrebex.web.merchant.ui.other.react.entity.params.OpenPageRNParamsModel

@StabilityInferred(parameters = 1)
class OpenPageHandler : NativeActionHandler() {
    override fun getActionCode(): String = "reactNative/openPage"

    override fun buildResponse(protocolModel: ProtocolRNModel): BaseNativeResponseModel? {
        val openPageParams = CommonHelper.parseJson(protocolModel.params, OpenPageRNParamsModel::class.java)
        // Null params or an empty URL open nothing, though the default response is still returned.
        if (openPageParams != null && StringUtils.isNotEmpty(openPageParams.url)) {
            // The URL is wrapped in NormalReactViewParams and sent to a fixed route path, unlike
            // DeepLinkHandler, which passes URLs to the application router.
            navigateWithParams("/app/ui/other/react/NormalReactActivity", NormalReactViewParams(openPageParams.url))
        }
        return createDefaultResponse()
    }
}
