package extras;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The debug builds' extra hook in the OkHttp chain (OkHttpManager adds it when the debug option
 * debug_extra_interceptor is on). Nothing in the app says what it adds, so it passes each request
 * on unchanged.
 */
public class ExtraInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
