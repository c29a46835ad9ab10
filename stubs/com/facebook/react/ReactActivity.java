// Stand-in for React Native's ReactActivity (com.facebook.react), a host that doesn't run here:
// an AppCompatActivity that hands its lifecycle to a ReactActivityDelegate, which shows the root
// view of the main component. No JS runs in it.
package com.facebook.react;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public abstract class ReactActivity extends AppCompatActivity {

    private @Nullable ReactActivityDelegate mDelegate;

    protected @Nullable String getMainComponentName() {
        return null;
    }

    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName());
    }

    public ReactActivityDelegate getReactActivityDelegate() {
        if (mDelegate == null) {
            mDelegate = createReactActivityDelegate();
        }
        return mDelegate;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return getReactActivityDelegate().getReactInstanceManager();
    }

    protected ReactNativeHost getReactNativeHost() {
        return getReactActivityDelegate().getReactNativeHost();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getReactActivityDelegate().onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getReactActivityDelegate().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getReactActivityDelegate().onPause();
    }

    @Override
    protected void onDestroy() {
        // Views are dropped while the fragment manager can still remove what they host.
        getReactActivityDelegate().onDestroy();
        super.onDestroy();
    }
}
