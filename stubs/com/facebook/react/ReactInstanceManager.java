// Stand-in for React Native's ReactInstanceManager (com.facebook.react), a host that doesn't run
// here: no JS bundle is loaded. It builds the React context at once from the packages (their
// native modules and view managers, plus a UIManager that mounts views by name), follows the
// host activity and attaches root views.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {

    private final Application mApplication;
    private final List<ReactPackage> mPackages;
    private @Nullable ReactApplicationContext mCurrentReactContext;

    public ReactInstanceManager(Application application, List<ReactPackage> packages) {
        mApplication = application;
        mPackages = new ArrayList<>(packages);
    }

    public @Nullable ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    public List<ReactPackage> getPackages() {
        return mPackages;
    }

    public boolean hasStartedCreatingInitialContext() {
        return mCurrentReactContext != null;
    }

    /** Builds the context on the calling thread: there is no JS to load. */
    public void createReactContextInBackground() {
        // A second call returns at once here, whereas React Native fails an assertion when
        // creating the initial context is started twice.
        if (mCurrentReactContext != null) {
            return;
        }
        ReactApplicationContext context = new ReactApplicationContext(mApplication);
        Map<String, NativeModule> modules = new LinkedHashMap<>();
        Map<String, ViewManager<?, ?>> viewManagers = new LinkedHashMap<>();
        for (ReactPackage reactPackage : mPackages) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                // A later module or view manager with the same name silently replaces the earlier
                // one here, where React Native rejects a duplicate native module name unless the
                // module may override it.
                modules.put(module.getName(), module);
            }
            for (ViewManager<?, ?> viewManager : reactPackage.createViewManagers(context)) {
                viewManagers.put(viewManager.getName(), viewManager);
            }
        }
        UIManagerModule uiManager = new UIManagerModule(context, viewManagers);
        modules.put(uiManager.getName(), uiManager);
        context.initializeWithInstance(modules);
        mCurrentReactContext = context;
    }

    public void attachRootView(ReactRootView rootView) {
        createReactContextInBackground();
        UIManagerModule uiManager = mCurrentReactContext.getNativeModule(UIManagerModule.class);
        rootView.setRootViewTag(uiManager.addRootView(rootView));
    }

    public void detachRootView(ReactRootView rootView) {
        if (mCurrentReactContext != null && rootView.getRootViewTag() != 0) {
            mCurrentReactContext.getNativeModule(UIManagerModule.class).removeRootView(rootView.getRootViewTag());
        }
    }

    public void onHostResume(Activity activity) {
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostResume(activity);
        }
    }

    public void onHostPause(Activity activity) {
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostPause(activity);
        }
    }

    public void onHostDestroy(Activity activity) {
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostDestroy(activity);
        }
    }
}
