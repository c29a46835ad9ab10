/*
 * An OrderStatusResult case for a successful request, carrying the order status notify model.
 */
package com.jalrebex.web.merchant.ui.order.main.container.entity

import com.jalrebex.web.merchant.ui.order.main.container.entity.model.OrderStatusNotifyModel

class Success(val orderStatusNotifyModel: OrderStatusNotifyModel) : OrderStatusResult()
