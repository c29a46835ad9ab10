package com.jalrebex.web.merchant.ui.order.history

import com.ixrotix.panda.android.view.binding.ext.ViewBindingExt
import com.jalrebex.web.merchant.databinding.FragmentOrderHistoryBinding

/**
 * The binding is cached per OrderHistoryFragment by ViewBindingExt and inflated unattached; createContentView
 * returns its root.
 */
val OrderHistoryFragment.binding: FragmentOrderHistoryBinding
    get() = ViewBindingExt.getInstance().getBindingHolder(this) { inflater, parent ->
        FragmentOrderHistoryBinding.inflate(inflater, parent, false)
    }
