package result;

import androidx.annotation.NonNull;

import com.jalrebex.web.merchant.base.base.interceptor.result.entity.ActivityResultModel;

import page.PageHost;

/**
 * Stands between an activity result and the page: the page handles the result only when
 * beforeResult returns true, and calls afterResult once it has.
 */
public interface ResultInterceptor {

    boolean beforeResult(@NonNull PageHost<?> host, @NonNull ActivityResultModel result);

    void afterResult(@NonNull PageHost<?> host, @NonNull ActivityResultModel result);
}
