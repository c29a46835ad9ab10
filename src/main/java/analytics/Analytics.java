package analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import albedor.AlbeDor;
import tracking.Interceptor;

/**
 * A page's analytics (PageHost.getAnaly): sends the page's events to Sensors with the page's
 * tracking params, through the page's interceptors.
 */
public interface Analytics {

    void setInterceptors(@NonNull List<Interceptor> interceptors);

    /**
     * Sends a page view of the given page (or, when null, of the page this Analytics belongs to)
     * with its page_name, pv_id, spm and source page, plus the given properties.
     */
    void trackPage(@NonNull Map<String, Object> properties, @Nullable AlbeDor page);
}
