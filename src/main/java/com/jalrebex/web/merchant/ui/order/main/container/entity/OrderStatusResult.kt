package com.jalrebex.web.merchant.ui.order.main.container.entity

/**
 * des：请求订单状态结果
 */
sealed class OrderStatusResult
