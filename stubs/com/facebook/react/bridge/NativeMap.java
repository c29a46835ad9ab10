// Stand-in for React Native's NativeMap (com.facebook.react.bridge), a host that doesn't run here:
// the base type of the maps that live on the native side of the bridge.
package com.facebook.react.bridge;

public abstract class NativeMap {
}
