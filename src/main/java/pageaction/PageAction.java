/*
 * Contract for a UI step that is applied to a page host on the main thread.
 */
package pageaction;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import page.PageHost;

/**
 * 页面动作接口
 */
public interface PageAction {

    @MainThread
    void applyTo(@NonNull final PageHost<?> pageHost);
}
