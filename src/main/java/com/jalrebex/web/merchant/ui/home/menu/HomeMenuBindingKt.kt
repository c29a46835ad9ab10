/*
 * Gives HomeMenuFragment getHomeMenuBinding, which hands an inflate lambda for
 * FragmentHomeMenuBinding to ViewBindingExt and returns its binding; the fragment reaches every
 * view through it.
 */
package com.jalrebex.web.merchant.ui.home.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrotix.panda.android.view.binding.ext.ViewBindingExt
import com.jalrebex.web.merchant.databinding.FragmentHomeMenuBinding

/**
 * Inflates with attachToParent false.
 */
private fun inflateBinding(
    inflater: LayoutInflater, viewGroup: ViewGroup?
): FragmentHomeMenuBinding = FragmentHomeMenuBinding.inflate(inflater, viewGroup, false)

fun HomeMenuFragment.getHomeMenuBinding(): FragmentHomeMenuBinding {
    return ViewBindingExt.getInstance().getBindingHolder(this,
        { inflater: LayoutInflater, parent: ViewGroup? ->
            inflateBinding(inflater, parent)
        })
}
