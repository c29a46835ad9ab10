/*
 * Holds no state of its own; it only passes the SavedStateHandle to the base class so the activity
 * has a view model type to name.
 */
package com.jalrebex.web.merchant.ui.account.login.country

import androidx.lifecycle.SavedStateHandle
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseActivityViewModel
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams

class ChooseCountryViewModel(savedStateHandle: SavedStateHandle) : BaseActivityViewModel<BaseViewParams>(savedStateHandle) {

}
