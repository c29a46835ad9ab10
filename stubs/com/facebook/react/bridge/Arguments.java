// Stand-in for React Native's Arguments (com.facebook.react.bridge), a host that doesn't run
// here: makes the maps native code sends to JS.
package com.facebook.react.bridge;

public class Arguments {

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }
}
