package click;

import android.view.View;

import androidx.annotation.NonNull;

import page.PageHost;

/**
 * Stands between a view click and the page's onViewClick: the page runs its handler only when
 * beforeClick returns true, and calls afterClick once the handler has run.
 */
public interface ClickInterceptor {

    boolean beforeClick(@NonNull PageHost<?> host, @NonNull View view);

    void afterClick(@NonNull PageHost<?> host, @NonNull View view);
}
