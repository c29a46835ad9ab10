package trackstats;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import albedor.PageTracker;

/**
 * Makes the common params of a page event; the page's own params are added to them.
 */
public class StatsSender {

    /**
     * A new map on each call, which the caller fills further.
     */
    @NonNull
    public Map<String, String> getCommonParams() {
        Map<String, String> params = new HashMap<>();
        params.put("session_id", PageTracker.getInstance().getSessionId());
        params.put("event_time", String.valueOf(System.currentTimeMillis()));
        return params;
    }
}
