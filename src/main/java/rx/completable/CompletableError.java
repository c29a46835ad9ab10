package rx.completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * A {@code Completable} that signals an error to the {@code CompletableObserver} that subscribes to it.
 */
public final class CompletableError extends Completable {
    /** The error to signal. */
    final Throwable error;

    /**
     * Constructs an CompletableError instance with the given Throwable to signal.
     *
     * @param error the error to signal to subscribers, not verified
     */
    public CompletableError(Throwable error) {
        // Stored as given without a null check.
        this.error = error;
    }

    /**
     * Signals the {@code Throwable} that was provided to this instance at
     * construction time.
     */
    @Override
    protected void subscribeActual(CompletableObserver observer) {
        // Every subscriber receives this same Throwable instance rather than a fresh one per
        // subscription.
        EmptyDisposable.error(error, observer);
    }
}
