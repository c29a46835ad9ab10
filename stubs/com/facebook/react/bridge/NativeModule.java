// Stand-in for React Native's NativeModule (com.facebook.react.bridge), a host that doesn't run
// here: a module that JS reaches by its name.
package com.facebook.react.bridge;

public interface NativeModule {

    String getName();
}
