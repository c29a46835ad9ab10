/*
 * Gets the activity's `ActivityOrderSearchResultBinding` from `ViewBindingExt`, passing a lambda
 * that inflates it without attaching, and casts the result.
 */
package com.jalrebex.web.merchant.ui.order.search.result

import com.ixrotix.panda.android.view.binding.ext.ViewBindingExt
import com.jalrebex.web.merchant.databinding.ActivityOrderSearchResultBinding

fun OrderSearchResultActivity.getBinding(): ActivityOrderSearchResultBinding {
    return ViewBindingExt.getInstance().getBindingHolder(this) { inflater, group ->
        ActivityOrderSearchResultBinding.inflate(inflater, group, false)
    } as ActivityOrderSearchResultBinding
}
