package app.callback;

import androidx.annotation.NonNull;

import event.LifecycleEvent;

/**
 * Callback invoked when an operation starts.
 */
public interface StartCallback {

  /**
   * Method invoked when a operation starts
   *
   * @param event the lifecycle event of the operation
   */
  void onStart(@NonNull LifecycleEvent event);
}
