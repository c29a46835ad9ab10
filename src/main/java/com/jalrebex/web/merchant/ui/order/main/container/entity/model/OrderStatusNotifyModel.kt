package com.jalrebex.web.merchant.ui.order.main.container.entity.model

/**
 * The order whose status an action changed ("" when several or none).
 */
class OrderStatusNotifyModel @JvmOverloads constructor(var orderSn: String = "")
