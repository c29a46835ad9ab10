/*
 * An OrderStatusResult case for a failed request, carrying the order status notify model.
 */
package com.jalrebex.web.merchant.ui.order.main.container.entity

import com.jalrebex.web.merchant.ui.order.main.container.entity.model.OrderStatusNotifyModel

class Failure(val orderStatusNotifyModel: OrderStatusNotifyModel) : OrderStatusResult()
