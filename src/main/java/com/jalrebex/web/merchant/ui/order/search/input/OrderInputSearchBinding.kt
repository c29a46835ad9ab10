package com.jalrebex.web.merchant.ui.order.search.input

import com.ixrotix.panda.android.view.binding.ext.ViewBindingExt
import com.jalrebex.web.merchant.databinding.ActivityOrderInputSearchBinding

/**
 * The binding is cached per OrderInputSearchActivity by ViewBindingExt and inflated unattached; createContentView
 * returns its root.
 */
val OrderInputSearchActivity.binding: ActivityOrderInputSearchBinding
    get() = ViewBindingExt.getInstance().getBindingHolder(this) { inflater, parent ->
        ActivityOrderInputSearchBinding.inflate(inflater, parent, false)
    }
