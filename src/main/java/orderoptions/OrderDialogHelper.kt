/*
 * Opens a bottom options dialog labelled with help and customer-service strings for an order page.
 * It requests customer-service configuration when the dialog reports one particular result.
 * showOptions builds the arguments and asks the page's navigator to create the dialog by route.
 * The navigator hands the created fragment to showOptions2, which shows it for a result through
 * the page's fragment manager.
 */
package orderoptions

import app.res2.StringResources
import app.udesk.UdeskConfigLoader
import callback.ResultCallback
import com.jalrebex.web.merchant.base.base.dialog.BaseDialogFragment
import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderDetailBean
import com.jalrebex.web.merchant.widget.dialog.universal.entity.CommonOptionsViewParams
import page.PageHost

class OrderDialogHelper {

    fun showOptions(baseView: PageHost<*>, bean: OrderDetailBean?) {
        // A null bean shows no dialog at all.
        if (bean == null) {
            return
        }

        val args = CommonOptionsViewParams(
            baseView.activityCtx.getString(StringResources.help_capital_label),
            baseView.activityCtx.getString(StringResources.customer_service_label)
        )

        // Route that the navigator resolves to the dialog fragment, which it then passes to the
        // lambda below.
        val path = "/app/widget/dialog/universal/CommonBottomOptionDialog"
        baseView.getNavi().showDialogWithConsumer(path, args) {
            showOptions2(baseView, it)
        }
    }

    private fun showOptions2(baseView: PageHost<*>, dialogFragment: BaseDialogFragment) {
        dialogFragment.showForResult(baseView.obtainFragmentManager(), ResultCallback { requestCode, resultCode, data ->
            if (resultCode == 102) {
                // Only result code 102 starts the configuration request. Every other code leaves
                // the dialog's result without effect.
                UdeskConfigLoader.requestConfig(baseView)
            }
        })
    }

}
