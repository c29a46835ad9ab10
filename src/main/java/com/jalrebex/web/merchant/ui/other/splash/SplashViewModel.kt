/*
 * Loads the global configuration for the splash screen. fetchGlobalConfig forwards the callback to
 * CommonHelper.requestGlobalConfig, and SplashActivity opens the home page when that callback
 * runs, with a GlobalConfigBean that may be null.
 */
package com.jalrebex.web.merchant.ui.other.splash

import androidx.core.util.Consumer
import androidx.lifecycle.SavedStateHandle
import business.CommonHelper
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseActivityViewModel
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.base.common.config.global.entity.GlobalConfigBean

class SplashViewModel(handle: SavedStateHandle?) : BaseActivityViewModel<BaseViewParams?>(
    handle
) {
    fun fetchGlobalConfig(callback: Consumer<GlobalConfigBean?>) {
        CommonHelper.requestGlobalConfig(callback)
    }
}
