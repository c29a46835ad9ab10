/*
 * Handles deeplink/openPage. It parses a URL from the params, records the URL's itemSpm query
 * value on the current React page when that page is a NormalReactActivity, then hands the URL to
 * the application router. It returns the default response.
 */
package app.bridge

import androidx.compose.runtime.internal.StabilityInferred
import app.bridge2.NativeActionHandler
import business.CommonHelper
import com.ixrotix.panda.android.lib.tool.CodecUtils
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.ixrotix.panda.android.lib.tool.UrlParamUtils
import com.jalrebex.web.merchant.base.base.activity.react.entity.BaseNativeResponseModel
import com.jalrebex.web.merchant.base.base.activity.react.entity.ProtocolRNModel
import com.jalrebex.web.merchant.base.base.application.BaseApplication
import com.jalrebex.web.merchant.base.common.deeplink.entity.DeepLinkParamsModel
import com.jalrebex.web.merchant.ui.other.react.NormalReactActivity

@StabilityInferred(parameters = 1)
class DeepLinkHandler : NativeActionHandler() {
    override fun getActionCode(): String = "deeplink/openPage"

    override fun buildResponse(protocolModel: ProtocolRNModel): BaseNativeResponseModel? {
        val deepLinkModel = CommonHelper.parseJson(protocolModel.params, DeepLinkParamsModel::class.java)
        // With unparsable params nothing is reported or opened, but the default response is still
        // sent.
        deepLinkModel?.let {
            // 埋点记录
            reportItemSpm(it.url)
            // The spm is reported before routing, so it lands on the page that is current when the
            // request arrives.
            BaseApplication.getInstance().router.open(it.url)
        }
        return createDefaultResponse()
    }

    private fun reportItemSpm(url: String) {
        if (StringUtils.isNotEmpty(url)) {
            // itemSpm is read from the URL query and then URL-decoded. For example, itemSpm=a%2Eb
            // gives a.b.
            val spm = CodecUtils.urlDecode(UrlParamUtils.getUrlParam(url, "itemSpm"))
            val baseActivity = getCurrentPage()
            // Only a NormalReactActivity takes the spm. Any other page type, or no page at all,
            // leaves it unused.
            if (baseActivity is NormalReactActivity) baseActivity.page?.setPageSpm(spm)
        }
    }
}
