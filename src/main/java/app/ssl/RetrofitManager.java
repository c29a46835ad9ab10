/*
 * Keeps one static Retrofit instance. It is built lazily by getService, and its base URL comes
 * from the current country configuration. It wraps the shared OkHttpClient and uses RxJava2
 * adapters on the network scheduler and fastjson conversion. clear drops both the client and
 * Retrofit so the next getService rebuilds them. refresh rebuilds both at once.
 */
package app.ssl;

import androidx.annotation.NonNull;

import app.country.CountryConfigManager;
import app.scheduler.SchedulerProvider;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

/**
 * Builds and caches the Retrofit instance backed by the shared OkHttp client.
 */
public class RetrofitManager {

    static class InstanceHolder {
        static final RetrofitManager instance = new RetrofitManager();
    }

    private static Retrofit retrofit;

    public static synchronized RetrofitManager getInstance() {
        return InstanceHolder.instance;
    }

    private void buildRetrofit() {
        retrofit = new Retrofit.Builder()
                .baseUrl(CountryConfigManager.Companion.getInstance().getAppUrlForCurrent() + "/")
                .client(OkHttpManager.getInstance().getClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(SchedulerProvider.networkScheduler()))
                .addConverterFactory(FastJsonConverterFactory.create())
                .build();
    }

    public synchronized void clear() {
        // The client is cleared along with Retrofit, so the next getService builds a new client
        // and picks up any changed settings.
        OkHttpManager.getInstance().clearClient();
        retrofit = null;
    }

    @NonNull
    public synchronized <T> T getService(Class<T> service) {
        if (retrofit == null) {
            InstanceHolder.instance.buildRetrofit();
        }
        return retrofit.create(service);
    }

    public synchronized void refresh() {
        // Order matters: the client is rebuilt first, so the new Retrofit is given the new client
        // rather than the old one.
        OkHttpManager.getInstance().rebuildClient();
        buildRetrofit();
    }
}
