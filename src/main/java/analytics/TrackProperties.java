/*
 * A JSON object whose put overloads catch and print the checked exception from JSONObject.put and
 * return this. Callers can therefore chain puts inside lambdas without try blocks. A failed put
 * leaves that key unchanged.
 */
package analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrotix.panda.android.lib.tool.ExceptionUtils;

import org.json.JSONObject;

public class TrackProperties extends JSONObject {

    /**
     * A NaN or infinite value makes JSONObject.put throw. Here that is only printed, and the key
     * is not set.
     */
    @Override
    @NonNull
    public TrackProperties put(@NonNull String name, double value) {
        try {
            super.put(name, value);
        } catch (Exception e) {
            ExceptionUtils.print(getClass(), e);
        }
        return this;
    }

    @Override
    @NonNull
    public TrackProperties put(@NonNull String name, int value) {
        try {
            super.put(name, value);
        } catch (Exception e) {
            ExceptionUtils.print(getClass(), e);
        }
        return this;
    }

    @Override
    @NonNull
    public TrackProperties put(@NonNull String name, long value) {
        try {
            super.put(name, value);
        } catch (Exception e) {
            ExceptionUtils.print(getClass(), e);
        }
        return this;
    }

    /**
     * As with JSONObject.put, a null value removes the key instead of storing it.
     */
    @Override
    @NonNull
    public TrackProperties put(@NonNull String name, @Nullable Object value) {
        try {
            super.put(name, value);
        } catch (Exception e) {
            ExceptionUtils.print(getClass(), e);
        }
        return this;
    }

    @Override
    @NonNull
    public TrackProperties put(@NonNull String name, boolean value) {
        try {
            super.put(name, value);
        } catch (Exception e) {
            ExceptionUtils.print(getClass(), e);
        }
        return this;
    }
}
