/*
 * Keeps one static OkHttpClient for the app. It is built on the first getClient call, and rebuilt
 * after clearClient or on rebuildClient. The builder first gets the header and network
 * interceptors, retry on connection failure and equal timeouts, then passes through
 * configureClient. In debug builds it then gets a logger and an optional extra interceptor. OkHttp
 * runs application interceptors in the order they were added, so the logger sees requests after
 * HeaderInterceptor has changed them.
 */
package app.ssl;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import extras.ExtraInterceptor;
import interceptors.HeaderInterceptor;
import interceptors.NetworkInterceptor;
import app.context.AppContext;

/**
 * Builds and caches the shared OkHttpClient together with the project's interceptors.
 */
public class OkHttpManager extends SslConfigurator {

    private static OkHttpClient client;
    /**
     * A single value of 20 seconds, applied to the connect, write and read timeouts alike. Because
     * the field is a byte, it cannot exceed 127 seconds.
     */
    private static byte timeoutSeconds = 20;

    /** Singleton holder lazily initializes the manager only when first requested. */
    static class InstanceHolder {
        static final OkHttpManager instance = new OkHttpManager();
    }

    /** Returns the shared manager instance. */
    @NonNull
    static synchronized OkHttpManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Builds a new client and replaces the shared static field. Code that already holds the old
     * client keeps using it.
     */
    private void buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        configureDefaults(builder);
        addInterceptors(builder);
        client = builder.build();
    }

    private void addInterceptors(OkHttpClient.Builder builder) {
        // The logger is added only in debug builds. ExtraInterceptor also needs non-null debug
        // options with the flag set, and it runs after the logger.
        if (AppContext.getInstance().isDebug()) {
            builder.addInterceptor(RequestUtils.createLoggerConfig().build());
            if (AppContext.getInstance().getDebugOptions() != null && AppContext.getInstance().getDebugOptions().isExtraInterceptorEnabled()) {
                builder.addInterceptor(new ExtraInterceptor());
            }
        }
    }

    private void configureDefaults(OkHttpClient.Builder builder) {
        builder
                .addInterceptor(new HeaderInterceptor())

                .addInterceptor(new NetworkInterceptor())

                .retryOnConnectionFailure(true)

                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS);
        // Runs after the defaults, so configureClient acts on a builder that already has both
        // interceptors and all three timeouts.
        configureClient(builder);
    }

    synchronized void clearClient() {
        client = null;
    }

    @NonNull
    synchronized OkHttpClient getClient() {
        // Lazy build: the first call, or the first call after clearClient, creates the client. The
        // synchronized method keeps two threads from building it at once.
        if (client == null) {
            InstanceHolder.instance.buildClient();
        }
        return client;
    }

    synchronized void rebuildClient() {
        buildClient();
    }
}
