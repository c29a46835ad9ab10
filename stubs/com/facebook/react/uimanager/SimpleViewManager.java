// Stand-in for React Native's SimpleViewManager (com.facebook.react.uimanager), a host that
// doesn't run here: a view manager for a view without JS children.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> extends ViewManager<T, Object> {
}
