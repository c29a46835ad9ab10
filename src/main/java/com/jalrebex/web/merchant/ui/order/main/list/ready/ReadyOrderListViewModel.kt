/*
 * Uses the base order list view model unchanged with BaseViewParams and adds no members of its
 * own.
 */
package com.jalrebex.web.merchant.ui.order.main.list.ready

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.ui.order.main.list.base.BaseOrderListViewModel

class ReadyOrderListViewModel : BaseOrderListViewModel<BaseViewParams>()
