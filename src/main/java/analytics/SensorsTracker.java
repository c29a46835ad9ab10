/*
 * Wraps the SensorsDataAPI SDK in a lazily created singleton. init configures and starts the SDK
 * with a country-dependent server URL, registers fixed and per-event common properties, and
 * installs an event listener. Events go through trackWithSendFlag, which fills in an is_send_ali
 * flag and the top page's pv_id before handing them to the SDK. The listener then turns each
 * tracked event into an SLS Log and queues it on EventQueue only when that flag is true. Profile
 * and login helpers forward user attributes to the SDK.
 */
package analytics;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.core.util.Consumer;

import com.aliyun.sls.android.producer.Log;
import com.ixrotix.panda.android.lib.tool.ExceptionUtils;
import com.ixrotix.panda.android.lib.tool.NetworkUtils;
import com.ixrotix.panda.android.lib.tool.StringUtils;
import com.jalrebex.web.merchant.base.base.application.BaseApplication;
import com.jalrebex.web.merchant.base.common.config.country.entity.CountryConfigModel;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import app.config.ActivityStack;

import albedor.AlbeDor;
import albedor.PageTracker;

import app.country.CountryConfigManager;

import alilog.EventQueue;

import session.UserSession;

import page.PageHost;

import app.context.AppContext;
import util.LanguageUtils;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class SensorsTracker {

    private static SensorsTracker instance;
    private Context context;

    /**
     * Copies every top-level key of the SDK event into an SLS Log as a string, so nested objects
     * such as properties become their JSON text. It then adds product_id and platform_id from the
     * app config. An exception stops the copying, and the partly filled Log is still returned.
     */
    @NonNull
    @WorkerThread
    private Log createLogFromProperties(@NonNull final JSONObject properties) {
        final Log log = new Log();
        try {
            final Iterator<String> keys = properties.keys();
            while (keys.hasNext()) {
                final String key = keys.next();
                log.putContent(key, properties.get(key).toString());
            }
            log.putContent("product_id", String.valueOf(BaseApplication.getInstance().getAppConfig().getProductId()));
            log.putContent("platform_id", String.valueOf(BaseApplication.getInstance().getAppConfig().getPlatformId()));
        } catch (Exception e) {
            ExceptionUtils.error("createLogFromProperties", e);
        }
        return log;
    }

    /**
     * The SDK calls this listener for each tracked event. A Log is built for every event but is
     * queued for upload only when isSendAli finds is_send_ali true inside the event's properties.
     */
    private SAEventListener createEventListener() {
        return new SensorsEventListenerAdapter() {
            @Override
            public void trackEvent(final JSONObject eventObject) {
                final Log log = createLogFromProperties(eventObject);
                if (isSendAli(eventObject)) {
                    EventQueue.getInstance().add(log);
                }
            }
        };
    }

    @NonNull
    private String getDeviceLanguage() {
        LocaleList locales = LocaleList.getDefault();
        Locale primaryLocale = locales.get(0);
        return primaryLocale.getLanguage();
    }

    /**
     * Synchronized so that concurrent first calls create just one instance.
     */
    public synchronized static SensorsTracker getInstance() {
        if (null == instance) {
            instance = new SensorsTracker();
        }
        return instance;
    }

    /**
     * Registers product, platform and language values as static super properties. Unlike the
     * dynamic ones they are a snapshot, so a later language change is not reflected until they are
     * registered again.
     */
    private void initSuperProperties(@NonNull final Context context) {
        registerSuperProperties2(properties -> {
            putCommonProperties(properties);
        });
    }

    private void addPageId(@NonNull final TrackProperties properties) {
        try {
            // Without a top page or its AlbeDor, the event is sent without pv_id.
            final PageHost page = ActivityStack.getInstance().getTopPageActivity();
            if (null == page) {
                return;
            }
            final AlbeDor albeDor = page.getPage();
            if (null == albeDor) {
                return;
            }
            // A pv_id already set by the caller is kept.
            if (!properties.has("pv_id")) {
                properties.put("pv_id", albeDor.getPvId());
            }
        } catch (Exception e) {
            ExceptionUtils.print(getClass(), e);
        }
    }

    /**
     * Returns true only when properties.is_send_ali is present and getBoolean reads it as true. A
     * missing key, a missing properties object or a parse failure yields false.
     */
    private boolean isSendAli(@NonNull JSONObject eventObject) {
        if (null == eventObject) {
            return false;
        }
        try {
            if (eventObject.has("properties")) {
                final JSONObject properties = eventObject.getJSONObject("properties");
                if (properties.has("is_send_ali")) {
                    return properties.getBoolean("is_send_ali");
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    private void putCommonProperties(JSONObject properties) throws Exception {
        properties.put("product_id", String.valueOf(BaseApplication.getInstance().getAppConfig().getProductId()));
        properties.put("platform_id", String.valueOf(BaseApplication.getInstance().getAppConfig().getPlatformId()));
        properties.put("system_language", getSystemLanguage());
        properties.put("app_language", LanguageUtils.getAppLanguage());
    }

    /**
     * Built anew on each supplier call, so these values follow the current session, network state
     * and time. Any exception returns null instead of a partial object.
     */
    private static JSONObject buildDynamicProperties() {
        try {
            final JSONObject properties = new JSONObject();
            properties.put("shop_id", String.valueOf(UserSession.getInstance().getShopId()));
            properties.put("bu_device_id", UserSession.getInstance().getDeviceId());
            properties.put("device_safe_token", UserSession.getInstance().getDeviceSafeToken());
            properties.put("session_id", PageTracker.getInstance().getSessionId());
            properties.put("event_time", String.valueOf(System.currentTimeMillis()));
            properties.put("merchant_app_on_foreground", UserSession.getInstance().isAppOnForeground() ? "1" : "0");
            properties.put("merchant_have_net", NetworkUtils.isNetworkAvailable(AppContext.getContext()) ? "1" : "0");
            final CountryConfigModel countryConfig = CountryConfigManager.Companion.getInstance().getCurrentCountry();
            if (null != countryConfig) {
                properties.put("country_name", countryConfig.getCountryCode());
            }
            properties.put("login_ornot", UserSession.getInstance().isLoggedIn() ? "1" : "0");
            final Calendar calendar = Calendar.getInstance();
            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one indexes this
            // seven-entry array from 0. A Wednesday gives 4, which becomes index 3.
            final String[] weekDays = {"\u5468\u65e5", "\u5468\u4e00", "\u5468\u4e8c", "\u5468\u4e09", "\u5468\u56db",
                    "\u5468\u4e94", "\u5468\u516d"};
            properties.put("day_of_week", weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            // HOUR_OF_DAY is 0 to 23 and one is added, so the field runs from 1 to 24. At 13:05 it
            // is 14.
            properties.put("hour", String.valueOf(calendar.get(Calendar.HOUR_OF_DAY) + 1));
            return properties;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void registerDynamicProperties() {
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(() -> buildDynamicProperties());
    }

    /**
     * Read from the current country config on each call, so init and flushEvents pick up whichever
     * country is active at that moment.
     */
    @NonNull
    public String getServerUrl() {
        return CountryConfigManager.Companion.getInstance().getSensorsUrl();
    }

    /**
     * Starts from the Simplified Chinese language code as a default and replaces it with the
     * system configuration's locale language when one is available. If the result is empty, it
     * falls back to the first entry of the default LocaleList.
     */
    @NonNull
    public String getSystemLanguage() {
        String language = Locale.SIMPLIFIED_CHINESE.getLanguage();
        if (Resources.getSystem() != null) {
            final Configuration configuration = Resources.getSystem().getConfiguration();
            if (configuration != null && configuration.locale != null) {
                language = configuration.locale.getLanguage();
            }
        }

        if (!StringUtils.isNotEmpty(language)) {
            language = getDeviceLanguage();
        }

        return language;
    }

    /**
     * The listener and property registrations come after startWithConfigOptions because they act
     * on the sharedInstance it sets up.
     */
    public void init(@NonNull Context context) {
        this.context = context;
        SAConfigOptions options = new SAConfigOptions(getServerUrl());
        options.enableTrackAppCrash();

        // SDK logging follows the app config's log flag.
        options.enableLog(BaseApplication.getInstance().getAppConfig().isLogEnabled());

        // 全部自动采集事件类型
        options.setAutoTrackEventType(15);

        // 神策SDK初始化
        SensorsDataAPI.startWithConfigOptions(context, options);

        // 神策事件回调
        SensorsDataAPI.sharedInstance().addEventListener(createEventListener());
        // 注册常规公共属性
        initSuperProperties(context);
        // 注册动态属性
        registerDynamicProperties();
    }

    /**
     * A null action sends nothing. Otherwise the consumer fills a fresh TrackProperties, which is
     * sent in one profileSet call.
     */
    public void setProfile(@Nullable Consumer<TrackProperties> action) {
        if (null == action) {
            return;
        }
        final TrackProperties properties = new TrackProperties();
        action.accept(properties);
        SensorsDataAPI.sharedInstance().profileSet(properties);
    }

    public void setProfileProperty(String name, Object value) {
        SensorsDataAPI.sharedInstance().profileSet(name, value);
    }

    /**
     * Uploads queued events, then resets the server URL from the current country config so that
     * later uploads go to that country's endpoint.
     */
    public void flushEvents() {
        SensorsDataAPI.sharedInstance().flush();
        SensorsDataAPI.sharedInstance().setServerUrl(getServerUrl());
    }

    /**
     * is_send_ali defaults to true, so the event is also queued for SLS unless the action sets the
     * flag to false.
     */
    public void track2(String eventName, @Nullable Consumer<TrackProperties> action) {
        trackWithSendFlag(eventName, true, action);
    }

    /**
     * Empty names are dropped. The caller's own is_send_ali wins over the isSendAli argument. For
     * example, with isSendAli true and the action putting is_send_ali false, the SDK still tracks
     * the event but the listener does not queue it.
     */
    public void trackWithSendFlag(String eventName, boolean isSendAli, @Nullable Consumer<TrackProperties> action) {
        if (StringUtils.isEmpty(eventName)) {
            return;
        }
        final TrackProperties properties = new TrackProperties();
        if (null != action) {
            action.accept(properties);
        }
        if (!properties.has("is_send_ali")) {
            properties.put("is_send_ali", isSendAli);
        }
        addPageId(properties);
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    /**
     * 更新登录状态
     */
    public void login2(long userId) {
        // 更新神策用户Id
        long shopId = UserSession.getInstance().getShopId();
        // User ids of zero or below are ignored, so neither the login nor the shop_id update
        // happens. shop_id is set only when the shop id is nonzero.
        if (userId > 0) {
            SensorsDataAPI.sharedInstance().login(String.valueOf(userId));

            // 更新商家Id
            if (0L != shopId) {
                SensorsDataAPI.sharedInstance().profileSet("shop_id", String.valueOf(shopId));
            }
        }
    }

    /**
     * The action fills an empty object. If it throws, registration is skipped entirely and the
     * exception is printed, so no partial set is registered.
     */
    public void registerSuperProperties2(@NonNull ThrowingConsumer<JSONObject> action) {
        try {
            final JSONObject superProperties = new JSONObject();
            action.accept(superProperties);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (Exception e) {
            ExceptionUtils.print(getClass(), e);
        }
    }
}
