/*
 * Asks the server to print a receipt for an order and reacts only to logical failures in the
 * reply. Code 80005 brings up a confirm and cancel prompt whose confirm repeats the request with
 * autoCancel false. Any other failure shows the server's error message with a single close button,
 * and a success shows nothing.
 */
package business

import android.content.Intent
import callback.ResultCallback
import app.network.NetworkRequests
import com.jalrebex.web.merchant.widget.dialog.confirm.BottomPromptDialog
import page.PageHost
import app.request.RequestFactory
import app.res2.StringResources
import app.uischeduler.UiScheduler
import com.jalrebex.web.merchant.base.net.entity.data.DefaultDataBean
import com.jalrebex.web.merchant.widget.dialog.confirm.entity.BottomPromptViewParams
import observer.SimpleObserver

object PrintReceiptPrompt {

    @JvmStatic
    fun showPrintReceiptPrompt(baseView: PageHost<*>, orderSn: String, autoCancel: Boolean) {
        NetworkRequests.request(RequestFactory.createPrintReceipt(orderSn, autoCancel))
            .observeOn(UiScheduler.get())
            .subscribe(object : SimpleObserver<DefaultDataBean>() {
                protected override fun onLogicFailure(defaultBean: DefaultDataBean) {
                    // Results may arrive after the page has gone, so no dialog is shown for an
                    // inactive page.
                    if (!baseView.isActive) return

                    // 80005 is the only code that offers a retry.
                    if (defaultBean.getSuperResultCode() == 80005) {
                        val navi = baseView.getNavi()
                        val params = BottomPromptViewParams()
                        params.setPromptTitle(
                            baseView.getActivityCtx().getString(StringResources.print_receipt)
                        )
                        params.setPromptContent(defaultBean.getErrorMsg())
                        params.setPositiveBtnText(
                            baseView.getActivityCtx().getString(StringResources.confirm_label)
                        )
                        params.setNegativeBtnText(
                            baseView.getActivityCtx().getString(StringResources.cancel_label)
                        )

                        // The result comes back through ResultCallback, and only RESPONSE_POSITIVE
                        // triggers a retry, so cancel or dismissal just ends the flow.
                        navi.showDialogForResult(
                            "/app/widget/dialog/confirm/BottomPromptDialog",
                            params,
                            ResultCallback { requestCode: Int, resultCode: Int, data: Intent? ->
                                if (resultCode == BottomPromptDialog.RESPONSE_POSITIVE) {
                                    // Each retry uses autoCancel false, and if it fails with 80005
                                    // again the prompt reappears until the user cancels.
                                    showPrintReceiptPrompt(baseView, orderSn, false)
                                }
                            }
                        )
                    } else {
                        val navi = baseView.getNavi()
                        val params = BottomPromptViewParams()
                        params.setPromptTitle(
                            baseView.getActivityCtx().getString(StringResources.print_receipt)
                        )
                        params.setPromptContent(defaultBean.getErrorMsg())
                        params.setPositiveBtnText(
                            baseView.getActivityCtx().getString(StringResources.close)
                        )
                        // No callback is given, so closing this dialog leads to nothing further.
                        navi.showDialogSimple(
                            "/app/widget/dialog/confirm/BottomPromptDialog",
                            params
                        )
                    }
                }

                // A successful print request gives no feedback here.
                protected override fun onSuccess(result: DefaultDataBean) {
                }
            })
    }
}
