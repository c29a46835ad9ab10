package click;

import android.view.View;

import androidx.annotation.NonNull;

import app.config.ClickDebouncer;
import page.PageHost;

/**
 * Drops repeated clicks on the same view (see ClickDebouncer); every other click reaches the page.
 */
public class DefaultClickInterceptor implements ClickInterceptor {

    @Override
    public boolean beforeClick(@NonNull PageHost<?> host, @NonNull View view) {
        return !ClickDebouncer.getInstance().isRepeatClick(view);
    }

    @Override
    public void afterClick(@NonNull PageHost<?> host, @NonNull View view) {
    }
}
