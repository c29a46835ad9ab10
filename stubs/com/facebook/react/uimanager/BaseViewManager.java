// Stand-in for React Native's BaseViewManager (com.facebook.react.uimanager), a host that doesn't
// run here: the view manager base whose views take the common view props.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class BaseViewManager<T extends View, C> extends ViewManager<T, C> {
}
