package host;

import androidx.annotation.NonNull;

import config.AppConfig;

/**
 * What the application offers app-wide: its configuration and its router. BaseApplication
 * implements it.
 */
public interface AppHost {
    AppConfig getAppConfig();

    @NonNull
    Router getRouter();
}
