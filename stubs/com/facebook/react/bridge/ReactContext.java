// Stand-in for React Native's ReactContext (com.facebook.react.bridge), a host that doesn't run
// here: the context of the React instance. It holds the native modules by name, follows the
// current activity and hands out JS modules; as no JS runs, their calls are kept in order
// (getJSModuleCalls) for whoever plays the JS side.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ReactContext extends ContextWrapper {

    /** One call made to a JS module. */
    public static final class JSModuleCall {
        public final String moduleName;
        public final String methodName;
        public final List<Object> args;

        JSModuleCall(String moduleName, String methodName, Object[] args) {
            this.moduleName = moduleName;
            this.methodName = methodName;
            this.args = args == null ? Collections.emptyList() : Arrays.asList(args);
        }
    }

    private @Nullable Map<String, NativeModule> mNativeModules;
    private @Nullable WeakReference<Activity> mCurrentActivity;
    private final List<JSModuleCall> mJSModuleCalls = new ArrayList<>();

    public ReactContext(Context base) {
        super(base);
    }

    public void initializeWithInstance(Map<String, NativeModule> nativeModules) {
        mNativeModules = nativeModules;
    }

    public boolean hasActiveReactInstance() {
        return mNativeModules != null;
    }

    public @Nullable NativeModule getNativeModule(String moduleName) {
        return mNativeModules == null ? null : mNativeModules.get(moduleName);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        if (mNativeModules != null) {
            for (NativeModule module : mNativeModules.values()) {
                if (nativeModuleInterface.isInstance(module)) {
                    return nativeModuleInterface.cast(module);
                }
            }
        }
        return null;
    }

    /**
     * A new recording proxy is made on each call, whereas React Native caches one per interface
     * and sends its calls to JS.
     */
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        Object proxy = Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (target, method, args) -> {
                    switch (method.getName()) {
                        case "equals": return target == args[0];
                        case "hashCode": return System.identityHashCode(target);
                        case "toString": return jsInterface.getSimpleName();
                        default: break;
                    }
                    synchronized (mJSModuleCalls) {
                        mJSModuleCalls.add(new JSModuleCall(jsInterface.getSimpleName(), method.getName(), args));
                    }
                    return null;
                });
        return jsInterface.cast(proxy);
    }

    /** The calls made to JS modules so far, oldest first. */
    public List<JSModuleCall> getJSModuleCalls() {
        synchronized (mJSModuleCalls) {
            return new ArrayList<>(mJSModuleCalls);
        }
    }

    public @Nullable Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    public boolean hasCurrentActivity() {
        return getCurrentActivity() != null;
    }

    public void onHostResume(@Nullable Activity activity) {
        // Only the activity is kept, weakly, whereas React Native's context also notifies its
        // lifecycle listeners on resume.
        mCurrentActivity = new WeakReference<>(activity);
    }

    /**
     * The body is empty here, whereas React Native's context records the paused state and tells
     * its lifecycle listeners.
     */
    public void onHostPause(@Nullable Activity activity) {
    }

    public void onHostDestroy(@Nullable Activity activity) {
        if (getCurrentActivity() == activity) {
            mCurrentActivity = null;
        }
    }
}
