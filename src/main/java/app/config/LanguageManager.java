/*
 * Stores the chosen language under one settings key as language, a dollar sign, then country, and
 * pushes locales into Android resource configurations. applyLanguage applies the saved choice, or
 * a default from the system locale, to an activity and the app context. setLanguage saves the
 * choice first, updates the app resources, then polls every 16 ms until the change is visible. On
 * success it recreates the activities tracked by ActivityStack or restarts the app; on failure it
 * restarts. A saved string that cannot be parsed is erased from settings.
 */
package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrotix.panda.android.lib.tool.StringUtils;

import thread.DelayedTaskRunner;
import store.SettingsStore;
import app.context.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Settings are read and written through the inherited getString, putString and remove, in the
 * store named language_setting.
 */
public class LanguageManager extends SettingsStore {
    /** Key Value */
    private static final String KEY_LANGUAGE_SELECT = "language_select";

    private static LanguageManager instance;
    private List<Locale> supportedLocales;
    /**
     * Returned by getDefaultLocale when the system locale matches no supported entry.
     */
    private static final Locale DEFAULT_LOCALE = Locale.ENGLISH;

    private LanguageManager() {
        super(AppContext.getContext(), "language_setting", 0);
        initSupportedLocales();
    }

    /**
     * Used only by getDefaultLocale, which matches on language and country, so ENGLISH matches
     * "en" with no country but not "en" with "US".
     */
    private void initSupportedLocales() {
        supportedLocales = new ArrayList<>();
        supportedLocales.add(Locale.CHINESE);
        supportedLocales.add(Locale.SIMPLIFIED_CHINESE);
        supportedLocales.add(Locale.ENGLISH);
        supportedLocales.add(Locale.FRENCH);
        supportedLocales.add(Locale.ITALIAN);
        supportedLocales.add(Locale.KOREAN);
        supportedLocales.add(Locale.JAPANESE);

    }

