package result;

import androidx.annotation.NonNull;

import com.jalrebex.web.merchant.base.base.interceptor.result.entity.ActivityResultModel;

import java.util.Arrays;
import java.util.List;

import page.PageHost;

/**
 * Runs the given interceptors in order. A result reaches the page only when every one of them lets
 * it through; with none, every result does.
 */
public class InterceptorChain implements ResultInterceptor {

    private final List<ResultInterceptor> interceptors;

    public InterceptorChain(@NonNull ResultInterceptor... interceptors) {
        this.interceptors = Arrays.asList(interceptors);
    }

    @Override
    public boolean beforeResult(@NonNull PageHost<?> host, @NonNull ActivityResultModel result) {
        for (ResultInterceptor interceptor : interceptors) {
            if (!interceptor.beforeResult(host, result)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void afterResult(@NonNull PageHost<?> host, @NonNull ActivityResultModel result) {
        for (ResultInterceptor interceptor : interceptors) {
            interceptor.afterResult(host, result);
        }
    }
}
