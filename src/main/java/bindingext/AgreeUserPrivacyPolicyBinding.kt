package bindingext

import com.ixrotix.panda.android.view.binding.ext.ViewBindingExt
import com.jalrebex.web.merchant.databinding.FragmentDialogAgreeUserPrivacyPolicyBinding
import com.jalrebex.web.merchant.ui.account.login.policy.AgreeUserPrivacyPolicyDialogFragment

/**
 * The binding is cached per AgreeUserPrivacyPolicyDialogFragment by ViewBindingExt and inflated unattached; createContentView
 * returns its root.
 */
val AgreeUserPrivacyPolicyDialogFragment.binding: FragmentDialogAgreeUserPrivacyPolicyBinding
    get() = ViewBindingExt.getInstance().getBindingHolder(this) { inflater, parent ->
        FragmentDialogAgreeUserPrivacyPolicyBinding.inflate(inflater, parent, false)
    }
