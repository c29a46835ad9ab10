// Stand-in for React Native's UIManagerModule (com.facebook.react.uimanager), a host that doesn't
// run here: JS would call it to mount views. It makes a view by its component name with the
// registered view manager, adds it to a root view, hands it commands and drops it again.
package com.facebook.react.uimanager;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UIManagerModule extends ReactContextBaseJavaModule {

    public static final String NAME = "UIManager";

    private final Map<String, ViewManager<?, ?>> mViewManagers;
    private final SparseArray<View> mViews = new SparseArray<>();
    private final SparseArray<ViewManager<?, ?>> mViewManagersByTag = new SparseArray<>();
    private final SparseArray<Integer> mRootTagByTag = new SparseArray<>();
    private int mNextRootViewTag = 1;

    public UIManagerModule(ReactApplicationContext reactContext, Map<String, ViewManager<?, ?>> viewManagers) {
        super(reactContext);
        mViewManagers = viewManagers;
    }

    @Override
    public String getName() {
        return NAME;
    }

    public @Nullable ViewManager<?, ?> getViewManager(String className) {
        return mViewManagers.get(className);
    }

    public int addRootView(ViewGroup rootView) {
        int tag = mNextRootViewTag;
        mNextRootViewTag += 10;
        mViews.put(tag, rootView);
        return tag;
    }

    public void removeRootView(int rootViewTag) {
        List<Integer> children = new ArrayList<>();
        for (int i = 0; i < mRootTagByTag.size(); i++) {
            if (mRootTagByTag.valueAt(i) == rootViewTag) {
                children.add(mRootTagByTag.keyAt(i));
            }
        }
        for (int tag : children) {
            dropView(tag);
        }
        mViews.remove(rootViewTag);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void createView(int tag, String className, int rootViewTag) {
        ViewManager manager = mViewManagers.get(className);
        ViewGroup root = (ViewGroup) mViews.get(rootViewTag);
        if (manager == null || root == null) {
            throw new IllegalArgumentException("No view manager " + className + " or root view " + rootViewTag);
        }
        ThemedReactContext themedContext = new ThemedReactContext(getReactApplicationContext(), root.getContext());
        View view = manager.createView(tag, themedContext);
        mViews.put(tag, view);
        mViewManagersByTag.put(tag, manager);
        mRootTagByTag.put(tag, rootViewTag);
        // Each view is added straight to its root and fills it, whereas React Native's createView
        // takes props and leaves the view unparented until manageChildren places it.
        root.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public @Nullable View resolveView(int tag) {
        return mViews.get(tag);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void dispatchViewManagerCommand(int reactTag, String commandId, @Nullable ReadableArray commandArgs) {
        ViewManager manager = mViewManagersByTag.get(reactTag);
        // A tag without a view manager is ignored here, whereas React Native reports the unknown
        // view tag as an error.
        if (manager != null) {
            manager.receiveCommand(mViews.get(reactTag), commandId, commandArgs);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void dropView(int tag) {
        View view = mViews.get(tag);
        ViewManager manager = mViewManagersByTag.get(tag);
        mViews.remove(tag);
        mViewManagersByTag.remove(tag);
        mRootTagByTag.remove(tag);
        if (view != null && manager != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            manager.onDropViewInstance(view);
        }
    }
}
