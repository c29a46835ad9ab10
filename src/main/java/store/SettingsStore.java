package store;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * A named SharedPreferences file for one kind of settings. Each put and remove is written at once
 * (in memory now, to disk in the background), so a value set without a following apply or save is
 * kept too; save and flush wait until it is on disk.
 */
public class SettingsStore {

    private final SharedPreferences storage;

    public SettingsStore(@NonNull Context context, @NonNull String name, int mode) {
        storage = context.getSharedPreferences(name, mode);
    }

    @NonNull
    public SharedPreferences getStorage() {
        return storage;
    }

    public String getString(String key, String defValue) {
        return storage.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return storage.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return storage.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return storage.getBoolean(key, defValue);
    }

    public SettingsStore putString(String key, String value) {
        storage.edit().putString(key, value).apply();
        return this;
    }

    public SettingsStore putInt(String key, int value) {
        storage.edit().putInt(key, value).apply();
        return this;
    }

    public SettingsStore putLong(String key, long value) {
        storage.edit().putLong(key, value).apply();
        return this;
    }

    public SettingsStore putBoolean(String key, boolean value) {
        storage.edit().putBoolean(key, value).apply();
        return this;
    }

    public SettingsStore remove(String key) {
        storage.edit().remove(key).apply();
        return this;
    }

    /** The values are already applied; kept for chained calls. */
    public void apply() {
    }

    /** Blocks until the values written so far are on disk. */
    public boolean save() {
        return storage.edit().commit();
    }

    public void flush() {
        save();
    }
}
