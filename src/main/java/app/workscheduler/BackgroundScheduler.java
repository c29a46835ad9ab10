package app.workscheduler;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The Rx scheduler for work off the main thread.
 */
public final class BackgroundScheduler {

    private BackgroundScheduler() {
    }

    public static Scheduler get() {
        return Schedulers.io();
    }
}
