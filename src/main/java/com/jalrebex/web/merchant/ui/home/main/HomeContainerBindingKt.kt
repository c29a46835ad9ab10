/*
 * Gives HomeContainerActivity a binding property that hands an inflate lambda for
 * ActivityHomeContainerBinding to ViewBindingExt and returns the binding it yields.
 */
package com.jalrebex.web.merchant.ui.home.main

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrotix.panda.android.view.binding.ext.ViewBindingExt
import com.jalrebex.web.merchant.databinding.ActivityHomeContainerBinding

/**
 * Inflates with attachToParent false, so the layout is not added to the parent here.
 */
private fun inflateBinding(
    inflater: LayoutInflater, viewGroup: ViewGroup?
): ActivityHomeContainerBinding = ActivityHomeContainerBinding.inflate(inflater, viewGroup, false)

val HomeContainerActivity.binding: ActivityHomeContainerBinding
    get() = ViewBindingExt.getInstance().getBindingHolder(this,
        { inflater: LayoutInflater, parent: ViewGroup? ->
            inflateBinding(inflater, parent)
        })
