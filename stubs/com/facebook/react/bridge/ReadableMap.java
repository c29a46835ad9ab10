// Stand-in for React Native's ReadableMap (com.facebook.react.bridge), a host that doesn't run
// here: a map passed between JS and native.
package com.facebook.react.bridge;

import androidx.annotation.Nullable;

import java.util.HashMap;

public interface ReadableMap {

    boolean hasKey(String name);

    @Nullable String getString(String name);

    boolean getBoolean(String name);

    double getDouble(String name);

    int getInt(String name);

    @Nullable ReadableMap getMap(String name);

    HashMap<String, Object> toHashMap();
}
