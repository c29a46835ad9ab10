/*
 * Gives ResetConfirmActivity a typed binding property by asking ViewBindingExt for this activity's
 * holder and inflating ActivityResetConfirmBinding without attaching it to the parent.
 */
package com.jalrebex.web.merchant.ui.account.login.reset.confirm

import com.ixrotix.panda.android.view.binding.ext.ViewBindingExt
import com.jalrebex.web.merchant.databinding.ActivityResetConfirmBinding

val ResetConfirmActivity.binding: ActivityResetConfirmBinding
    get() = ViewBindingExt.getInstance().getBindingHolder(this) { inflater, parent ->
        ActivityResetConfirmBinding.inflate(inflater, parent, false)
    } as ActivityResetConfirmBinding
