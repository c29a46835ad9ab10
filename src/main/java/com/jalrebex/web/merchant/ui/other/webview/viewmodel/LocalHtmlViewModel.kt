/*
 * Binds WebViewViewModel to WebViewViewParams as a separate concrete class, forwarding the
 * SavedStateHandle and declaring no members of its own.
 */
package com.jalrebex.web.merchant.ui.other.webview.viewmodel

import androidx.lifecycle.SavedStateHandle

import com.jalrebex.web.merchant.base.common.webview.entity.WebViewViewParams

class LocalHtmlViewModel(stateHandle: SavedStateHandle) : WebViewViewModel<WebViewViewParams>(stateHandle)
