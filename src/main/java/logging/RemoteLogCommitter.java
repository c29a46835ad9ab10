/*
 * commit copies every key and value of the map into one producer log and queues it on a client
 * that is created on the first commit once the current country has a track URL. That client is
 * then reused for as long as the committer lives, even if the current country changes later.
 */
package logging;

import androidx.annotation.NonNull;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.ixrotix.panda.android.lib.tec.log.LogCommitter;
import com.jalrebex.web.merchant.base.common.config.country.entity.CountryConfigModel;

import java.util.Map;

import app.context.AppContext;
import app.country.CountryConfigManager;

/**
 * Sends each LogManager entry to the log service of the current country (its aliYunTrackUrl and
 * aliYunTrackProject), as one SLS log. Nothing is sent while no country is chosen.
 */
public class RemoteLogCommitter implements LogCommitter {

    /**
     * Every entry goes to this one logstore inside the country's project.
     */
    private static final String LOGSTORE = "app_log";

    private LogProducerClient client;

    @Override
    public void commit(@NonNull Map<String, String> logs) {
        LogProducerClient producer = getClient();
        // A commit made before a country with a track URL is set is dropped, not kept for later.
        if (producer == null) {
            return;
        }
        Log log = new Log();
        for (Map.Entry<String, String> entry : logs.entrySet()) {
            log.putContent(entry.getKey(), entry.getValue());
        }
        producer.addLog(log);
    }

    /**
     * Synchronized, so commits arriving together create only one client.
     */
    private synchronized LogProducerClient getClient() {
        if (client == null) {
            CountryConfigModel country = CountryConfigManager.Companion.getInstance().getCurrentCountry();
            if (country == null || country.getAliYunTrackUrl() == null) {
                // The field stays null, so a later commit tries again once a country is chosen.
                return null;
            }
            client = new LogProducerClient(new LogProducerConfig(AppContext.getContext(),
                    country.getAliYunTrackUrl(), country.getAliYunTrackProject(), LOGSTORE, null, null));
        }
        return client;
    }
}
