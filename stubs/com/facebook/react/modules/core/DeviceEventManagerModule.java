// Stand-in for React Native's DeviceEventManagerModule (com.facebook.react.modules.core), a host
// that doesn't run here: only its JS module, the emitter of device events to JS.
package com.facebook.react.modules.core;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.JavaScriptModule;

public class DeviceEventManagerModule {

    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, @Nullable Object data);
    }
}
