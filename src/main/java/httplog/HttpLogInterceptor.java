/*
 * Builder starts from BASIC, Log.DEBUG, enabled and tag "HttpLog", and build hands itself to the
 * package-private constructor. The constructor wires an OkHttp logging interceptor whose sink
 * prints each line with Log.println. intercept either delegates to that logger or proceeds
 * directly.
 */
package httplog;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Writes each HTTP exchange to the Android log under a tag and priority of its own, at the chosen
 * level. The formatting is OkHttp's own logging interceptor.
 */
public class HttpLogInterceptor implements Interceptor {

    private final boolean enabled;
    private final HttpLoggingInterceptor logger;

    HttpLogInterceptor(@NonNull Builder builder) {
        this.enabled = builder.enabled;
        final String tag = builder.tag;
        // Tag and priority are read into final locals, so the lambda captures these values and
        // later changes to the Builder do not reach this interceptor.
        final int priority = builder.priority;
        this.logger = new HttpLoggingInterceptor(message -> Log.println(priority, tag, message));
        // LogLevel's constant names equal HttpLoggingInterceptor.Level's, so valueOf maps by name,
        // e.g. HEADERS to Level.HEADERS.
        this.logger.setLevel(HttpLoggingInterceptor.Level.valueOf(builder.level.name()));
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // When disabled, the chain proceeds with no logging work at all.
        return enabled ? logger.intercept(chain) : chain.proceed(chain.request());
    }

    public static class Builder {
        private LogLevel level = LogLevel.BASIC;
        private int priority = Log.DEBUG;
        private boolean enabled = true;
        private String tag = "HttpLog";

        public Builder setLevel(@NonNull LogLevel level) {
            this.level = level;
            return this;
        }

        /** One of android.util.Log's priorities, e.g. Log.INFO. */
        public Builder setLogPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setTag(@NonNull String tag) {
            this.tag = tag;
            return this;
        }

        @NonNull
        public HttpLogInterceptor build() {
            return new HttpLogInterceptor(this);
        }
    }
}
