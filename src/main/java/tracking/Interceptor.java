package tracking;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Sees each event a page's Analytics sends, before it goes to Sensors.
 */
public interface Interceptor {

    /**
     * Names the interceptor.
     */
    @NonNull
    String key();

    /**
     * May add to or change the properties; returns false to drop the event.
     */
    default boolean beforeTrack(@NonNull String eventName, @NonNull JSONObject properties) {
        return true;
    }
}
