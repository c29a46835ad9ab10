// Stand-in for React Native's ReadableArray (com.facebook.react.bridge), a host that doesn't run
// here: an array passed from JS, such as a view command's arguments.
package com.facebook.react.bridge;

public interface ReadableArray {

    int size();

    boolean getBoolean(int index);
}
