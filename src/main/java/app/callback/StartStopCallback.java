package app.callback;

/**
 * Callback interface which is a merge of {@link StartCallback} and {@link StopCallback}.
 *
 */
public interface StartStopCallback extends StopCallback, StartCallback {
}
