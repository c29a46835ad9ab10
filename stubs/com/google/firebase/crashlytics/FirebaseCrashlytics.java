// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which the
// registry does not serve, and whose crash-report service can't be reached from here: each
// recorded exception is written to the Android log (tag FirebaseCrashlytics) with the user id and
// the custom keys set before it.
package com.google.firebase.crashlytics;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private String userId = "";
    private final Map<String, String> customKeys = new LinkedHashMap<>();

    @NonNull
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserId(@NonNull String identifier) {
        userId = identifier;
    }

    public synchronized void setCustomKey(@NonNull String key, @NonNull String value) {
        customKeys.put(key, value);
    }

    public synchronized void recordException(@NonNull Throwable throwable) {
        Log.e(TAG, "non-fatal report, user " + userId + ", keys " + customKeys, throwable);
    }
}
