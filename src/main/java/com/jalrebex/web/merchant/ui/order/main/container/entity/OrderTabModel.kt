package com.jalrebex.web.merchant.ui.order.main.container.entity

import com.jalrebex.web.merchant.base.base.fragment.base.BaseAnalyticsFragment

/**
 * One tab of the order list container: its position, title, route path and page.
 */
class OrderTabModel(
    val tabPosition: Int,
    val tabTitle: String,
    val viewPath: String,
    val fragment: BaseAnalyticsFragment<*, *>,
)
