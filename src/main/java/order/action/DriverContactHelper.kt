/*
 * Drives the rider actions for an order whose delivery is handled by a third party.
 * contactOrUrgeDriver reads the merchant delivery status and either sends an urge request at once
 * or opens a bottom option dialog. The two helpers below give the matching button label and status
 * text. Both action paths look up the top page activity from ActivityStack when they are called
 * and return silently if there is none. The urge path reports its outcome through that page's
 * message box, and only while the page is active.
 */
package order.action

import android.content.Context
import app.config.ActivityStack
import app.network.NetworkRequests
import app.order.OrderApi
import app.res2.StringResources
import com.ixrotix.panda.android.lib.tool.IntentUtils
import com.jalrebex.web.merchant.base.net.entity.data.DefaultDataBean
import com.jalrebex.web.merchant.ui.order.main.container.entity.model.UpdateOrderStatusModel
import com.jalrebex.web.merchant.widget.dialog.universal.entity.CommonOptionsViewParams
import observer.SimpleObserver
import app.uischeduler.UiScheduler
import callback.ResultCallback

class DriverContactHelper {
    companion object {
        /**
         * 联系或者催单骑手
         */
        fun contactOrUrgeDriver(updateOrderStatusModel: UpdateOrderStatusModel) {
            val deliveryStatus = updateOrderStatusModel.merchantOrderDeliveryStatus
            // Status 0 sends the urge request at once. Statuses 1 and 2 open the option dialog
            // with the driver phone. Any other value does nothing, because the when has no else
            // branch.
            when (deliveryStatus) {
                0 -> // 催单操作
                    urgeDriver(updateOrderStatusModel.orderSn)

                1,
                2 ->
                    showDriverOptions(updateOrderStatusModel.orderSn, updateOrderStatusModel.driverPhone)
            }

        }

        /**
         * 获取骑手操作标签
         */
        fun getDriverActionLabel(deliveryStatus: Int): Int {
            // Only status 0 gives the urge label. Every other value falls back to the contact
            // label, including values that getDriverStatusText has no text for.
            return if (deliveryStatus == 0) {
                StringResources.order_urge_driver // 催单
            } else {
                StringResources.order_contact_driver // 联系骑手
            }
        }

        /**
         * 获取骑手状态文本
         */
        fun getDriverStatusText(context: Context, deliveryStatus: Int): String {
            // An unknown status returns an empty string instead of throwing, so callers can bind
            // the result directly.
            return when (deliveryStatus) {
                0 -> {
                    context.getString(StringResources.wait_driver_accept_order) // 等待骑手接单
                }

                1 -> {
                    context.getString(StringResources.driver_go_to_store) // 骑手正在赶往门店
                }

                2 -> {
                    context.getString(StringResources.driver_arrived_in_store) // 骑手已到达门店
                }

                else -> {
                    ""
                }
            }
        }

        fun showDriverOptions(orderSn: String, driverPhone: String?) {
            // The lambda below captures pageActivity, so a later result still dials through that
            // page's context.
            val pageActivity = ActivityStack.getInstance().topPageActivity ?: return

            val navigator = pageActivity.navi
            val options = CommonOptionsViewParams(
                pageActivity.activityCtx.getString(StringResources.order_contact_driver),
                pageActivity.activityCtx.getString(StringResources.order_urge_driver),
                pageActivity.activityCtx.getString(StringResources.order_contact_driver)
            )
            // The callback branches only on resultCode and ignores requestCode and data. Code 102
            // sends the urge request, code 103 dials the stored phone, and any other code does
            // nothing.
            navigator.showDialogForResult(
                "/app/widget/dialog/universal/CommonBottomOptionDialog",
                options,
                ResultCallback { requestCode, resultCode, data ->
                    when (resultCode) {
                        102 -> {
                            // 执行催单操作
                            urgeDriver(orderSn)
                        }

                        103 -> {
                            // 执行拨打电话操作
                            try {
                                // driverPhone may be null. Any exception raised while dialing is
                                // printed and swallowed inside the dialog callback.
                                IntentUtils.dialPhone(pageActivity.activityCtx, driverPhone)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        else -> {}
                    }
                })
        }

        /**
         * 催单
         */
        fun urgeDriver(orderSn: String) {
            val pageActivity = ActivityStack.getInstance().topPageActivity ?: return

            // Loading is shown only on an active page, and afterEmit hides it under the same
            // active check, so the two calls stay paired.
            if (pageActivity.isActive) {
                pageActivity.msgBox.showLoading()
            }
            // Results are observed on the UI scheduler because every callback below touches the
            // page's message box.
            NetworkRequests.request(OrderApi.complainOrder(4, orderSn))
                .observeOn(UiScheduler.scheduler())
                .subscribe(object : SimpleObserver<DefaultDataBean>() {
                    override fun onSuccess(t: DefaultDataBean) {
                        if (pageActivity.isActive) {
                            pageActivity.msgBox.showMsg(pageActivity.activityCtx.getString(StringResources.urge_driver_success))
                        }
                    }

                    override fun onLogicFailure(t: DefaultDataBean) {
                        if (pageActivity.isActive) {
                            // A logical failure shows the server's own errorMsg rather than a
                            // fixed string.
                            pageActivity.msgBox.showMsg(t.errorMsg)
                        }
                    }

                    override fun afterEmit(isError: Boolean, t: DefaultDataBean?, e: Throwable?) {
                        if (pageActivity.isActive) {
                            pageActivity.msgBox.hideLoading()
                        }
                    }
                })
        }
    }
}
