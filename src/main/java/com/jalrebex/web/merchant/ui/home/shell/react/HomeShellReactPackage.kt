/*
 * Registers with React Native no native modules and a single view manager, OrderViewManager, so
 * that JS can render the native order tab view.
 */
package com.jalrebex.web.merchant.ui.home.shell.react

import androidx.compose.runtime.internal.StabilityInferred
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * 注册 OrderViewManager 的 React Native 包
 *
 */
@StabilityInferred(parameters = 1)
class HomeShellReactPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return emptyList()
    }

    /**
     * Adding a view manager to this list is what makes its component name available to JS.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return listOf(
            OrderViewManager()
        )
    }
}
