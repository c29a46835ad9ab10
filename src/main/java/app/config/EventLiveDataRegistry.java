/*
 * Hands out one EventLiveData per string key, created on first request and kept in a map for as
 * long as the shared instance lives. Senders and observers meet only through the same key:
 * sendEvent posts the value 0 and observe2 subscribes with an Integer observer.
 */
package app.config;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jalrebex.web.merchant.base.common.livedata.EventLiveData;

import java.util.HashMap;
import java.util.Map;

public class EventLiveDataRegistry {
    /**
     * A plain HashMap with raw values, so a later getEvent with the same key but another type gets
     * the existing object without any type check.
     */
    private Map<String, EventLiveData> eventMap = new HashMap<>();

    public static EventLiveDataRegistry getInstance() {
        return EventLiveDataRegistryHolder.getInstance();
    }

    public void observe2(@NonNull String key, @NonNull LifecycleOwner owner, @NonNull Observer<Integer> observer) {
        // Goes through getInstance rather than this; both are the one shared instance.
        EventLiveDataRegistry.getInstance().getEvent(key, Integer.class).observe(owner, observer);
    }

    public void sendEvent(@NonNull String key) {
        // The payload is always 0, so observers learn only that the event arrived.
        EventLiveDataRegistry.getInstance().getEvent(key, Integer.class).postValue(0);
    }

    public <T> EventLiveData<T> getEvent(String key, Class<T> type) {
        // A key mapped to null is treated as absent and replaced by a new EventLiveData.
        if (eventMap.containsKey(key) && eventMap.get(key) != null) {
            return eventMap.get(key);
        }
        EventLiveData<T> eventLiveData = new EventLiveData<>();
        eventMap.put(key, eventLiveData);
        return eventLiveData;
    }

    private static class EventLiveDataRegistryHolder {
        private static EventLiveDataRegistry INSTANCE = new EventLiveDataRegistry();

        static EventLiveDataRegistry getInstance() {
            return INSTANCE;
        }
    }

    private EventLiveDataRegistry() {
    }
}
