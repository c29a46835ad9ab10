/*
 * Supplies the activity's view binding by inflating the layout without attaching it to a parent
 * and obtaining it through ViewBindingExt's holder for this activity.
 */
package com.jalrebex.web.merchant.ui.account.login.area

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrotix.panda.android.view.binding.ext.ViewBindingExt
import com.jalrebex.web.merchant.databinding.ActivitySelectAreaCodeBinding

private fun inflateSelectAreaCode(inflater: LayoutInflater, root: ViewGroup?): ActivitySelectAreaCodeBinding {
    return ActivitySelectAreaCodeBinding.inflate(inflater, root, false)
}

/**
 * createContentView returns this binding's root, and every view lookup in the activity goes
 * through it.
 */
fun SelectAreaCodeActivity.binding(): ActivitySelectAreaCodeBinding {
    val viewBindingLazy = ViewBindingExt.getInstance()
    return viewBindingLazy.getBindingHolder(this, ::inflateSelectAreaCode) as ActivitySelectAreaCodeBinding
}
