package rx.completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.exceptions.Exceptions;

import java.util.concurrent.Callable;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * Defer the creation of a {@link CompletableSource} until a
 * {@link CompletableObserver} subscribes.
 */
public final class CompletableSupplierWrapper extends Completable {
    /** Supplier returning the underlying CompletableSource. */
    final Callable<? extends CompletableSource> supplier;

    /**
     * Constructs a CompletableSupplierWrapper instance with the given factory.
     *
     * @param completableSupplier the factory that will return a {@code CompletableSource} to subscribe to for each
     *     individual observer.
     */
    public CompletableSupplierWrapper(Callable<? extends CompletableSource> completableSupplier) {
        // The supplier is stored unchecked. A null supplier fails only at subscribe time, and that
        // failure reaches the observer as an error.
        this.supplier = completableSupplier;
    }

    /**
     * Calls the supplier and subscribes the {@code observer} to the {@code CompletableSource} returned for it or
     * signals its exception.
     */
    @Override
    protected void subscribeActual(CompletableObserver observer) {
        CompletableSource completable;

        // The supplier runs once per subscription, so each observer gets its own source.
        try {
            completable =
                    ObjectHelper.requireNonNull(
                            supplier.call(), "The completableSupplier returned a null CompletableSource");
        } catch (Throwable e) {
            // Fatal errors are rethrown. All others, including a null source, go to the observer
            // as an error.
            Exceptions.throwIfFatal(e);
            EmptyDisposable.error(e, observer);

            return;
        }
        // This stays outside the try, so a failure while subscribing is not also reported as a
        // supplier error.
        completable.subscribe(observer);
    }
}
