package app.viewbinding

import com.ixrotix.panda.android.view.binding.ext.ViewBindingExt
import com.jalrebex.web.merchant.databinding.ActivityChooseCountryBinding
import com.jalrebex.web.merchant.ui.account.login.country.ChooseCountryActivity

/**
 * The binding is cached per ChooseCountryActivity by ViewBindingExt and inflated unattached; createContentView
 * returns its root.
 */
val ChooseCountryActivity.binding: ActivityChooseCountryBinding
    get() = ViewBindingExt.getInstance().getBindingHolder(this) { inflater, parent ->
        ActivityChooseCountryBinding.inflate(inflater, parent, false)
    }
