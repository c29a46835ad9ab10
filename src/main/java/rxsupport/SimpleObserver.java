package rxsupport;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * A plain rx Observer that keeps its subscription, so the subscriber can end it with release()
 * once the stream has delivered what it needs.
 */
public abstract class SimpleObserver<T> implements Observer<T> {

    @Nullable
    private Disposable disposable;

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        disposable = d;
    }

    /**
     * Disposes the subscription, if any is still open.
     */
    public void release() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }
}
