/*
 * getBinding asks ViewBindingExt's holder for this fragment's binding, supplying inflateBinding
 * for when one must be created, and casts the result to FragmentNewOrderListBinding.
 */
package com.jalrebex.web.merchant.ui.order.main.list.receive

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrotix.panda.android.view.binding.ext.ViewBindingExt
import com.jalrebex.web.merchant.databinding.FragmentNewOrderListBinding

private fun inflateBinding(
    inflater: LayoutInflater,
    parent: ViewGroup?,
): FragmentNewOrderListBinding {
    // attachToParent is false, so the root is inflated against the parent's layout params but not
    // added to it.
    return FragmentNewOrderListBinding.inflate(inflater, parent, false)
}

fun NewOrderListFragment.getBinding(): FragmentNewOrderListBinding {
    return ViewBindingExt.getInstance().getBindingHolder(this) { inflater, parent ->
        inflateBinding(inflater, parent)
    } as FragmentNewOrderListBinding
}
