/*
 * Supplies the order detail screen's layout binding through ViewBindingExt's getBindingHolder,
 * with a factory that inflates ActivityOrderDetailBinding without attaching it to the parent.
 */
package com.jalrebex.web.merchant.ui.order.main.detail

import com.ixrotix.panda.android.view.binding.ext.ViewBindingExt
import com.jalrebex.web.merchant.databinding.ActivityOrderDetailBinding

fun getOrderDetailBinding(activity: OrderDetailActivity): ActivityOrderDetailBinding =
    ViewBindingExt.getInstance().getBindingHolder(activity) { inflater, layout ->
        ActivityOrderDetailBinding.inflate(inflater, layout, false)
    }
