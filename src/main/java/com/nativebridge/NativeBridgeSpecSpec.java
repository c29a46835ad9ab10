/*
 * The module spec that React Native's codegen makes from the JS spec of the NativeBridge module
 * (that JS spec is not part of this project): the module's name and the methods JS calls.
 */
package com.nativebridge;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public abstract class NativeBridgeSpecSpec extends ReactContextBaseJavaModule {

    public static final String NAME = "NativeBridge";

    public NativeBridgeSpecSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public abstract void postMessage(String module, String action, String params, Callback callback);
}
