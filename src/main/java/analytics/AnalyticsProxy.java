package analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Supplier;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import albedor.AlbeDor;
import tracking.Interceptor;

/**
 * The Analytics of one page. It reads the page's record from the supplier each time it needs it,
 * so a record the page builds later is still used.
 */
public class AnalyticsProxy implements Analytics {

    private static final String PAGE_VIEW_EVENT = "$AppViewScreen";

    @NonNull
    private final Supplier<AlbeDor> pageSupplier;

    @NonNull
    private List<Interceptor> interceptors = new ArrayList<>();

    public AnalyticsProxy(@NonNull Supplier<AlbeDor> pageSupplier) {
        this.pageSupplier = pageSupplier;
    }

    @Override
    public void setInterceptors(@NonNull List<Interceptor> interceptors) {
        this.interceptors = new ArrayList<>(interceptors);
    }

    @Override
    public void trackPage(@NonNull Map<String, Object> properties, @Nullable AlbeDor page) {
        AlbeDor target = page != null ? page : pageSupplier.get();
        if (target == null) {
            return;
        }
        // The caller's properties go in after the page's params, so they win on a shared key.
        // Params without a value (a source page before the first appearance) are left out.
        JSONObject event = new JSONObject();
        try {
            for (Map.Entry<String, String> param : target.getParams().entrySet()) {
                event.putOpt(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, Object> entry : properties.entrySet()) {
                event.putOpt(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            return;
        }
        for (Interceptor interceptor : interceptors) {
            if (!interceptor.beforeTrack(PAGE_VIEW_EVENT, event)) {
                return;
            }
        }
        SensorsDataAPI.sharedInstance().trackViewScreen(target.getPageName(), event);
    }
}
