/*
 * Implements Interceptor by overriding only key, which returns a fixed name.
 */
package sensors;

import androidx.annotation.NonNull;

import tracking.Interceptor;

public class SensorsDataCommitter implements Interceptor {

    @NonNull
    @Override
    public String key() {
        return "SensorsDataCommitter";
    }

}