    private boolean isBlank(String str) {
        // True for null or for a string made only of whitespace.
        if (str == null) return true;
        int len = str.length();
        for(int i = 0; i < len; ++i) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public boolean isSameLanguage(Locale first, Locale second) {
        return StringUtils.isEqual(first.getLanguage(), second.getLanguage());
    }

    public boolean isSameLocale(Locale first, Locale second) {
        return StringUtils.isEqual(first.getLanguage(), second.getLanguage()) && StringUtils.isEqual(first.getCountry(), second.getCountry());
    }

    public void destroyWebView(Context context) {
        try {
            // Failures while creating the WebView are caught and printed, so applyLanguage still
            // goes on.
            WebView web = new WebView(context);
            web.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyLanguage(Activity context) {

        destroyWebView(context);
        String key = getString(KEY_LANGUAGE_SELECT, "");
        Locale locale;

        // A value saved without a separator, such as "fr", is read as "fr$" and becomes French
        // with no country; "zh$CN" becomes zh_CN.
        if (StringUtils.isEmpty(key)) {
            locale = getDefaultLocale();
        } else {
            // 不含分隔符时补上 $
            if (key.contains("$")) {
                locale = parseLocaleOrDefault(key);
            } else {
                locale = parseLocaleOrDefault(key + "$");
            }
        }

        // Null comes only from an invalid saved string, such as one with two separators; that
        // string has just been removed, and nothing is applied this time.
        if (locale == null) {
            return;
        }

        // The activity and the application context each keep their own Resources, so both are
        // updated.
        updateContextLocale(context, locale);
        updateContextLocale(AppContext.getContext(), locale);
    }

    private void onLocaleChanged(boolean restartApp, @Nullable Predicate<Activity> predicate, boolean applied) {
        // Failure always leads to a restart, whatever restartApp says.
        if (applied) {
            recreateActivities(restartApp, predicate);
            return;
        }

        // 语言未能生效时，重启应用
        restartApp();
    }

    private void retryApply(Locale locale, int tries, Consumer<Boolean> appliedConsumer) {
        applyLocale(locale, tries + 1, appliedConsumer);
    }

    private void applyLocale(Locale locale, int tries, Consumer<Boolean> appliedConsumer) {
        Resources res = AppContext.getContext().getResources();
        Configuration configuration = res.getConfiguration();
        // Read before the update, so an attempt counts as applied only when the previous update is
        // already visible; moving from another locale therefore needs at least one retry.
        Locale oldLocale = getFirstLocale(configuration);

        configuration.setLocale(locale);
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        if (appliedConsumer == null) {
            return;
        }

        boolean applied = isSameLocale(oldLocale, locale);
        if (applied) {

            // Application Context 语言已更改
            appliedConsumer.accept(true);
        } else {

            //若多次重试后依然未能更改app语言，则尝试主动重启APP
            if (tries < 20/*次，超过 300毫秒*/) {

                // 若未更改，则隔一帧后，再次尝试
                DelayedTaskRunner.ThreadHelperHolder.getInstance().postDelayed(()->retryApply(locale, tries, appliedConsumer), 16L);
            } else {

                // 经多次尝试，无法更改，告知调用方失败。
                appliedConsumer.accept(false);
            }
        }
    }

    private void restartApp() {
        Intent appStartIntent = buildLaunchIntent(AppContext.getContext().getPackageName());
        if (appStartIntent == null) {
            return;
        }
        // The flags clear the existing task, so the activities already open go away.
        appStartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppContext.getContext().startActivity(appStartIntent);
    }

    private void recreateActivities(boolean restartApp, @Nullable Predicate<Activity> predicate) {
        if (restartApp) {

            // 重启应用
            restartApp();
        } else {

            // 仅重启现场(Activity)
            for (Activity activity : ActivityStack.getInstance().getActivities()) {
                // An activity for which predicate returns true keeps its state and is not
                // recreated.
                if (predicate != null) {
                    if (predicate.test(activity)) continue;
                }
                activity.recreate();
            }
        }
    }

    private String localeToString(Locale locale) {
        // zh_CN gives "zh$CN"; ENGLISH, which has no country, gives "en$".
        return locale.getLanguage() + "$" + locale.getCountry();
    }

    private Locale parseLocaleOrDefault(String localeStr) {
        Locale locale = parseLocale(localeStr);
        // An invalid string is removed from settings and null is returned; each caller picks its
        // own fallback.
        if (locale == null) {
            remove(KEY_LANGUAGE_SELECT);
        }
        return locale;
    }
    private Locale parseLocale(String localeStr) {
        if (!isValidLocaleString(localeStr)) return null;
        Locale locale;
        try {
            int splitIndex = localeStr.indexOf("$");
            // A trailing separator means no country: "en$" gives Locale("en", "").
            if (localeStr.endsWith("$")) {
                locale = new Locale(localeStr.substring(0, splitIndex), "");
                return locale;
            }
            locale = new Locale(localeStr.substring(0, splitIndex), localeStr.substring(splitIndex + 1));
        } catch (Exception e) {
            locale = null;
        }
        return locale;
    }

    private void changeLanguage(@NonNull Locale locale, Consumer<Boolean> appliedConsumer) {

        // 不清楚Resources.updateConfiguration()是否成功，使用轮训方式确认是否成功。
        applyLocale(locale, 0, appliedConsumer);
    }

    private void updateContextLocale(Context context, Locale locale) {
        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();
        configuration.setLocale(locale);
        res.updateConfiguration(configuration, res.getDisplayMetrics());
    }

    /**
     * The choice is stored before it is applied, so a restart triggered by the callback starts
     * with it. Null (the system's language) is stored as no choice.
     */
    private void setLanguage(@Nullable Locale locale, boolean restartApp, @Nullable Predicate<Activity> predicate) {

        // 保存设置
        putString(KEY_LANGUAGE_SELECT, locale == null ? "" : localeToString(locale)).apply();

        // 更改语言
        if (locale == null) {
            // A null choice is saved as an empty string but the system's first locale is applied
            // now; later reads go through getDefaultLocale, which may pick English instead.
            locale = getFirstLocale(Resources.getSystem().getConfiguration());
        }
        changeLanguage(locale, v->onLocaleChanged(restartApp, predicate, v));
    }

    private boolean isValidLocaleString(String localeStr) {
        int size = 0;
        // Valid only with exactly one dollar sign: "en" and "a$b$c" fail, which is why callers
        // append one when it is missing.
        for (char c : localeStr.toCharArray()) {
            if (c == '$') {
                if (size < 1) {
                    size++;
                } else {
                    return false;
                }
            }
        }
        return size == 1;
    }

    private Locale loadSavedLocale() {
        String locale = getString(KEY_LANGUAGE_SELECT, "");
        if (StringUtils.isEmpty(locale)) {
            return getDefaultLocale();
        }
        Locale locale2 = parseLocaleOrDefault(locale.contains("$") ? locale : locale + "$");
        if (locale2 == null) {
            // Unlike applyLanguage, an invalid saved string falls back to the system's first
            // locale here rather than to null.
            locale2 = getFirstLocale(Resources.getSystem().getConfiguration());
        }
        return locale2;
    }

    public static synchronized LanguageManager getInstance() {
        // Synchronized so that two threads calling at the same time cannot each create an
        // instance.
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }

    private Intent buildLaunchIntent(String packageName) {
        String launcher = findLauncherActivity(packageName);
        // Null means no launcher activity was found, and restartApp then does nothing.
        if (isBlank(launcher)) {
            return null;
        }

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        intent.setClassName(packageName, launcher);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    private String findLauncherActivity(@NonNull String packageName) {
        if (isBlank(packageName)) {
            return "";
        }

        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);
        List<ResolveInfo> infos = AppContext.getContext().getPackageManager().queryIntentActivities(intent, 0);

        if (infos == null || infos.size() == 0) {
            return "";
        }

        // Takes the first launcher activity the package manager resolves; an empty string means
        // none was found.
        return infos.get(0).activityInfo.name;
    }

    private Locale getFirstLocale(Configuration configuration) {
        // Configuration.getLocales needs API level 24 or later.
        return configuration.getLocales().get(0);
    }

    private Locale getDefaultLocale() {
        // A system locale of fr_FR matches neither FRENCH, which has no country, nor any other
        // entry, so English is returned; zh_CN matches SIMPLIFIED_CHINESE and is returned.
        Locale sysLocale = getFirstLocale(Resources.getSystem().getConfiguration());
        for (Locale locale : supportedLocales) {
            if (isSameLocale(sysLocale, locale)) {
                return sysLocale;
            }
        }
        return DEFAULT_LOCALE;
    }

    public Locale getCurrentLocale() {
        Locale locale = loadSavedLocale();
        // Only language and country are copied into the new Locale; any variant or script is
        // dropped.
        return new Locale(locale.getLanguage(), locale.getCountry());
    }

    /**
     * Specify the use of a specific language. NOTE: not affect the system language!
     */
    public void setLanguage(@Nullable Locale locale, boolean restartApp) {
        // With no predicate, every tracked activity is recreated when the app is not restarted.
        setLanguage(locale, restartApp, null);
    }
}
