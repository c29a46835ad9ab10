package app.callback;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import event.LifecycleEvent;
import action.ActionCallback;

/**
 * Dispatcher delivers a {@link LifecycleEvent} to {@link ActionCallback}s.
 */
public interface Dispatcher {

  /**
   * Dispatches the given {@code event} to the {@code onSuccess} and {@code onError} callbacks.
   *
   * @param event the event to dispatch
   * @param onSuccess the success callback
   * @param onError the error callback
   */
  @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
  void dispatch(@NonNull LifecycleEvent event,
      @NonNull ActionCallback onSuccess,
      @NonNull ActionCallback onError);
}
