package util;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import java.util.Locale;

import app.config.LanguageManager;

/**
 * The app's language, as chosen in LanguageManager (the system's when none was chosen), and the
 * system's own locale.
 */
public final class LanguageUtils {

    private LanguageUtils() {
    }

    /**
     * The app locale as language and country, e.g. "zh_CN" or "en_US".
     */
    @NonNull
    public static String getAppLanguage() {
        return LanguageManager.getInstance().getCurrentLocale().toString();
    }

    /**
     * The app's language code alone, e.g. "zh" or "en".
     */
    @NonNull
    public static String getLanguage() {
        return LanguageManager.getInstance().getCurrentLocale().getLanguage();
    }

    @NonNull
    public static Locale getSystemLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    public static boolean isChinese() {
        return Locale.CHINESE.getLanguage().equals(getLanguage());
    }

    /**
     * Chinese text is short enough to stand on one line at the larger size.
     */
    public static boolean isSinglePage() {
        return isChinese();
    }
}
