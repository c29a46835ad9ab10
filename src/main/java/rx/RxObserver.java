package rx;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An rx Observer whose subscription is the start of a request: onRequestStart runs when the stream
 * is subscribed, before any result arrives.
 */
public abstract class RxObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
        onRequestStart();
    }

    protected void onRequestStart() {
    }
}
