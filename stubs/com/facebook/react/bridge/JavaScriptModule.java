// Stand-in for React Native's JavaScriptModule (com.facebook.react.bridge), a host that doesn't
// run here: an interface whose calls go to JS.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
