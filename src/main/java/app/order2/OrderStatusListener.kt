/*
 * Callback contract through which order status updates arrive as an UpdateOrderStatusModel.
 */
package app.order2

import com.jalrebex.web.merchant.ui.order.main.container.entity.model.UpdateOrderStatusModel

/**
 * 订单状态监听
 */
interface OrderStatusListener {
    fun updateOrderStatus(model: UpdateOrderStatusModel)
}
