/*
 * Wraps a request in loading actions posted through BaseObserver dispatch. onRequestStart posts
 * LoadingAction(true, showLoadingOnStart), and a LoadingAction(false) is posted around each result
 * or error through the beforeEmit and afterEmit hooks.
 */
package observer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.network.ViewActionHost;
import pageaction.LoadingAction;

public abstract class LoadingObserver<T extends ProtocolResult> extends BaseObserver<T> {

    /**
     * Passed as the second LoadingAction argument at request start; it stays false with the
     * one-argument constructor.
     */
    private boolean showLoadingOnStart;

    private boolean loadingVisible;

    public LoadingObserver(@NonNull ViewActionHost dispatcher) {
        super(dispatcher);
    }

    @Override
    protected void onRequestStart() {
        dispatch(new LoadingAction(true, showLoadingOnStart));
    }

    @Override
    protected void beforeEmit(boolean isError, @Nullable T data, @Nullable Throwable throwable) {
        if (loadingVisible)
            dispatch(new LoadingAction(false));
    }

    /**
     * loadingVisible is unchanged between the two hooks and their conditions are opposite, so
     * exactly one of them posts LoadingAction(false) per result or error.
     */
    @Override
    protected void afterEmit(boolean isError, @Nullable T data, @Nullable Throwable throwable) {
        if (!loadingVisible)
            dispatch(new LoadingAction(false));
    }

    public LoadingObserver(@NonNull ViewActionHost dispatcher, boolean showError, boolean showLoadingOnStart) {
        super(dispatcher, showError);
        this.showLoadingOnStart = showLoadingOnStart;
    }

}
