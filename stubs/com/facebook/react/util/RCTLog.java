// Stand-in for React Native's RCTLog (com.facebook.react.util), a host that doesn't run here: the
// JS module that shows native log lines in the JS console; ReactContext.getJSModule keeps its
// calls in order.
package com.facebook.react.util;

import com.facebook.react.bridge.JavaScriptModule;

public interface RCTLog extends JavaScriptModule {

    void logIfNoNativeHook(String level, String message);
}
