package analytics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * Sends the analytics events that the Sensors SDK still holds, at once.
 */
public final class AnalyticsFlusher {

    private static final AnalyticsFlusher INSTANCE = new AnalyticsFlusher();

    private AnalyticsFlusher() {
    }

    public static AnalyticsFlusher getInstance() {
        return INSTANCE;
    }

    public void flush() {
        SensorsDataAPI.sharedInstance().flush();
    }
}
