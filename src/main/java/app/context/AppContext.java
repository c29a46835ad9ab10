package app.context;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrebex.web.merchant.base.base.application.BaseApplication;

import java.util.concurrent.atomic.AtomicLong;

import app.config.ActivityStack;
import config.AppConfig;
import page.PageHost;
import thread.DelayedTaskRunner;

/**
 * The application Context and the app's config and environment. Both come from the Application
 * (BaseApplication, which holds the AppConfig set by setAppConfig).
 * <p>
 * The environment and the debug settings are read from the manifest's application meta-data:
 * "app_environment" (test, beta or dev selects that QA market; default release), "debug_channel"
 * (the H5 cache channel used in debug builds) and "debug_extra_interceptor" (boolean).
 */
public final class AppContext {

    private static final AppContext INSTANCE = new AppContext();
    private static final AtomicLong ID_COUNTER = new AtomicLong();

    private AppContext() {
    }

    @NonNull
    public static AppContext getInstance() {
        return INSTANCE;
    }

    @NonNull
    public static AppContext instance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return BaseApplication.getInstance();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static Context get() {
        return getContext();
    }

    public static Context applicationContext() {
        return getContext();
    }

    public static Application application() {
        return BaseApplication.getInstance();
    }

    /**
     * The AppConfig that the Application set; null before setAppConfig.
     */
    public static AppConfig getConfig() {
        BaseApplication app = BaseApplication.getInstance();
        return app == null ? null : app.getAppConfig();
    }

    public static AppConfig appInfo() {
        return getConfig();
    }

    @NonNull
    public static Environment getEnvironment() {
        String name = metaData().getString("app_environment");
        return new Environment(name == null ? "release" : name);
    }

    /** Same key for every page of one class. */
    @NonNull
    public static String getClassKey(@NonNull Class<?> cls) {
        return cls.getName();
    }

    /** A new id on every call, so each page instance gets its own. */
    @NonNull
    public static String createUniqueId(@NonNull Class<?> cls) {
        return cls.getName() + "#" + ID_COUNTER.incrementAndGet();
    }

    @NonNull
    public static String simpleNameOf(@NonNull Class<?> cls) {
        return cls.getSimpleName();
    }

    public boolean isDebug() {
        AppConfig config = getConfig();
        return config != null && config.isDebug();
    }

    /**
     * Debug-only options; null in release builds.
     */
    @Nullable
    public DebugOptions getDebugOptions() {
        return isDebug() ? new DebugOptions(metaData().getBoolean("debug_extra_interceptor", false)) : null;
    }

    @Nullable
    public String getDebugChannel() {
        return metaData().getString("debug_channel");
    }

    /** Crash reports go out from release builds only. */
    public boolean isBugReportEnabled() {
        return !isDebug();
    }

    /** Log events are uploaded only while analytics is enabled in the config. */
    public boolean isLogUploadEnabled() {
        AppConfig config = getConfig();
        return config != null && config.getAnalyticsConfig() != null && config.getAnalyticsConfig().isEnabled();
    }

    public boolean isPandaLogEnabled() {
        return isLogUploadEnabled();
    }

    /**
     * Hides the loading box of the top page, on the main thread.
     */
    public void dismissLoading() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            DelayedTaskRunner.Companion.getInstance().post(this::dismissLoading);
            return;
        }
        PageHost<?> page = ActivityStack.getInstance().getTopPageActivity();
        if (page != null && page.isActive()) {
            page.getMsgBox().hideLoading();
        }
    }

    @NonNull
    private static Bundle metaData() {
        Context c = getContext();
        try {
            Bundle data = c.getPackageManager()
                .getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return data == null ? Bundle.EMPTY : data;
        } catch (PackageManager.NameNotFoundException e) {
            return Bundle.EMPTY;
        }
    }

    public static final class Environment {
        private final String name;

        Environment(@NonNull String name) {
            this.name = name;
        }

        @NonNull
        public String getEnvironmentName() {
            return name;
        }

        /** test, beta and dev are the QA environments, each with its own market. */
        public boolean isTestEnvironment() {
            return "test".equals(name) || "beta".equals(name) || "dev".equals(name);
        }
    }

    public static final class DebugOptions {
        private final boolean extraInterceptorEnabled;

        DebugOptions(boolean extraInterceptorEnabled) {
            this.extraInterceptorEnabled = extraInterceptorEnabled;
        }

        public boolean isExtraInterceptorEnabled() {
            return extraInterceptorEnabled;
        }
    }
}
