/*
 * Supplies the React page's view model, which only passes the SavedStateHandle to
 * BaseActivityViewModel typed with NormalReactViewParams.
 */
package com.jalrebex.web.merchant.ui.other.react

import androidx.lifecycle.SavedStateHandle
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseActivityViewModel
import com.jalrebex.web.merchant.ui.other.react.entity.NormalReactViewParams

class NormalReactViewModel(savedStateHandle: SavedStateHandle) :
    BaseActivityViewModel<NormalReactViewParams>(savedStateHandle)
