/*
 * Adds nothing to its base class; it gives the policy dialog a view model type.
 */
package com.jalrebex.web.merchant.ui.account.login.policy

import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseFragmentViewModel
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.DefaultViewParams

class AgreeUserPrivacyPolicyViewModel : BaseFragmentViewModel<DefaultViewParams>()
