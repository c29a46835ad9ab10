/*
 * Sets up the order detail list as a multi-type adapter: each section model class that
 * buildDetailModels produces is linked to a binder that renders it. Which binder draws an item
 * depends only on the item's class, so the list order comes from the data. Clicks on the
 * call-customer icon are passed on as child clicks for the screen to handle.
 */
package com.jalrebex.web.merchant.ui.order.main.detail.adapter

import app.order.binder.OrderBasicInfoBinder
import app.order.binder.OrderCustomerInfoBinder
import app.order.binder.OrderExtraInfoBinder
import app.order.binder.OrderFeeInfoBinder
import app.order.binder.OrderProductInfoBinder
import com.chad.library.adapter.base.BaseBinderAdapter
import com.jalrebex.web.merchant.R
import com.jalrebex.web.merchant.ui.order.main.detail.entity.model.OrderBasicInfoModel
import com.jalrebex.web.merchant.ui.order.main.detail.entity.model.OrderCustomerInfoModel
import com.jalrebex.web.merchant.ui.order.main.detail.entity.model.OrderExtraInfoModel
import com.jalrebex.web.merchant.ui.order.main.detail.entity.model.OrderFeeInfoModel
import com.jalrebex.web.merchant.ui.order.main.detail.entity.model.OrderProductInfoModel

class OrderDetailAdapter : BaseBinderAdapter() {

    init {
        // A model class without a registered binder here cannot be shown, so every new section
        // type needs an entry.
        addItemBinder(OrderBasicInfoModel::class.java, OrderBasicInfoBinder(), null)
        addItemBinder(OrderCustomerInfoModel::class.java, OrderCustomerInfoBinder(), null)
        addItemBinder(OrderProductInfoModel::class.java, OrderProductInfoBinder(), null)
        addItemBinder(OrderFeeInfoModel::class.java, OrderFeeInfoBinder(), null)
        addItemBinder(OrderExtraInfoModel::class.java, OrderExtraInfoBinder(), null)

        // Registering the id lets the adapter's child-click listener receive taps on the call icon
        // inside any row.
        addChildClickViewIds(R.id.iv_call_customer)
    }
}
