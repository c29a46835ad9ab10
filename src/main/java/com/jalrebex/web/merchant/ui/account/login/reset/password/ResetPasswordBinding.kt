package com.jalrebex.web.merchant.ui.account.login.reset.password

import com.ixrotix.panda.android.view.binding.ext.ViewBindingExt
import com.jalrebex.web.merchant.databinding.ActivityResetPasswordBinding

/**
 * The binding is cached per ResetPasswordActivity by ViewBindingExt and inflated unattached; createContentView
 * returns its root.
 */
val ResetPasswordActivity.binding: ActivityResetPasswordBinding
    get() = ViewBindingExt.getInstance().getBindingHolder(this) { inflater, parent ->
        ActivityResetPasswordBinding.inflate(inflater, parent, false)
    }
