package q5;

import androidx.annotation.NonNull;

/**
 * Runs one image request as its config describes it.
 */
public interface RequestExecutor<T> {
    void execute(@NonNull T request);
}
