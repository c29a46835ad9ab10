// Stand-in for React Native's Event (com.facebook.react.uimanager.events), a host that doesn't
// run here: an event of one view (its surface and tag) with a name and data for JS.
package com.facebook.react.uimanager.events;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.WritableMap;

public abstract class Event<T extends Event<T>> {

    private final int mSurfaceId;
    private final int mViewTag;

    protected Event(int surfaceId, int viewTag) {
        mSurfaceId = surfaceId;
        mViewTag = viewTag;
    }

    public final int getSurfaceId() {
        return mSurfaceId;
    }

    public final int getViewTag() {
        return mViewTag;
    }

    public abstract String getEventName();

    protected @Nullable WritableMap getEventData() {
        return null;
    }
}
