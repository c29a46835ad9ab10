package config;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The app's global configuration, set once on BaseApplication through setAppConfig. The
 * application id and the debug flag come from the installed package; the rest is given by the app.
 */
public class AppConfig {
    private final String applicationId;
    private final boolean debug;
    private final int productId;
    private final int platformId;
    private final int logConfig;
    private final String geeTestCaptchaId;
    private final AnalyticsConfig analyticsConfig;

    /**
     * @param logConfig the log app id handed to LogManager.init
     */
    public AppConfig(@NonNull Context context, int productId, int platformId, int logConfig,
                     @Nullable String geeTestCaptchaId, @Nullable AnalyticsConfig analyticsConfig) {
        this.applicationId = context.getPackageName();
        this.debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        this.productId = productId;
        this.platformId = platformId;
        this.logConfig = logConfig;
        this.geeTestCaptchaId = geeTestCaptchaId;
        this.analyticsConfig = analyticsConfig;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Logcat and SDK logging follow the debug flag.
     */
    public boolean isLogEnabled() {
        return debug;
    }

    public int getProductId() {
        return productId;
    }

    public int getPlatformId() {
        return platformId;
    }

    public int getLogConfig() {
        return logConfig;
    }

    public String getGeeTestCaptchaId() {
        return geeTestCaptchaId;
    }

    @Nullable
    public AnalyticsConfig getAnalyticsConfig() {
        return analyticsConfig;
    }

    public static class AnalyticsConfig {
        private final boolean enabled;

        public AnalyticsConfig(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
