package com.jalrebex.web.merchant.ui.other.customerservice.udesk

import androidx.lifecycle.SavedStateHandle
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseActivityViewModel
import com.jalrebex.web.merchant.ui.other.customerservice.udesk.entity.UdeskWebViewParams

/**
 * Udesk客服WebView页面ViewModel
 */
class UdeskWebViewModel(savedStateHandle: SavedStateHandle) :
    BaseActivityViewModel<UdeskWebViewParams>(savedStateHandle)
