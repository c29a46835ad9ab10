package r5;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

/**
 * Keeps up to maxSize recycled requests for reuse: obtain hands out a kept one, else a new one
 * from create; recycle resets one and keeps it while there is room.
 */
public abstract class ObjectPool<T extends RequestBase> {
    private final Pools.SynchronizedPool<T> pool;

    protected ObjectPool(int maxSize) {
        pool = new Pools.SynchronizedPool<>(maxSize);
    }

    @NonNull
    public abstract T create();

    @NonNull
    public T obtain() {
        T t = pool.acquire();
        return t != null ? t : create();
    }

    public void recycle(@NonNull T t) {
        t.reset();
        pool.release(t);
    }
}
