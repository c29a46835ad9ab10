/*
 * Gets the fragment's view binding from the ViewBindingExt holder, passing a lambda that inflates
 * the layout unattached to its parent, then casts the result.
 */
package com.jalrebex.web.merchant.ui.order.main.container

import com.ixrotix.panda.android.view.binding.ext.ViewBindingExt
import com.jalrebex.web.merchant.databinding.FragmentOrderListContainerBinding

fun OrderListContainerFragment.getOrderListContainerBinding(): FragmentOrderListContainerBinding =
    ViewBindingExt.getInstance().getBindingHolder(this) { inflater, group ->
        FragmentOrderListContainerBinding.inflate(inflater, group, false)
    } as FragmentOrderListContainerBinding
