package action;

import androidx.annotation.NonNull;

import event.LifecycleEvent;

/**
 * Receives the LifecycleEvent that a Dispatcher delivers.
 */
public interface ActionCallback {

    void onAction(@NonNull LifecycleEvent event);
}
