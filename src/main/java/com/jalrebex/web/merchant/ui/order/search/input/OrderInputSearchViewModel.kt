/*
 * Holds no logic of its own; it only passes the saved state handle to the base activity view
 * model.
 */
package com.jalrebex.web.merchant.ui.order.search.input

import androidx.lifecycle.SavedStateHandle
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseActivityViewModel
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams

class OrderInputSearchViewModel(handle: SavedStateHandle) :
    BaseActivityViewModel<BaseViewParams>(handle)
