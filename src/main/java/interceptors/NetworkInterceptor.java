package interceptors;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Applies the per-request timeouts that BaseRequest.setTimeouts puts in the headers
 * (INTERCEPTOR_FLAG_*_TIMEOUT, milliseconds) and takes those flags out, so they never reach the
 * server.
 */
public class NetworkInterceptor implements Interceptor {

    static final String FLAG_CONNECT_TIMEOUT = "INTERCEPTOR_FLAG_CONNECT_TIMEOUT";
    static final String FLAG_READ_TIMEOUT = "INTERCEPTOR_FLAG_READ_TIMEOUT";
    static final String FLAG_WRITE_TIMEOUT = "INTERCEPTOR_FLAG_WRITE_TIMEOUT";

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Integer connect = millis(request, FLAG_CONNECT_TIMEOUT);
        Integer read = millis(request, FLAG_READ_TIMEOUT);
        Integer write = millis(request, FLAG_WRITE_TIMEOUT);
        if (connect != null) chain = chain.withConnectTimeout(connect, TimeUnit.MILLISECONDS);
        if (read != null) chain = chain.withReadTimeout(read, TimeUnit.MILLISECONDS);
        if (write != null) chain = chain.withWriteTimeout(write, TimeUnit.MILLISECONDS);
        if (connect != null || read != null || write != null) {
            request = request.newBuilder()
                .removeHeader(FLAG_CONNECT_TIMEOUT)
                .removeHeader(FLAG_READ_TIMEOUT)
                .removeHeader(FLAG_WRITE_TIMEOUT)
                .build();
        }
        return chain.proceed(request);
    }

    /** The flag's value in milliseconds, or null when the request has none or it is not a number. */
    private static Integer millis(@NonNull Request request, @NonNull String flag) {
        String value = request.header(flag);
        if (value == null) return null;
        try {
            return (int) Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
