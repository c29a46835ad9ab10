// Stand-in for React Native's JavaOnlyArray (com.facebook.react.bridge), a host that doesn't run
// here: a ReadableArray held in a Java list.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JavaOnlyArray implements ReadableArray {

    private final List<Object> mBackingList;

    public static JavaOnlyArray of(Object... values) {
        return new JavaOnlyArray(values);
    }

    private JavaOnlyArray(Object... values) {
        mBackingList = new ArrayList<>(Arrays.asList(values));
    }

    @Override
    public int size() {
        return mBackingList.size();
    }

    @Override
    public boolean getBoolean(int index) {
        return (Boolean) mBackingList.get(index);
    }
}
