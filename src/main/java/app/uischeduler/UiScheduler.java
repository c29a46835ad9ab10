package app.uischeduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The main-thread Rx scheduler (RxAndroid), under the names its callers use.
 */
public final class UiScheduler {

    private UiScheduler() {
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler get() {
        return mainThread();
    }

    public static Scheduler scheduler() {
        return mainThread();
    }
}
