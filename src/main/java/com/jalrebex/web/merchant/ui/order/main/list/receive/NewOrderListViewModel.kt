package com.jalrebex.web.merchant.ui.order.main.list.receive

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.ui.order.main.list.base.BaseOrderListViewModel

/**
 * 新单列表页面对应 ViewModel。
 */
class NewOrderListViewModel : BaseOrderListViewModel<BaseViewParams>()
