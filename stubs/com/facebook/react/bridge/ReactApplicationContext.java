// Stand-in for React Native's ReactApplicationContext (com.facebook.react.bridge), a host that
// doesn't run here: the React context built on the Application.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
