// Stand-in for React Native's ViewManager (com.facebook.react.uimanager), a host that doesn't run
// here: makes the native view of one JS component name, takes its commands and drops it.
package com.facebook.react.uimanager;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;

import java.util.Map;

public abstract class ViewManager<T extends View, C> {

    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public T createView(int reactTag, ThemedReactContext reactContext) {
        T view = createViewInstance(reactContext);
        view.setId(reactTag);
        return view;
    }

    public @Nullable Map<String, Integer> getCommandsMap() {
        return null;
    }

    public void receiveCommand(T root, int commandId, @Nullable ReadableArray args) {
    }

    public void receiveCommand(T root, String commandId, @Nullable ReadableArray args) {
    }

    public void onDropViewInstance(T view) {
    }
}
