package alilog;

import androidx.annotation.NonNull;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.jalrebex.web.merchant.base.common.config.country.entity.CountryConfigModel;

import java.util.ArrayDeque;

import app.context.AppContext;
import app.country.CountryConfigManager;

/**
 * The analytics events (SLS logs) on their way to the log service of the current country (its
 * aliYunTrackUrl and aliYunTrackProject). While no country is chosen the logs wait here, the
 * oldest dropped past MAX_PENDING; they leave, in order, with the first log added after that.
 */
public final class EventQueue {

    private static final String LOGSTORE = "app_event";
    private static final int MAX_PENDING = 1000;

    private static final EventQueue INSTANCE = new EventQueue();

    private final ArrayDeque<Log> pending = new ArrayDeque<>();
    private LogProducerClient client;

    private EventQueue() {
    }

    @NonNull
    public static EventQueue getInstance() {
        return INSTANCE;
    }

    public synchronized void add(@NonNull Log log) {
        if (pending.size() >= MAX_PENDING) {
            pending.pollFirst();
        }
        pending.addLast(log);
        LogProducerClient producer = getClient();
        while (producer != null && !pending.isEmpty()) {
            producer.addLog(pending.pollFirst());
        }
    }

    private LogProducerClient getClient() {
        if (client == null) {
            CountryConfigModel country = CountryConfigManager.Companion.getInstance().getCurrentCountry();
            if (country == null || country.getAliYunTrackUrl() == null) {
                return null;
            }
            client = new LogProducerClient(new LogProducerConfig(AppContext.getContext(),
                    country.getAliYunTrackUrl(), country.getAliYunTrackProject(), LOGSTORE, null, null));
        }
        return client;
    }
}
