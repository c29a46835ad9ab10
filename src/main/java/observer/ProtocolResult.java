/*
 * isLogicOk chooses the BaseObserver path; both messages default to null, so no failure message is
 * shown unless an implementation overrides them.
 */
package observer;

import androidx.annotation.Nullable;

public interface ProtocolResult {

    boolean isLogicOk();

    @Nullable
    default String getErrorMsg() {
        return null;
    }

    @Nullable
    default String getReasonMsg() {
        return null;
    }
}
