/*
 * Open generic view model for web view screens that limits the parameter type to WebViewViewParams
 * or a subtype and hands the SavedStateHandle straight to BaseActivityViewModel.
 */
package com.jalrebex.web.merchant.ui.other.webview.viewmodel

import androidx.lifecycle.SavedStateHandle

import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseActivityViewModel
import com.jalrebex.web.merchant.base.common.webview.entity.WebViewViewParams

open class WebViewViewModel<TParams : WebViewViewParams>(handle: SavedStateHandle) :
    BaseActivityViewModel<TParams>(handle)
