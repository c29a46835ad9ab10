/*
 * Outcome of a refund call for one order, with success flag or optional error message.
 */
package com.jalrebex.web.merchant.ui.order.payinstore

sealed class RefundResult {
    data class Success(
        val orderSn: String,
        val canRefund: Boolean,
    ) : RefundResult()

    data class Failure(
        val orderSn: String,
        val errorMsg: String?,
    ) : RefundResult()
}
