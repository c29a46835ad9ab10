package rx.completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * A {@code Completable} that completes every {@code CompletableObserver} that subscribes to it.
 */
public final class CompletableEmpty extends Completable {

    /** The singleton instance. */
    public static final Completable INSTANCE = new CompletableEmpty();

    private CompletableEmpty() {
        // Only the singleton instance is created.
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        // Completes at once on every subscribe and keeps no state, so the single shared instance
        // serves all observers.
        EmptyDisposable.complete(observer);
    }
}
