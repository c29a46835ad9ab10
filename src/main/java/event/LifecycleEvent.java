package event;

/**
 * The lifecycle event of an operation, handed to StartCallback.onStart, StopCallback.onStop and,
 * through a Dispatcher, to ActionCallbacks.
 */
public interface LifecycleEvent {
}
