package tracking;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The interceptors that every analytics page hands to its Analytics.
 */
public class InterceptorRegistry {

    private static final InterceptorRegistry INSTANCE = new InterceptorRegistry();

    private final List<Interceptor> interceptors = new ArrayList<>();

    private InterceptorRegistry() {
    }

    @NonNull
    public static InterceptorRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * A copy, so a page's list does not change after the page took it.
     */
    @NonNull
    public synchronized List<Interceptor> getInterceptors() {
        return new ArrayList<>(interceptors);
    }
}
