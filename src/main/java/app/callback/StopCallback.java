package app.callback;

import androidx.annotation.NonNull;

import event.LifecycleEvent;

/**
 * Callback invoked when an operation stops.
 */
public interface StopCallback {

  /**
   * Method invoked when a operation is completed
   *
   * @param event the lifecycle event of the operation
   */
  void onStop(@NonNull LifecycleEvent event);
}
