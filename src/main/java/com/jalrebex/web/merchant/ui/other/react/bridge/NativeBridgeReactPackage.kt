package com.jalrebex.web.merchant.ui.other.react.bridge

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Registers the NativeBridge module ([NormalNativeBridgeProtocol]) with React Native.
 */
class NativeBridgeReactPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(NormalNativeBridgeProtocol(reactContext))
    }

    /**
     * This package provides no view managers.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return emptyList()
    }
}
